/*
 * Semaphore that refuses a release while no permit is in use, throwing an IllegalStateException
 * with text from the message resources; otherwise the parent release applies its own count check,
 * wakes waiters and updates the current managed thread.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

public class CheckedPermitSemaphore extends PermitSemaphore
{
	private final static String messageKey = decode( toCharArray("") );

   	private static String decode(char[] data) {        		
   		int L=data.length;
   		int o;
   		for(int i=0; L>i; i++) {
   			o=data[i];

   			switch(i%5) {
   				case 0:o=o^48;break;
   				case 1:o=o^88;break;
   				case 2:o=o^46;break;
   				case 3:o=o^81;break;
   				default:o=o^73;break;
   			}
   			data[i]=(char) o;
   		}
   		return new String(data).intern();
   	}   

	private static char[] toCharArray(String s) {
		char[] t=s.toCharArray();
		if (t.length<2) {
			t[0]=(char)(t[0]^73);
		}
		return t;
	}   

	@Override
	public synchronized int release(int _iPermits)
	{
		// Tested before the parent check, so releasing at zero gives IllegalStateException rather
		// than IllegalArgumentException.
		if (count == 0)
		{
			throw new IllegalStateException(MessageResources.getUnformattedMessage(messageKey));
		}
		return super.release(_iPermits);
	}
}
