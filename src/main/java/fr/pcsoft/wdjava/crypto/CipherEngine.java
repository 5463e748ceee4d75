/*
 * Computes a hash or a keyed MAC of a byte array, with the algorithm chosen by a numeric method
 * code. process maps the code to a JCA algorithm name and decides whether a key is needed. It then
 * reuses the single static cachedSession object when its kind and name still match, or builds a
 * new MacAlgorithm or DigestAlgorithm. The result comes from that object's digest method, and
 * every failure is rethrown as NamedCipher with a localized message.
 */
package fr.pcsoft.wdjava.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

public class CipherEngine {

    /**
     * Holds the last algorithm object built, shared by all calls, so repeated calls with the same
     * method code reuse it; for a MAC only the key is replaced on reuse.
     */
    private static AlgorithmBase cachedSession = null;

    /**
     * Entries are read by position below (0 and 7 are message keys, 6 a system property name, the
     * rest algorithm names), so reordering them changes behaviour.
     */
    private static final String[] encodedStrings = {
            "Type de hash non supporté.", // 0
            "HmacSHA1", // 1
            "SHA-256", // 2
            "SHA-384", // 3
            "SHA-512", // 4
            "MD5", // 5
            "java.vm.name", // 6
            "Algorithme de hash indisponible sur %1.", // 7
            "SHA-1", // 8
            "HmacSHA256", // 9
            "HmacMD5", // 10
            "HmacSHA512", // 11
            "HmacSHA384" // 12
    };

    /**
     * Applique au tableau de bytes l'algorithme associé à la méthode (avec la clef pour les méthodes qui en utilisent une)
     * et retourne le résultat.
     */
    public final static byte[] process(byte[] buffer, int methode, byte[] seed) throws NamedCipher {
        final String algo;
        // True selects a keyed MAC that uses seed; the plain digests set it to false and ignore
        // seed entirely.
        boolean digestNeedInit = true;
        // Codes 256 and 272 to 275 are MACs and 0 and 16 to 19 are digests; for example 273 gives
        // HmacSHA256 and 17 gives SHA-256.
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
                // An unknown code fails here, before the cache is read or replaced.
                throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[0]));
        }
        try {
            if(digestNeedInit) {
                // A new MAC is built when nothing is cached, when a digest is cached, or when the
                // name differs; switching from code 17 to 273 therefore replaces the cached
                // SHA-256 digest.
                if(cachedSession == null || !(cachedSession instanceof MacAlgorithm) || !cachedSession.getName().equals(algo)) {
                    cachedSession = new MacAlgorithm(algo, seed);
                } else {
                    ((MacAlgorithm)cachedSession).setKey(seed);
                }
            } else {
                // Reusing a digest needs no key, so a matching cached digest is kept as is.
                if(cachedSession == null || !(cachedSession instanceof DigestAlgorithm) || !cachedSession.getName().equals(algo)) {
                    try {
                        cachedSession = new DigestAlgorithm(algo);
                    } catch (NoSuchAlgorithmException e) {
                        // A missing digest gives the unsupported-hash message, while a missing MAC
                        // algorithm reaches the outer catch and reports the VM name instead.
                        throw new NamedCipher(MessageResources.getUnformattedMessage(encodedStrings[0]));
                    }
                }
            }
        } catch (InvalidKeyException ike) {
            throw new NamedCipher(ike.getMessage());
        } catch (NoSuchAlgorithmException e) {
            // The message is filled with the java.vm.name system property.
            throw new NamedCipher(MessageResources.getFormattedMessage(encodedStrings[7], System.getProperty(encodedStrings[6])));
        }
        // At this point cachedSession always matches algo, because every other path has thrown.
        return cachedSession.digest(buffer);
    }
}
