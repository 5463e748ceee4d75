/*
 * Compares numbers with an absolute tolerance of 0.000001: each overload turns the int or long
 * side into a double and reports equality when the difference is strictly below epsilon.
 */
package fr.pcsoft.wdjava.core.support;

/**
 * Petite classe permettant de comparer des réels avec une tolérance
 */
public class DoubleUtil
{
	private static double epsilon=0.000001 ;
		
	public static boolean isEqual(double a,double b)
	{
		return Math.abs(a-b)<epsilon ;
	}

	public static boolean isEqual(double a,long b)
	{
		return Math.abs(a-b)<epsilon ;
	}
	
	public static boolean isEqual(long a,double b)
	{
		return Math.abs(a-b)<epsilon ;
	}
	
	public static boolean isEqual(double a,int b)
	{
		return Math.abs(a-b)<epsilon ;
	}
	
	public static boolean isEqual(int a,double b)
	{
		return Math.abs(a-b)<epsilon ;
	}
}
