/*
 * Builds and shows an Android toast from a message, a duration code and two alignment codes. CRLF
 * pairs in the message become plain newlines. Codes 0 and 2 pick one edge on each axis, and any
 * other code centers the toast on that axis.
 */
package fr.pcsoft.wdjava.toast;

import android.widget.Toast;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.support.StringEscaper;

final class ToastTask implements Runnable {

    /**
     * This CRLF pair is replaced by a single newline before display.
     */
    private static final String TOKEN = "\r\n";

    final int duration;

    final int horizontalAlignment;

    final String message;

    final int verticalAlignment;

    ToastTask(String message, int duration, int verticalAlignment, int horizontalAlignment) {
        this.message = message;
        this.duration = duration;
        this.verticalAlignment = verticalAlignment;
        this.horizontalAlignment = horizontalAlignment;
    }

    @Override // java.lang.Runnable
    public void run() {
        int vertical = this.verticalAlignment;
        int horizontal = this.horizontalAlignment;
        // Duration 1 maps to Toast.LENGTH_LONG (1), and any other value to LENGTH_SHORT (0).
        Toast makeText = Toast.makeText(WDAppManager.getContext(), StringEscaper.replace(this.message,TOKEN,"\n"), this.duration == 1 ? 1 : 0);
        // The toast's default offsets are read before setGravity overrides them.
        int xOffset = makeText.getXOffset();
        int yOffset = makeText.getYOffset();
        // Gravity values: 48 top, 80 bottom, 16 vertical center, 3 left, 5 right, 1 horizontal center
        int verticalGravity;
        int horizontalGravity = 1;
        int x = 0;
        switch (this.verticalAlignment) {
            case 0:
                verticalGravity = 48;
                break;
            case 2:
                verticalGravity = 80;
                break;
            default:
                verticalGravity = 16;
                // When centered vertically, the default y offset is dropped so the toast sits
                // exactly mid-screen.
                yOffset = 0;
                break;
        }
        switch (this.horizontalAlignment) {
            case 0:
                horizontalGravity = 3;
                x = xOffset;
                break;
            case 2:
                horizontalGravity = 5;
                x = xOffset;
                break;
            default:
                // Horizontal centering keeps x at 0. Left and right reuse the toast's default x
                // offset.
                break;
        }
        // Masks keep each gravity within its axis bits, 112 for vertical and 7 for horizontal. For
        // example, top-left gives 48 | 3 = 51.
        makeText.setGravity((verticalGravity & 112) | (horizontalGravity & 7), x, yOffset);
        makeText.show();
    }
}
