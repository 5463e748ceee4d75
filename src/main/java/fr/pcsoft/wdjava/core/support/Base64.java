package fr.pcsoft.wdjava.core.support;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Gestion de la décodage Base 64.<br>
 */
class Base64 {

	/**
	 * La taille maxi du buffer utilisé pour le décodage.
	 */
	private static final int BUFFER_MAX_SIZE = 512;

	private final static String errorMessage = "Données Base64 tronquées";
	/**
	 * Décodage en Base64.
	 *
	 * @param _data
	 *          Les données à décoder.
	 * @return Les datas décodés.
	 * @throws IOException
	 *           si une erreur se produit.
	 */
	public static byte[] decode(final byte[] _data) throws IOException {
		ByteArrayInputStream in = new ByteArrayInputStream(_data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int lgBuffer;
		byte[] buffer = new byte[BUFFER_MAX_SIZE];
		byte[] dataInput = new byte[4];
		int posInput = 0;
		try {
			while ((lgBuffer = in.read(buffer)) > 0) {
				for (int i = 0; i < lgBuffer; ) {
					while (posInput < dataInput.length && i < lgBuffer) {
						int reel = decodeSymbol(buffer[i++] & 0xFF);
						// On ignore les caractères non reconnus
						if ( reel >= 0 ) {
							dataInput[posInput++] = (byte) reel;
						}
					}
					if ( posInput == dataInput.length ) {
						posInput = 0;
						// Un bourrage termine les données
						if ( dataInput[2] == decodeSymbol( '=' ) ) {
							out.write(decodeByte1(dataInput, 0));
							return out.toByteArray();
						} else if ( dataInput[3] == decodeSymbol( '=' ) ) {
							out.write(decodeByte1(dataInput, 0));
							out.write(decodeByte2(dataInput, 0));
							return out.toByteArray();
						} else {
							out.write(decodeByte1(dataInput, 0));
							out.write(decodeByte2(dataInput, 0));
							out.write(decodeByte3(dataInput, 0));
						}
					}
				}
			}
			if ( posInput != 0 ) {
				throw new IOException( errorMessage );
			}
			out.flush();
			return out.toByteArray();
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}

	private final static char PAD = '=';

	/**
	 * Transcode de caractère en Base64 en octet.
	 *
	 * @param c Le caractère à décoder.
	 * @return L'octet correspondant ou -1 si l'octet n'est pas reconu.
	 */
	final static int decodeSymbol(int c) {
		if (c >= 'A' && c <= 'Z') {
			return c - 'A';
		} else if (c >= 'a' && c <= 'z') {
			return c - 'a' + 26;
		} else if (c >= '0' && c <= '9') {
			return c - '0' + 52;
		} else switch (c) {
			case '+':
				return 62;
			case '/':
				return 63;
			case PAD:
				return 65;
			default:
				return -1;
		}
	}

	private final static int decodeByte1(byte[] _data, int _pos) {
		return ( _data[_pos] & 0x3F ) << 2 |
		( _data[_pos+1] & 0x30) >>> 4;
	}

	private final static int decodeByte2(byte[] _data, int _pos) {
		return ( _data[_pos+1] & 0x0F ) << 4 |
		( _data[_pos+2] & 0x3C ) >>> 2;
	}

	private final static int decodeByte3(byte[] _data, int _pos) {
		return ( _data[_pos+2] & 0x03 ) << 6 |
		( _data[_pos+3] & 0x3F );
	}
}
