/*
 * Serializes an object graph into an XML byte buffer that is stored in a memo. serializeTo writes
 * header lines and lets the root object serialize itself through this writer. It then serializes
 * every object queued by registerObject while the output was being written. registerObject gives
 * each distinct object a numeric id from its index in visitedObjects, so repeated references reuse
 * one id. writeProperty chooses between a null marker, an id reference, inline serialization or a
 * plain value. All output goes through writeLine, which prefixes the current tab indent.
 */
package fr.pcsoft.wdjava.core.xmlio;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.serialization.SerializableObject;
import fr.pcsoft.wdjava.core.serialization.SerializationException;
import fr.pcsoft.wdjava.core.support.StringEscaper;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedList;

public class XmlObjectWriter implements XmlSerializable
{
	/* Constantes */
	private static final String [] strings = new String [] {
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray(""))
	};
	
	/* Variables membres*/
	private Writer writer = null;
	
	/**
	 * An object's index in this list is its id, so entries are only appended while a serialization
	 * is running.
	 */
	private LinkedList visitedObjects = null;
	/**
	 * Objects whose bodies still have to be written after the root; filled only when
	 * registerObject is called with p_bMustBeSerialized true.
	 */
	private LinkedList pendingObjects = null;

	
	/**
	 * Number of tabs writeLine puts before each line; setIndent and indentLess keep it at zero or
	 * above.
	 */
	private int indent = 0;

	private String rootName = null;
	
	/**
	 * Constructeur.
	 */
	public XmlObjectWriter()
	{
		super();
	}
    /**
     * Same scheme as the reader's decoder, with a different cycle of five XOR keys chosen by index
     * modulo 5; the result is interned.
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
					key = 25;
					break;
				case 1:
					key = 82;
					break;
				case 2:
					key = 121;
					break;
				case 3:
					key = 42;
					break;
				case 4:
					key = 94;
					break;
			}
			t_elem ^= key;
			_array[i] = t_elem;
		}
		result = new String(_array);
		return result.intern();
	}
	private static char[] toCharArray(String _s)
	{
		char[] result = null;
		result = _s.toCharArray();
		if(result.length < 2)
		{
			result[0] ^= 0x5e;
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.xmlio.XmlSerializable#getEncoding()
	 */
	@Override
	public String getEncoding()
	{
		// Also used as the charset name for the OutputStreamWriter in serializeTo, so it must name
		// a charset Java supports.
		return strings[5];
	}

	
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.xmlio.XmlSerializable#registerObject(fr.pcsoft.wdjava.core.WDObjet, boolean)
	 */
	@Override
	public String registerObject(WDObjet _objet,boolean p_bMustBeSerialized)
	{
		String result = null;
		if(visitedObjects == null)
		{
			visitedObjects = new LinkedList();
		}
		else
		{
			// indexOf compares with equals, so an object equal to one already visited gets that
			// object's id and is not queued again.
			int pos = visitedObjects.indexOf(_objet);
			if(pos >= 0)
			{
				result = String.valueOf(pos);
				return result;
			}
		}
		visitedObjects.add(_objet);
		if(p_bMustBeSerialized)
		{
			if(pendingObjects == null)
			{
				pendingObjects = new LinkedList();
			}
			pendingObjects.add(_objet);
		}
		// Example: registering A gives "0", then B gives "1", and registering A again returns "0"
		// from the lookup above.
		result = String.valueOf(visitedObjects.size()-1);
		return result;
	}
	public final void setIndent(int p_indent)
	{
		// Negative values are clamped, so setIndent(-3) leaves the indent at 0.
		indent = Math.max(0,p_indent);
	}
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.xmlio.XmlSerializable#serializeTo(fr.pcsoft.wdjava.core.serialization.SerializableObject, fr.pcsoft.wdjava.core.WDObjet)
	 */
	@Override
	public void serializeTo(SerializableObject _objetSerialisable,WDObjet _memo) throws SerializationException
	{
		ByteArrayOutputStream baos = null;
		try
		{
			baos = new ByteArrayOutputStream();
			// The writer is rebuilt on each call, and writeLine discards output whenever this
			// field is null.
			writer = new BufferedWriter(new OutputStreamWriter(baos,getEncoding()));
			
			writeLine(strings[3]);
			writeLine(strings[1]);
			_objetSerialisable.serialize(this);
			// The loop reads size() on every pass, so objects queued while pending ones are being
			// serialized are written as well.
			if((pendingObjects != null) && (pendingObjects.size() > 0))
			{
				for(int i=0;i < pendingObjects.size();i++)
				{
					WDObjet l_objet = (WDObjet)pendingObjects.get(i);
					if(l_objet instanceof SerializableObject)
					{
						((SerializableObject)l_objet).serialize(this);
					}
				}
			}
			// The closing line is always written at column zero, whatever indent the serialized
			// objects left behind.
			setIndent(0);
			writeLine(strings[4]);
			writer.flush();
			// The bytes reach the memo only after the flush, so buffered text is included.
			_memo.setValeur(baos.toByteArray());
		} catch(WDException e) {
			// Every failure becomes a SerializationException; WDException keeps its own message,
			// and the others use a resource message plus the cause's text.
			throw new SerializationException(e.getMessage());
		} catch(IOException e) {
			throw new SerializationException(MessageResources.getUnformattedMessage(strings[2]),e.getMessage());
		} catch(Exception e) {
			throw new SerializationException(MessageResources.getUnformattedMessage(strings[2]),e.getMessage());
		} finally {
			try
			{
				if(writer!=null)
				{
					writer.close();
				}
				if(baos!=null)
				{
					baos.close();
				}
			} catch(IOException e) {
				// Nothing to do
			}
		}
	}
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.xmlio.XmlSerializable#setRootName(java.lang.String)
	 */
	@Override
	public final void setRootName(String _s)
	{
		rootName = _s;
	}


	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.xmlio.XmlSerializable#writeProperty(java.lang.String, fr.pcsoft.wdjava.core.WDObjet)
	 */
	@Override
	public void writeProperty(String _s, WDObjet _o) throws IOException
	{
		String oid;
		// A dynamic instance that is not allocated skips this block and is written with the null
		// marker at the end of the method.
		if ( !(_o instanceof WDInstanceDynamique) || _o.isAllloue() )
		{
			WDObjet l_o = (WDObjet)_o.checkType(WDClasse.class);
			if(l_o != null)
			{
				if ( l_o.isNull() )
				{
					writeLine( StringEscaper.format(strings[7],new String [] {_s}));
				}
				else
				{
					// The referenced object is queued so its body is written after the root, and
					// only its id appears here.
					oid = registerObject(l_o,true);
					writeLine( StringEscaper.format(strings[6],new String [] {_s , oid}));
				}
			}
			else
			{
				WDObjet l_o2 = _o.getValeur();
				// Serializable values write their own lines inline instead of a single property
				// line.
				if(l_o2 instanceof SerializableObject)
				{
					((SerializableObject)l_o2).serialize(this);  
				}
				else
				{				
					// Any other value is written as one line holding the property name and the
					// value's XML text.
					writeLine( StringEscaper.format(strings[8],new String [] {_s,l_o2.getValeurXMLPourSerialisation()}));
				}
			}
			return ;
		}
		writeLine( StringEscaper.format(strings[7],new String [] {_s}));
	}


	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.xmlio.XmlSerializable#reset()
	 */
	@Override
	public void reset()
	{
		// Clears the graph state so that the next serialization starts numbering ids from zero.
		writer = null;
		if(visitedObjects != null)
		{
			visitedObjects.clear();
			visitedObjects = null;
		}
		if(pendingObjects != null)
		{
			pendingObjects.clear();
			pendingObjects = null;
		}		
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.xmlio.XmlSerializable#writeLine(java.lang.String)
	 */
	@Override
	public void writeLine(String _s) throws IOException
	{
		// Lines written without an active writer, such as before serializeTo or after reset, are
		// dropped without an error.
		if(writer != null)
		{
			for(int i=0;i < indent;i++)
			{
				writer.write("\t");
			}
			writer.write(_s);
			writer.write(strings[0]);
		}
	}
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.xmlio.XmlSerializable#indentMore()
	 */
	@Override
	public final void indentMore()
	{
		indent++;			
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.xmlio.XmlSerializable#getRootName()
	 */
	@Override
	public final String getRootName()
	{
		return rootName;
	}
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.xmlio.XmlSerializable#indentLess()
	 */
	@Override
	public final void indentLess()
	{
		// Extra indentLess calls are ignored, so unbalanced calls cannot make the indent negative.
		if(indent > 0)
		{
			indent--;
		}		
	}
	public final int getIndent()
	{
		return indent;
	}

}
