package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

/**
 * Classe représentant une tache qui gère la {@link java.lang.OutOfMemoryError memory error} (OOM) : en cas d'OOM,
 * la mémoire est libérée et la tâche est relancée une fois.
 *
 * @param <T>
 */
public abstract class MemorySafeTask<T> extends ResultTask<T> {
    /**
     * Messages utilisés par cette classe.
     */
    private final static String[] messages = {
            decode(toChars("")),
            decode(toChars("")) };

    /**
     * Décode la chaîne.
     *
     * @param charsToDecode
     *            les chars à décoder.
     * @return la chaîne décodée.
     */
    private static String decode(char[] charsToDecode) {
        for (int i = 0, iLen = charsToDecode.length; iLen > i; i++) {
            char currentChar = charsToDecode[i];
            int modulo = i % 5;
            switch (modulo) {
                case 0:
                    currentChar ^= 45;
                    break;
                case 1:
                    currentChar ^= 71;
                    break;
                case 2:
                    currentChar ^= 73;
                    break;
                case 3:
                    currentChar ^= 93;
                    break;
                case 4:
                    currentChar ^= 100;
                    break;
            }
            charsToDecode[i] = currentChar;
        }
        return new String(charsToDecode).intern();
    }

    /**
     * Converts a string to an array of characters.
     *
     * @param stringToDecode List of characters to convert.
     * @return characters corresponding the provided string.
     */
    private static char[] toChars(String stringToDecode) {
        char[] chars = stringToDecode.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x64;
        }
        return chars;
    }

    /**
     * Exécution de la tâche sans gestion OOM.
     */
    protected void runWithoutRetry() {
        super.run();
    }

    @Override
    public void run() {
        try {
            super.run();
        } catch (OutOfMemoryError e) {
            WDProjet.getInstance().notifSaturationMemoire();
            DebugLog.log(messages[1]);
            System.gc();
            try {
                runWithoutRetry();
            } catch (OutOfMemoryError e2) {
                WDErreurManager.reportError(MessageResources.getUnformattedMessage(messages[0]));
            }
        }
    }

}
