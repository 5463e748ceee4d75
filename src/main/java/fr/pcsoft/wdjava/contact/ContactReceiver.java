package fr.pcsoft.wdjava.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContactReceiver extends BroadcastReceiver
{
	// Clé de l'extra contenant le code résultat
	private static final String RESULT_EXTRA_KEY=decryptChars(prepareChars(""));

	final ContactAction outer;
	ContactReceiver(ContactAction action)
	{
		outer=action;
	}

	// Décode une chaîne masquée par un XOR sur une clé de 5 caractères
	private static String decryptChars(char[] data)
	{
		for(int i=0,_l=data.length;_l>i;i++)
		{
			int b;
			switch(i%5)
			{
				case 0:
					b=0x4e;
					break;
				case 1:
					b=0x72;
					break;
				case 2:
					b=0x3e;
					break;
				case 3:
					b=0x45;
					break;
				default:
					b=0x7b;
					break;
			}
			data[i]^=b;
		}
		return (new String(data)).intern();
	}

	// Les chaînes d'un seul caractère sont masquées par la dernière valeur de la clé
	private static char[] prepareChars(String str)
	{
		char[] rc=str.toCharArray();
		if(rc.length<2)
			rc[0]^=0x7b;
		return rc;
	}

	@Override
	public void onReceive(Context context, Intent data)
	{
		try
		{
			int resultCode=data.getIntExtra(RESULT_EXTRA_KEY,0);
			/*
			 * Values for resultCode RESULT_CANCELED = 0, RESULT_OK = -1, RESULT_FIRST_USER = 1, 
			 */
			ContactAction._access$000(outer,resultCode==-1 ? Boolean.TRUE : Boolean.FALSE);
		}
		finally
		{
			outer.activiteEnCours.unregisterReceiver(this);		
			outer.finish();
		}
	}
}
