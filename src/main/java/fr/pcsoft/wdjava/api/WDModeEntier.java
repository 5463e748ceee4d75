/*
 * Integer whose setter also updates the SocketRegistry flags: 0 enables debug and reconnect, 1
 * disables reconnect, 4 disables debug, and other values are only stored.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.network.SocketRegistry;

final class WDModeEntier extends WDEntier
{
	@Override
	public void setValeur(int _i)
	{
		// Serializes concurrent setValeur calls on this instance.
		synchronized(this)
		{
			super.setValeur(_i);
			switch(_i)
			{
				case 0:
					SocketRegistry.debugEnabled = true;
					SocketRegistry.reconnectEnabled= true;
					break;
				case 1:
					SocketRegistry.reconnectEnabled= false;
					break;
				case 4:
					SocketRegistry.debugEnabled = false;
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void setValeur(WDObjet _objet)
	{
		// Routes through the int setter so that the flag updates also apply.
		setValeur(_objet.getInt());
	}
}
