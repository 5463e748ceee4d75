package fr.pcsoft.wdjava.core.support;

import java.io.IOException;
import java.io.Writer;

/**
 * Un writer qui prend en compte la largeur du texte à écrire.<br>
 * Cela permet de passer à la ligne différemment et d'indenter les lignes suivantes.<br>
 */
public class WrappingWriter extends Writer {

	/**
	 * Le séparateur de ligne.
	 */
	private final static String lineSeparator = unmask(toMaskChars(""));

	/**
	 * Renvoie le stream de la cible d'écriture.
	 * 
	 * @return Un writer représentant la cible.
	 */
	public final Writer getOut() {
		return out;
	}

	/**
	 * La string utilisée pour l'indentation.
	 */
	public final String indent = " ";

	/**
	 * La colonnes en cours d'écriture.
	 */
	private int column = 0;

	/**
	 * La largeur maxi d'une ligne.
	 */
	private int width = 100;

	/**
	 * Le writer de destination.
	 */
	private Writer out;

	/**
	 * Crée une instance de WrappingWriter.
	 */
	public WrappingWriter(Writer _out, int _maxColumnCount) {
		super();
		out = _out;
		width = _maxColumnCount < 10 ? 10 : _maxColumnCount;
	}

	// Décodage des chaînes masquées
	private static String unmask(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 122;
					break;
				case 1:
					key = 83;
					break;
				case 2:
					key = 77;
					break;
				case 3:
					key = 84;
					break;
				default:
					key = 99;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] toMaskChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x63;
		}
		return chars;
	}

	/**
	 * Ecrit une ligne sur le writer.
	 * 
	 * @param ligne
	 *          La ligne.
	 * 
	 * @throws IOException
	 *           Si une erreur se produit.
	 */
	public void writeLine(final String ligne) throws IOException {
		write(ligne);
		write(lineSeparator);
	}

	/*
	 * (non-Javadoc)
	 * @see java.io.Writer#close()
	 */
	@Override
	public void close() throws IOException {
		out.close();
	}

	/*
	 * (non-Javadoc)
	 * @see java.io.Writer#flush()
	 */
	@Override
	public void flush() throws IOException {
		out.flush();
	}

	/*
	 * (non-Javadoc)
	 * @see java.io.Writer#toString()
	 */
	@Override
	public String toString() {
		return out != null ? out.toString() : super.toString();
	}

  /*
   * (non-Javadoc)
   * @see java.io.Writer#write(char[], int, int)
   */
  @Override
  public void write(char[] cbuf,int offset,int length) throws IOException
  {
    int end=offset+length;
    int start=offset;
    char current;
    while(offset<end)
    {
      current=cbuf[offset];
      if(current=='\n')
      {
        out.write(cbuf,start,(offset-start+1));
        column=0;
        start=offset+1;
        offset++;
        continue;
      }
      if(current=='\r')
      {
        // On saute les \r\n
        if(offset!=(end-1) && cbuf[offset+1]=='\n')
        {
          column++;
          offset++;
          continue;
        }
        // \r seul : fin de ligne
        out.write(cbuf,start,(offset-start+1));
        column=0;
        start=offset+1;
        offset++;
        continue;
      }
      if(column>=width)
      {
        // Retour à la ligne auto
        // On saute les caractères blancs
        if(Character.isWhitespace(current))
        {
          while(Character.isWhitespace(current) && offset<(end-1))
          {
            offset++;
            current=cbuf[offset];
          }
          if(offset>=end-1)
          {
            // Fin du buffer on s'arrête
            out.write(cbuf,start,(end-start));
            return;
          }
        }
        out.write(cbuf,start,(offset-start));
        out.write(lineSeparator);
        out.write(indent);
        column=indent.length()+1;
        start=offset;
      }
      else
      {
        column++;
      }
      offset++;
    }
    // écriture de ce qui reste :
    out.write(cbuf,start,end-start);
  }

}
