package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.util.Arrays;

public class DoubleStack implements Cloneable {
	private static final String errorMessage=unmask(toMaskChars(""));
	int head=0;
	int tail=-1;
	double fillValue=0;
	double[] elements;

	/**
	 * Création de la pile avec une taille maxi définie et utilisant 0 comme valeur de remplissage.<br>
	 *
	 * @param maxSize : la taille maxi.
	 */
	public DoubleStack(final int maxSize)
	{
		this(maxSize,0);
	}

	public DoubleStack(final int maxSize,double mapValue)
	{
		super();
  	// Il y aura toujours au moins 4 cases
  	elements=new double[Math.max(4,maxSize)];
  	fillValue=mapValue;
  	if(fillValue!=0)
  	{
  	  Arrays.fill(elements,0,elements.length,fillValue);
  	}
	}

	/**
	 * Grossissement le plus économique en mémoire du buffer.<br>
	 * - Déplace le contenu vers 0.<br>
	 * - Sans taille demandée, on pousse le tableau de + 1/2.<br>
	 * 
	 * @param newSize int : la taille du nouveau buffer. 0 pour grossir d'une taille par défaut.
	 */
  private final void grow(int newSize)
  {
    final int curSize=size();
    // On détermine si on demande de grossir d'une taille particulière
    if(newSize==0)
    {
      newSize=curSize+(curSize/2);
    }
    
    if(newSize>elements.length)
    {
      double[] newData=new double[newSize];
      System.arraycopy(elements,head,newData,0,curSize);
      elements=newData;
    }
    else
    {
      System.arraycopy(elements,head,elements,0,curSize);
    }
    try
    {
    tail=tail-head;
    head=0;
    // On remplit les cases après tail avec la valeur de remplissage
    if(fillValue!=0)
    {
      Arrays.fill(elements,tail+1,elements.length,fillValue);
    }
    }
    catch(final ArrayIndexOutOfBoundsException ae)
    {
      throw ae;      
    }
  }

	// Décodage des chaînes masquées
	private static String unmask(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 77;
					break;
				case 1:
					key = 28;
					break;
				case 2:
					key = 110;
					break;
				case 3:
					key = 119;
					break;
				default:
					key = 21;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] toMaskChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x15;
		}
		return chars;
	}
  
  /**
	 * Retourne le dernier élément.<br>
	 *
	 * @return le dernier élément.
	 * @throws ArrayIndexOutOfBoundsException si la pile est vide.
	 */
	public double peekLast()
	{
    try
    {
		if(head>tail)
		{
			throw new ArrayIndexOutOfBoundsException();
		}
    }
    catch(final ArrayIndexOutOfBoundsException ex)
    {
      throw ex;
    }
    return elements[tail];
	}

	public double get(final int index)
	{
    try
    {
		if(index<0 || index>=size())
		{
			throw new ArrayIndexOutOfBoundsException();
		}
    }
    catch(final ArrayIndexOutOfBoundsException ex)
    {
      throw ex;
    }
    return elements[head+index];
	}
  
  /**
	 * Ajoute un élément à la pile.<br>
	 * Le nouvel élément est ajouté tout à la fin.<br>
	 *
	 * @param value l'élément à ajouter.
	 */
	public void add(final double value)
	{
    try
    {
		if(tail==elements.length-1)
		{
			grow(0);
		}
    }
    catch(final ArrayIndexOutOfBoundsException ex)
    {
      throw ex;
    }
		
		elements[++tail]=value;
	}

	/**
	 * Ajoute un objet en écrasant une valeur existante.<br>
	 *
	 * @param value l'élément à ajouter sur l'élément existant.
	 * @param index l'index de l'élément à remplacer.
	 * @throws ArrayIndexOutOfBoundsException si l'index passé est négatif.
	 */
	public final void set(final double value,final int index)
	{
    if(index<0)
    {
      try
      {
        throw new ArrayIndexOutOfBoundsException();
      }
      catch(final ArrayIndexOutOfBoundsException ex)
      {
        throw ex;
      }
    }

    try
    {
  	if((head+index)>=elements.length)
  	{
  		grow(Math.max(index+1,elements.length+(elements.length/2)));
  		elements[index]=value;
  		tail=index;
    }
  	else
  	{
  		int idx=head+index;
    	elements[idx]=value;
  		if(idx>tail)
  		{
  			tail=idx;
  		}
  	}
    }
    catch(final ArrayIndexOutOfBoundsException ex)
    {
      throw ex;
    }
	}

	/**
	 * Passage en double[].<br>
	 *
	 * @return double[] la collection en entrée.
	 */
	public final double[] toArray()
	{
		final double[] tab=new double[size()];
		System.arraycopy(elements,head,tab,0,tab.length);
		return tab;
	}

	/**
	 * Retourne le premier élément.<br>
	 *
	 * @return le premier élément.
	 * @throws ArrayIndexOutOfBoundsException si la pile est vide.
	 */
	public double peekFirst()
	{
    try
    {
		if(head>tail)
		{
			throw new ArrayIndexOutOfBoundsException();
		}
    }
    catch(final ArrayIndexOutOfBoundsException ex)
    {
      throw ex;
    }
		return elements[head];
	}

	/**
	 * Calcul le maximum.<br>
	 *
	 * @return le maximum de la collection, 0 si elle est vide.
	 */
	public final double max()
	{
    try
    {
  		final int nb=size();
  		double value;
  		double maxValue;
  		if(nb==0)
  		{
  			return 0;
  		}
      value=-Double.MAX_VALUE;

  		maxValue=value;
  		for(int i=head;i<=tail;i++)
  		{
  			value=elements[i];
  			if(value>maxValue)
  			{
  				maxValue=value;
  			}
  		}
      
      return maxValue;
    }
    catch(final ArrayIndexOutOfBoundsException ex)
    {
      throw ex;
    }
	}

	/**
	 * Retourne le premier élément de la collection et le supprime de la pile.<br>
	 *
	 * @return le premier élément de la collection supprimé.
	 * @throws ArrayIndexOutOfBoundsException si la pile est vide.
	 */
	public double removeFirst()
	{
    try
    {
		if(head<tail)
		{
			final double value=elements[head];
			elements[head]=0;
			head++;
			return value;
		}
    }
    catch(final ArrayIndexOutOfBoundsException ex)
    {
      throw ex;
    }
		if(head==tail)
		{
			final double value=elements[head];
			head=0;
			tail=-1;
			return value;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Calcul le minimum.<br>
	 *
	 * @return le minimum de la collection, 0 si elle est vide.
	 */
	public final double min()
	{
    try
    {
		final int nb=size();
		double value;
		double minValue;
		if(nb==0)
		{
			return 0;
		}
		value=Double.MAX_VALUE;

		minValue=value;
		for(int i=head;i<=tail;i++)
		{
			value=elements[i];
			if(value<minValue)
			{
				minValue=value;
			}
		}
		return minValue;
    }
    catch(final ArrayIndexOutOfBoundsException ex)
    {
      throw ex;
    }
	}
	
	/**
	 * Retourne la taille de la collection.<br>
	 *
	 * @return a taille de la collection.
	 */
	public int size()
	{
		return tail-head+1;
	}

	/**
	 * Copie de la pile.<br>
	 *
	 * @return La copie de la pile.
	 */
	public DoubleStack copy()
	{
		try
		{
			final DoubleStack copy=(DoubleStack)super.clone();
      copy.elements=(double[])elements.clone();
			return copy;
		}
		catch(final CloneNotSupportedException e)
		{
			DebugLog.logError( errorMessage, e);
			return this;
		}
	}

	/**
	 * Retourne le dernier élément de la collection et le supprime de la pile.<br>
	 *
	 * @return le dernier élément de la collection supprimé.
	 * @throws ArrayIndexOutOfBoundsException si la pile est vide.
	 */
	public double removeLast()
	{
    try
    {
		if(head<tail)
		{
			final double value=elements[tail];
			elements[tail]=0;
			tail--;
			return value;
		}
    }
    catch(final ArrayIndexOutOfBoundsException ex)
    {
      throw ex;
    }
		if(head==tail)
		{
			final double value=elements[tail];
			head=0;
			tail=-1;
			return value;
		}
		throw new ArrayIndexOutOfBoundsException();
	}
}
