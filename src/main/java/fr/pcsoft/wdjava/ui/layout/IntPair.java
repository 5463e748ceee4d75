package fr.pcsoft.wdjava.ui.layout;

/**
 * Pair class for pair storage
 */
public class IntPair {
	public int	second	= 0;
	public int	first	= 0;
	private static final String	separator= decode( seedChars( "" ) );
	/**
	 * Pair constructor
	 * @param pFirst the first element of the pair
	 * @param pSecond the second element of the pair
	 */
	public IntPair( int pFirst, int pSecond ) {
		first= pFirst;
		second= pSecond;
	}
	/**
	 * Getter for the second element of the pair
	 * @return the second element of the pair
	 */
	public int getSecond() {
		return second;
	}
	/**
	 * Getter for the first element of the pair
	 * @return the first element of the pair
	 */
	public int getFirst() {
		return first;
	}
	@Override
	public String toString() {
		return first + separator + second;
	}
	/**
	 * dedicated decoder method
	 * @param pData
	 * @return the decoded string, intern
	 */
	private static String decode(char[] pData) {
		int lLength= pData.length;
		for( int i= 0;lLength > i;i++ ){
			char lCypherElement= pData[i];
			int lKey;
			switch (i % 5) {
				case 0:
					lKey= 27;
					break;
				case 1:
					lKey= 77;
					break;
				case 2:
					lKey= 39;
					break;
				case 3:
					lKey= 16;
					break;
				default:
					lKey= 120;
					break;
			}
			pData[i]= (char) (lKey ^ lCypherElement);
		}
		return new String(pData).intern();
	}
	/**
	 * dedicated seed method
	 * @param pSeed
	 * @return the mangled seed
	 */
	private static char[] seedChars(String pSeed) {
		char[] lData= pSeed.toCharArray();
		if ( lData.length < 2 ) {
			lData[0] ^= 120;
		}
		return lData;
	}

}
