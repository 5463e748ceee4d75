/*
 * Encrypts and decrypts files and byte arrays, given a cipher type code and a password. Each
 * public method first checks the key and type. createTransform then picks a CipherBase
 * implementation (EncodingCipher, AesCipher or PbeCipher), and the work is delegated to it; for
 * files, type none is a plain copy. encryptDefault and decryptDefault use a built-in key with
 * PbeCipher, log failures and return an empty array. The other methods report failures as
 * NamedCipher, and empty byte arrays are returned unchanged.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileFactory;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

import java.io.File;
import java.io.IOException;

public class FileCipher {

      /**
       * validateArguments accepts only the codes 0 to 2.
       */
      public static final int TYPE_NONE = 0;
      public static final int TYPE_AES = 1;
      public static final int TYPE_DES = 2;

      /**
       * Built-in key used only by encryptDefault and decryptDefault.
       */
      private static final String DEFAULT_KEY = "WDJavaCipherKey!";

      private static final String[] encodedStrings = {
            "Fichier source introuvable.", // 0
            "Le fichier %1 n'existe pas.", // 1
            "Erreur d'entrée/sortie.", // 2
            "Echec du décryptage du fichier.", // 3
            "Echec du cryptage avec la clé par défaut.", // 4
            "Echec du décryptage avec la clé par défaut.", // 5
            "Echec du cryptage du fichier.", // 6
            "Type de cryptage invalide.", // 7
            "Le mot de passe est vide.", // 8
            "Echec du décryptage des données.", // 9
      };

    /**
     * The default branch serves TYPE_AES as well as any other unmatched code; AES and DES yield
     * null for an empty key, while TYPE_NONE returns EncodingCipher whatever the key.
     */
    private static CipherBase createTransform(int type, String key) {
        CipherBase transform = null;
        switch (type) {
            default :
                if (!key.equals("")) {
                    transform = new AesCipher(key);
                }
            break;
            case TYPE_NONE :
                transform = new EncodingCipher();
            break;
            case TYPE_DES :
                if (!key.equals("")) {
                    transform = new PbeCipher(key);
                }
            break;
        }
        return transform;
    }

    private static void validateArguments(String key, int cryptType) throws NamedCipher {
        // The empty-key check runs first, so type 5 with an empty key reports the empty password
        // rather than the invalid type.
        if (key.equals("") && cryptType != 0) {
            throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[8]));
        }
        if (cryptType < 0 || cryptType > 2) {
            throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[7]));
        }
    }

    public static void encryptFile(String source, String target, String key, int cryptType) throws NamedCipher, FileException {
        validateArguments(key, cryptType);
        File source_f = FileFactory.getFile(source);
        if (!source_f.exists()) {
            throw new FileException(MessageResources.getFormattedMessage(encodedStrings[1], source),MessageResources.getUnformattedMessage(encodedStrings[0]));
        }
        // Type none never builds a transform; the file is copied as is.
        if (cryptType == TYPE_NONE) {
            FileUtils.copyFile(source, target, 0, true, false);
        }
        else {
            File target_f = FileFactory.getFile(target);
            try {
                CipherBase cryptTransform = createTransform(cryptType, key);
                if (cryptTransform != null) {
                    cryptTransform.encryptFile(source_f, target_f);
                }
            }
            catch (Exception e) {
                // Only an IOException adds a detail message; for other exceptions the detail is
                // empty and the exception's own text is dropped.
                String s = "";
                if (e instanceof IOException) {
                    s = MessageResources.getUnformattedMessage(encodedStrings[2]);
                }
                throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[6]),s);
            }
        }
    }

    public static byte[] decrypt(byte[] source, String key, int cryptType) throws NamedCipher {
          byte[]    dest;
        validateArguments(key, cryptType);
        // An empty source returns the same array without building a transform.
        if (source.length != 0) {
            CipherBase cryptTransform = createTransform(cryptType, key);
            // A null transform yields an empty result rather than an error.
            if (cryptTransform == null) {
                dest = new byte[0];
            }
            else {
                try {
                    dest = cryptTransform.decrypt(source);
                }
                catch (Exception e) {
                    // The cause's message is not passed on, unlike encrypt, which forwards it.
                    throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[9]));
                }
            }
        }
        else {
            dest = source;
        }
        return dest;
    }

    /**
     * Mirrors encryptFile with the same checks, but calls decryptFile on the transform and uses
     * the decryption failure message.
     */
    public static void decryptFile(String source, String target, String key, int cryptType) throws NamedCipher, FileException {
        validateArguments(key, cryptType);
        File source_f = FileFactory.getFile(source);
        if (!source_f.exists()) {
            throw new FileException(MessageResources.getFormattedMessage(encodedStrings[1], source),MessageResources.getUnformattedMessage(encodedStrings[0]));
        }
        if (cryptType == TYPE_NONE) {
            FileUtils.copyFile(source, target, 0, true, false);
        }
        else {
            File target_f = FileFactory.getFile(target);
            String s;
            try {
                CipherBase cryptTransform = createTransform(cryptType, key);
                if (cryptTransform != null) {
                    cryptTransform.decryptFile(source_f, target_f);
                }
            }
            catch (Exception e) {
                s = "";
                if (e instanceof IOException) {
                    s = MessageResources.getUnformattedMessage(encodedStrings[2]);
                }
                throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[3]),s);
            }

        }
    }

    /**
     * Never throws: on failure it logs and returns an empty array, which callers cannot tell apart
     * from an empty source.
     */
    public static byte[] decryptDefault(byte[] source) {
          byte[]    dest;
        if (source.length != 0) {
            PbeCipher cryptTransform = new PbeCipher(DEFAULT_KEY);
            try {
                dest = cryptTransform.decrypt(source);
            }
            catch (Exception e) {
                dest = new byte[0];
                DebugLog.logError(encodedStrings[5], e);
            }
        }
        else {
            dest = source;
        }
        return dest;
    }

    /**
     * Same contract as decryptDefault: failures are logged and give an empty array instead of an
     * exception.
     */
    public static byte[] encryptDefault(byte[] source) {
          byte[]    dest;
        if (source.length != 0) {
            PbeCipher cryptTransform = new PbeCipher(DEFAULT_KEY);
            try {
                dest = cryptTransform.encrypt(source);
            }
            catch (Exception e) {
                dest = new byte[0];
                DebugLog.logError(encodedStrings[4], e);
            }
        }
        else {
            dest = source;
        }
        return dest;
    }

    /**
     * Same flow as decrypt, except that a failure's own message becomes the NamedCipher message.
     */
    public static byte[] encrypt(byte[] source, String key, int cryptType) throws NamedCipher {
          byte[]    dest;
        validateArguments(key, cryptType);
        if (source.length != 0) {
            CipherBase cryptTransform = createTransform(cryptType, key);
            if (cryptTransform == null) {
                dest = new byte[0];
            }
            else {
                try {
                    dest = cryptTransform.encrypt(source);
                }
                catch (Exception e) {
                    throw new NamedCipher(e.getMessage());
                }
            }
        }
        else {
            dest = source;
        }
        return dest;
    }
}
