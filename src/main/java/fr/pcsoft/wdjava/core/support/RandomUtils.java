/*
 * Keeps one shared Random, used through synchronized static methods for doubles, inclusive integer
 * ranges and reseeding, and builds random UUID strings in a plain or a braced form.
 */
package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

import java.util.Random;
import java.util.UUID;

public class RandomUtils {
    public static final int FORMAT_PLAIN = 0;
    public static final int FORMAT_BRACED = 1;
    private static final String[] strings = {
            "Bornes invalides : %1", "la borne minimale dépasse la borne maximale"
    };
    public static Random random = new Random();

    public static final synchronized double nextDouble() {
        return RandomUtils.random.nextDouble();
    }

    /**
     * Both bounds are inclusive. For min=1 and max=6, the range is 5 and nextInt(6)+1 returns a
     * value from 1 to 6. Lowering max from Integer.MAX_VALUE keeps range+1 from overflowing when
     * min is 0.
     */
    public static final synchronized int nextIntInRange(int min, int max) {
        if (max == Integer.MAX_VALUE) {
            max--;
        }
        if (min > max) {
            WDErreurManager.signalError(MessageResources.getMessage(strings[0], MessageResources.getMessage(strings[1])));
        }
        int range = Math.abs(max - min);
        return RandomUtils.random.nextInt(range + 1) + min;
    }

    public static final synchronized void setSeed(int seed) {
        // A seed of -1 stands for seeding from the current time in milliseconds.
        if (seed == -1) {
            random.setSeed(System.currentTimeMillis());
        } else {
            random.setSeed(seed);
        }
    }

    public static final String randomGuid(int format) {
        String guid = UUID.randomUUID().toString();
        // The braced form wraps the 36-char UUID text. Its capacity of length+2 fits the two
        // braces exactly.
        return format == FORMAT_PLAIN ? StringEscaper.escape(guid, "-", "")
                : new StringBuilder(guid.length() + 2).append('{').append(guid).append('}').toString();
    }
}
