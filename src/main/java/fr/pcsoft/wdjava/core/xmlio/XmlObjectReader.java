/*
 * Rebuilds a graph of objects from an XML memo and resolves references between them. loadObjects
 * parses the memo and checks the root element. It registers the target object under a key and then
 * creates one instance for each later sibling element whose class can be loaded and is a WDClasse
 * subclass. For each registered object it records the reader position of its element. It then
 * moves the shared reader to each recorded position in insertion order and calls
 * deserialize(this). During that pass, readObject resolves property values either as plain text or
 * as keys into the objects map.
 */
package fr.pcsoft.wdjava.core.xmlio;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.serialization.SerializableObject;
import fr.pcsoft.wdjava.core.serialization.SerializationException;
import fr.pcsoft.wdjava.xml.WDXmlException;
import fr.pcsoft.wdjava.xml.XmlUtils;
import fr.pcsoft.wdjava.xml.classic.ClassicXmlReader;
import fr.pcsoft.wdjava.xml.classic.XmlReader;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilder;

public class XmlObjectReader implements Deserializer
{
	/* Constantes */
	private static final String [] strings = new String[]{decodeChars(toCharArray("")),decodeChars(toCharArray("")),decodeChars(toCharArray("")),decodeChars(toCharArray("")),decodeChars(toCharArray("")),decodeChars(toCharArray(""))};
	
	/* Variables membres */
	public LinkedHashMap objects = new LinkedHashMap();
	/**
	 * Maps each key of objects to the reader position of that object's element; only keys with an
	 * entry here are deserialized in the final pass of loadObjects.
	 */
	public HashMap objectIds = new HashMap();

	/**
	 * Created anew by each loadObjects call and handed to objects through getReader, so all of
	 * them read from the same cursor.
	 */
	private ClassicXmlReader  reader = null;
	
	private DocumentBuilder documentBuilder = null;
	
	public XmlObjectReader()
	{
		super();
		documentBuilder = XmlUtils.getDocumentBuilder();
	}
    /**
     * XORs each char with one of five fixed keys chosen by its index modulo 5, for example index 7
     * uses the key for index 2, and returns the interned result.
     */
    private static String decodeChars(char[] _array)
	{
		String result = null;
		char t_elem;
		int key = 0;
		int len = _array.length;
		for(int i=0;i < len; i++)
		{
			t_elem = _array[i];
			switch((i%5))
			{
				case 0:
					key = 84;
					break;
				case 1:
					key = 41;
					break;
				case 2:
					key = 8;
					break;
				case 3:
					key = 76;
					break;
				case 4:
					key = 104;
					break;
			}
			t_elem ^= key;
			_array[i] = t_elem;
		}
		result = new String(_array);
		return result.intern();
	}
	/**
	 * Inputs shorter than two chars get their first char XORed with a fixed value before
	 * decodeChars runs.
	 */
	private static char[] toCharArray(String _s)
	{
		char[] result = null;
		result = _s.toCharArray();
		if(result.length < 2)
		{
			result[0] ^= 0x68;
		}
		return result;
	}
	
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.xmlio.Deserializer#getObject(java.lang.String)
	 */
	@Override
	public WDObjet getObject(String _reference)
	{
		return (WDObjet)objects.get(_reference);
	}
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.xmlio.Deserializer#getReader()
	 */
	
	@Override
	public XmlReader getReader()
	{
		return reader;
	}
	@Override
	public Object readObject(XmlReader _reader) throws SerializationException, WDXmlException
	{
		Object result = null;
		int l_color;							
		// The position is saved so the caller's cursor is restored after the lookup below moves it
		// into a child node.
		l_color = _reader.getPosition();
		_reader.findNode(strings[1],false,2,16,false,1);
		if(_reader.hasAttribute(null)!=false)
		{
			// the value references an object already loaded
			String l_s = _reader.getText();
			// An attributed value is a key produced during loadObjects; an unknown key means the
			// reference cannot be resolved and loading fails.
			result = (WDObjet)objects.get(l_s);
			if(result == null)
			{
				throw new SerializationException(MessageResources.getUnformattedMessage(strings[0]));
			}
		}
		else
		{
			// Without the attribute the node text itself is the value, returned as a String.
			result = _reader.getText();
		}
		_reader.leaveNode();
		// leaveNode and setPosition together put the reader back where deserialize expects it for
		// the next property.
		_reader.setPosition(l_color,0);
		return result;
	}

	@Override
	public void loadObjects(WDObjet _objetSerialise,SerializableObject _objetCible) throws SerializationException
	{
		try {
			// The memo is parsed with the builder created in the constructor, so loadObjects needs
			// an instance that has not been cleared.
			reader = new ClassicXmlReader(strings[3],XmlUtils.parseMemo(documentBuilder,_objetSerialise,null));
			reader.start();
			// A root element with another name skips this block and ends in the exception at the
			// end of the method.
			if(reader.getNodeName().equals(strings[5]))
			{
				if ( reader.getNodeType() == 1 )
				{
					if ( reader.firstChild() )
					{
						// skip to the first element node
						while(reader.getNodeType() != 1)
						{
							if(reader.nextNode() == false)
							{
								throw new SerializationException(MessageResources.getUnformattedMessage(strings[0]));
							}
						}
						reader.getNodeName();
						// The first element child is the target object's own node, and its
						// position is where the target will deserialize from.
						int l_identifiant = reader.getPosition();
						String l_nomObjet = "";
						int nombreObjet = 0;
						// The counter starts at 1 when the target is a class instance, because the
						// target itself takes the plain key strings[2].
						if(((WDObjet)_objetCible).checkType(WDClasse.class) != null)
						{
							nombreObjet = 1;
							l_nomObjet = strings[2];
						}
						objects.put(l_nomObjet,_objetCible);
						objectIds.put(l_nomObjet,new Integer(l_identifiant));
						boolean l_boolean = true;
						while(l_boolean)
						{
							if(reader.nextNode())
							{
								if(reader.getNodeType() == 1)
								{
									 l_nomObjet = reader.getNodeName();
									Class l_class = null;
									try
									{
										// An unknown class leaves l_class null, so that element is
										// silently ignored rather than failing the load.
										l_class =Class.forName(strings[4] + l_nomObjet);
									}
									catch (ClassNotFoundException e)
									{
									}
									if((l_class!=null) && (WDClasse.class.isAssignableFrom(l_class)))
									{
										Constructor constructeur;
										try
										{
											// Each loadable class must have a no-argument
											// constructor, or the whole load fails.
											constructeur = l_class.getDeclaredConstructor();
										} catch (NoSuchMethodException e) {
											throw new SerializationException(MessageResources.getUnformattedMessage(strings[0]));
										}	
										Object l_o;
										try
										{
											l_o = constructeur.newInstance((Object[]) null);
											l_identifiant = reader.getPosition();
											// Example: with a class target, the 1st and 2nd extra
											// elements get keys strings[2]+"1" and strings[2]+"2";
											// otherwise the target's key is "" and the first extra
											// element gets strings[2]+"0".
											l_nomObjet = strings[2] + nombreObjet;
											nombreObjet++;
											objects.put(l_nomObjet,l_o);
											objectIds.put(l_nomObjet,new Integer(l_identifiant));
										} catch(Exception e) {
											// A failed instantiation is reported but not
											// registered, so that element is not deserialized.
											WDErreurManager.handleException(e);
										}
									}
								}
							}
							else
							{
								l_boolean = false;
							}
						}
						// each registered object reads its own node
						Iterator iterateur = objects.keySet().iterator();
						// Because objects keeps insertion order, the target deserializes first and
						// then the created instances in document order.
						while(iterateur.hasNext())
						{
							l_nomObjet = iterateur.next().toString();
							Integer l_color2 = (Integer) objectIds.get(l_nomObjet);
							if(l_color2 != null)
							{
								reader.setPosition(l_color2.intValue(),0);
								((SerializableObject)objects.get(l_nomObjet)).deserialize(this);
							}
						}
						return ;
					}
				}
				throw new SerializationException(MessageResources.getUnformattedMessage(strings[0]));
			}
		} catch (WDXmlException e) {
			// Nothing to do
		}
		// Reached after a wrong root name and also after any WDXmlException, which is swallowed
		// above.
		throw new SerializationException(MessageResources.getUnformattedMessage(strings[0]));
	}
	
	/**
	 * Releases the reader and drops both maps, leaving the fields null, so another load needs a
	 * new instance.
	 */
	public void clear()
	{
		if(objects != null)
		{
			objects.clear();
			objects = null;
		}
		if(objectIds != null)
		{
			objectIds.clear();
			objectIds = null;
		}
		if(reader != null)
		{
			reader.release();
			reader = null;
		}
		documentBuilder = null;
	}

}
