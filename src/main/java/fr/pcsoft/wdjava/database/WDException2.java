package fr.pcsoft.wdjava.database;

/**
 * Cette classe définit une exception de base pour tout mécanisme gérant des accès SGBD.<br>
 * 
 */
public class WDException2 extends fr.pcsoft.wdjava.core.exception.WDException2
{
	/**
	 * Le constructeur de la classe
	 * 
	 * @param msg
	 *            le message relié à cette exception
	 */
	public WDException2(String msg)
	{
		super(msg);
	}
}
