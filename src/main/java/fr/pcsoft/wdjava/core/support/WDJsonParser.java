package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDStructure2;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Analyse un texte JSON et le convertit en WDVariant
 */
public class WDJsonParser extends JSONTokener
{

  private static final String messages =decode(encode(""));

	// Valeur en cours de remplissage
	private WDObjet currentValue;
	
  public WDJsonParser(String src)
	{
		super(src);
	}
	
	private void parseValue(Object value) throws JSONException
	{
		String key;
		if(value instanceof JSONObject)
		{
			try
			{
				JSONObject json = (JSONObject)value;
				WDStructure2 structure = new WDStructure2();
				currentValue.setValeur(structure);
				Iterator<String> it = json.keys();
				while(it.hasNext())
				{
					key = it.next();
					value = json.get(key);
					
					currentValue = structure.addMember(key, null);
					parseValue(value);
				}
			}
			catch(JSONException e)
			{
				throw e;
			}
			
		}
		else if(value instanceof JSONArray)
		{
			JSONArray array = (JSONArray)value;
			int size = array.length();
			WDTableauSimple arr = new WDTableauSimple(0, new int[]{size}, 0, 31, true);
			currentValue.setValeur(arr);
			for(int i=0;i<size;i++)
			{
				try
				{
					currentValue = arr.get(NumberParser.wrapInt(i));
					parseValue(array.get(i));
				}
				catch(JSONException e)
				{
					throw e;
				}
			}
			
		}
		else
		{			
			if(value instanceof String)
			{
				currentValue.setValeur(new WDChaineA(value.toString(),messages));
			}
			else
			{
				currentValue.setValeur(JsonConverter.fromJson(value));
			}				
		}
	}
	
	final public WDVariant parse() throws JSONException
	{
		WDVariant var = new WDVariant();
		currentValue = var;
		parseValue(nextValue());
		return var;
	}
  /**
   * Permet de mettre en forme un message (décodage de la chaine)
   * 
   * @param msg
   *          message à mettre en forme
   * @return message une fois décodé
   */
  private static String decode(char msg[])
  {
  	for (int p0=0,p1=msg.length;p0<p1;p0++)
  	{
  		msg[p0]^=(char)(p0%5 ==0?24:p0%5 ==1?97:p0%5 ==2?5:p0%5 ==3?43:92);
  	}
  	return new String(msg).intern();
  }
  
  /**
   * Permet de mettre en forme un message (encodage de la chaine)
   * 
   * @param msg
   *          message à mettre en forme
   * @return message une fois encodé
   */
  private static char[] encode(String msg)
  {
  	char[] result=msg.toCharArray();
  	if (result.length<2)	result[0]=(char)(result[0]^92) ;
  	return result ;
  }
	
}
