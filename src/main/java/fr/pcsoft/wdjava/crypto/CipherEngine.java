package fr.pcsoft.wdjava.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

public class CipherEngine {

    private static AlgorithmBase cachedSession = null;

    private static final String[] encodedStrings = {
            decodeString(stringToChars("")), // 0
            decodeString(stringToChars("")), // 1
            decodeString(stringToChars("")), // 2
            decodeString(stringToChars("")), // 3
            decodeString(stringToChars("")), // 4
            decodeString(stringToChars("")), // 5
            decodeString(stringToChars("")), // 6
            decodeString(stringToChars("")), // 7
            decodeString(stringToChars("")), // 8
            decodeString(stringToChars("")), // 9
            decodeString(stringToChars("")), // 10
            decodeString(stringToChars("")), // 11
            decodeString(stringToChars("")) // 12
    };

    /**
     * Applique au tableau de bytes l'algorithme associé à la méthode (avec la clef pour les méthodes qui en utilisent une)
     * et retourne le résultat.
     */
    public final static byte[] process(byte[] buffer, int methode, byte[] seed) throws NamedCipher {
        final String algo;
        boolean digestNeedInit = true;
        switch(methode) {
            case 256:
                algo = encodedStrings[10];
            break;
            case 272:
                algo = encodedStrings[1];
            break;
            case 273:
                algo = encodedStrings[9];
            break;
            case 274:
                algo = encodedStrings[12];
            break;
            case 275:
                algo = encodedStrings[11];
            break;
            case 0:
                algo = encodedStrings[5];
                digestNeedInit = false;
            break;
            case 16:
                algo = encodedStrings[8];
                digestNeedInit = false;
            break;
            case 17:
                algo = encodedStrings[2];
                digestNeedInit = false;
            break;
            case 18:
                algo = encodedStrings[3];
                digestNeedInit = false;
            break;
            case 19:
                algo = encodedStrings[4];
                digestNeedInit = false;
            break;
            default:
                throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[0]));
        }
        try {
            if(digestNeedInit) {
                if(cachedSession == null || !(cachedSession instanceof MacAlgorithm) || !cachedSession.getName().equals(algo)) {
                    cachedSession = new MacAlgorithm(algo, seed);
                } else {
                    ((MacAlgorithm)cachedSession).setKey(seed);
                }
            } else {
                if(cachedSession == null || !(cachedSession instanceof DigestAlgorithm) || !cachedSession.getName().equals(algo)) {
                    try {
                        cachedSession = new DigestAlgorithm(algo);
                    } catch (NoSuchAlgorithmException e) {
                        throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[0]));
                    }
                }
            }
        } catch (InvalidKeyException ike) {
            throw new NamedCipher(ike.getMessage());
        } catch (NoSuchAlgorithmException e) {
            throw new NamedCipher(MessageResources.getFormattedMessage(encodedStrings[7], System.getProperty(encodedStrings[6])));
        }
        return cachedSession.digest(buffer);
    }

    private static String decodeString(char[] source) {
        int i = 0;
        for (int maxLength = source.length; maxLength > i; i++) {
            char c = source[i];
            switch (i % 5) {
                case 0 :
                    c = (char)(c ^ 14 );
                    break;
                case 1 :
                    c = (char)(c ^ 33 );
                    break;
                case 2 :
                    c = (char)(c ^ 79 );
                    break;
                case 3 :
                    c = (char)(c ^ 12 );
                    break;
                default :
                    c = (char)(c ^ 4);
                    break;
            }
            source[i] = c;
        }
        return (new String(source)).intern();
    }

    private static char[] stringToChars(String source) {
        char[] chars = source.toCharArray();
        if(chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 4 );
        }
        return chars;
    }

}
