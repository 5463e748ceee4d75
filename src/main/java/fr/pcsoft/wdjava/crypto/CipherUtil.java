/*
 * Encrypts and decrypts byte arrays with AES, DES or triple DES through javax.crypto.Cipher.
 * Integer constants select algorithm, mode and padding. createCipher joins them into an
 * "algorithm/mode/padding" transformation, and buildKey fits the raw key to the algorithm's fixed
 * length. In non-ECB modes encrypt puts the IV in front of the ciphertext and decrypt splits it
 * off again, so both calls need the same algorithm, mode and padding. Messages and name parts come
 * from a table decoded when the class loads, and failures are rethrown as NamedCipher.
 */
package fr.pcsoft.wdjava.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

public class CipherUtil {

      /**
       * These values are the only ones the switches below accept; anything else ends in a
       * NamedCipher.
       */
      public static final int ALGO_AES = 1;
      public static final int ALGO_DES = 2;
      public static final int ALGO_TRIPLE_DES = 3;
      public static final int MODE_ECB = 1;
      public static final int MODE_CBC = 2;
      public static final int PADDING_NONE = 1;
      public static final int PADDING_PKCS5 = 2;

      /**
       * Built once at class initialization; 11 to 13 feed algorithm names, 5 and 7 mode names, 6
       * and 9 padding names, and the rest are message keys.
       */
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
            decodeString(stringToChars("")), // 12
            decodeString(stringToChars("")) // 13
      };

    /**
     * Returns the key size in bytes that buildKey forces: 16 for AES, 8 for DES and 24 for triple
     * DES.
     */
    private final static int getKeyLength(int algo) throws NamedCipher {
        int n;
        switch (algo) {
            case CipherUtil.ALGO_AES:
                n = 16;
            break;
            case CipherUtil.ALGO_DES:
                n = 8;
            break;
            case CipherUtil.ALGO_TRIPLE_DES:
                n = 24;
            break;
            default:
                throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[3]));
        }
        return n;
    }

    /**
     * The same name serves as the SecretKeySpec algorithm and as the first part of the
     * transformation string.
     */
    private final static String getAlgorithmName(int algo) throws NamedCipher {
        String s;
        switch (algo) {
            case CipherUtil.ALGO_AES:
                s = encodedStrings[12];
            break;
            case CipherUtil.ALGO_DES:
                s = encodedStrings[11];
            break;
            case CipherUtil.ALGO_TRIPLE_DES:
                s = encodedStrings[13];
            break;
            default:
                throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[3]));
        }
        return s;
    }

    private final static SecretKey buildKey(byte[] key, int algo) throws NamedCipher {
        int l = getKeyLength(algo);
        // On s'assure que la clef a la bonne longeur
        int kl = key.length;
        // A key of the exact length is used as given; otherwise a new array is built, so the
        // caller's array is never changed here.
        if (kl != l) {
            byte[] k = new byte[l];
            // Shorter keys are zero-filled and longer ones truncated: a 5-byte AES key becomes 16
            // bytes ending in 11 zeros, and a 30-byte triple DES key keeps its first 24 bytes.
            System.arraycopy(key, 0, k, 0, Math.min(l, kl));
            key = k;
        }
        return new SecretKeySpec(key, getAlgorithmName(algo));
    }

    private final static Cipher createCipher(final int algo,final int mode,final int padding) throws NamedCipher {
        StringBuilder sb = new StringBuilder();
        Cipher cipher;
        try {
            sb.append(getAlgorithmName(algo)).append('/');
            // An unsupported mode or padding throws before Cipher.getInstance is reached.
            switch (mode) {
                case CipherUtil.MODE_CBC:
                    sb.append(encodedStrings[5]);
                break;
                case CipherUtil.MODE_ECB:
                    sb.append(encodedStrings[7]);
                break;
                default:
                    throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[8]));
            }
            sb.append('/');
            switch (padding) {
                case CipherUtil.PADDING_NONE:
                    sb.append(encodedStrings[9]);
                break;
                case CipherUtil.PADDING_PKCS5:
                    sb.append(encodedStrings[6]);
                break;
                default:
                    throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[10]));
            }
            cipher = Cipher.getInstance(sb.toString());
        } catch (NoSuchAlgorithmException e) {
            // Provider errors keep their original message as the second NamedCipher argument.
            throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[3]),e.getMessage());
        } catch (NoSuchPaddingException e) {
            throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[10]),e.getMessage());
        }
        return cipher;
    }

    public final static byte[] encrypt(byte[] data, byte[] key, final int algo,final int mode,final int padding) throws NamedCipher {
        Cipher    cipher        = createCipher(algo,mode,padding);
        byte[]    vector        = null;
        byte[]    crypted        = null;
        try {
            // No IV is passed, so in CBC mode the cipher generates one itself, and it is read back
            // after doFinal.
            cipher.init(Cipher.ENCRYPT_MODE, buildKey(key, algo));
            // Without padding the cipher only accepts whole blocks, so the data is extended with
            // zero bytes.
            if (padding == CipherUtil.PADDING_NONE) {
                int blockSize = cipher.getBlockSize();
                int dataLen = data.length;
                if (dataLen % blockSize != 0) {
                    // With a 16-byte block and 20 bytes of data, ceil(20/16) = 2 gives a 32-byte
                    // array with 12 trailing zeros, which decrypt returns unchanged.
                    byte[] paddedData = new byte[blockSize * ((int) Math.ceil(dataLen / (double) blockSize))];
                    System.arraycopy(data, 0, paddedData, 0, dataLen);
                    data = paddedData;
                }
            }
            crypted = cipher.doFinal(data);
            vector = cipher.getIV();
            // Le vecteur d'initialisation est placé en tête du message crypté,
            // sauf pour le mode ECB où il n'y a pas de vecteur d'initialisation
            if ((vector != null) && (mode != CipherUtil.MODE_ECB)) {
                byte[] fullCryptedData = new byte[vector.length + crypted.length];
                System.arraycopy(vector, 0, fullCryptedData, 0, vector.length);
                System.arraycopy(crypted, 0, fullCryptedData, vector.length, crypted.length);
                crypted = fullCryptedData;
            }
        }
        catch (InvalidKeyException e1) {
            // An invalid key gets its own message; every other failure, including doFinal errors,
            // falls to the general catch below.
            throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[0]),e1.getMessage());
        }
        catch (Exception e1) {
            throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[4]),e1.getMessage());
        }
        return crypted;
    }

    /**
     * Expects the layout produced by encrypt: in non-ECB modes the first block holds the IV.
     */
    public final static byte[] decrypt(byte[] data, byte[] key, final int algo,final int mode,final int padding) throws NamedCipher {

        Cipher    cipher    = createCipher(algo,mode,padding);
        try {
            if (mode != CipherUtil.MODE_ECB) {
                byte[]    crypted;
            byte[]    vector;
                int blockSize = cipher.getBlockSize();
                // Input no longer than one block has no ciphertext after the IV: a 16-byte AES
                // input is refused, while 48 bytes split into a 16-byte IV and 32 bytes of
                // ciphertext.
                if (blockSize >= data.length) {
                    throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[1]));
                }

                vector = new byte[blockSize];
                crypted = new byte[data.length - blockSize];
                System.arraycopy(data, 0, vector, 0, blockSize);
                System.arraycopy(data, blockSize, crypted, 0, crypted.length);
                IvParameterSpec IV = new IvParameterSpec(vector);
                cipher.init(Cipher.DECRYPT_MODE, buildKey(key, algo), IV);
                data = crypted;
            }
            else {
                // ECB uses no IV, so the whole input is ciphertext.
                cipher.init(Cipher.DECRYPT_MODE, buildKey(key, algo));
            }
            return cipher.doFinal(data);
        }
        catch (InvalidKeyException e) {
            throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[0]),e.getMessage());
        }
        catch (Exception e) {
            throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[2]),e.getMessage());
        }
    }


    /**
     * XORs each character in place with one of five constants chosen by its index modulo 5, so
     * indexes 0, 5 and 10 share one constant, then returns the interned string.
     */
    private static String decodeString(char[] source) {
        int i = 0;
        for (int maxLength = source.length; maxLength > i; i++) {
            char c = source[i];
            switch (i % 5) {
                case 0 :
                    c = (char)(c ^ 94 );
                    break;
                case 1 :
                    c = (char)(c ^ 34 );
                    break;
                case 2 :
                    c = (char)(c ^ 1);
                    break;
                case 3 :
                    c = (char)(c ^ 18 );
                    break;
                default :
                    c = (char)(c ^ 66 );
                    break;
            }
            source[i] = c;
        }
        return (new String(source)).intern();
    }

    /**
     * Before decodeString runs, a single-character input also has that character XORed with 66.
     */
    private static char[] stringToChars(String source) {
        char[] chars = source.toCharArray();
        if(chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 66);
        }
        return chars;
    }
}
