/*
 * Points the dialog's shared Intent at a file when a list item is clicked, setting the file's URI
 * together with a data type picked by the clicked item's index. The type strings are built once,
 * when the class loads, by running each literal through toCharBuffer and then decode. Only the
 * Intent is changed here; the click does not start it.
 */
package fr.pcsoft.wdjava.core.support;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Dialog listener that fills in the data and type of the Intent given to the constructor.
 */
final class FileOpenClickListener implements DialogInterface.OnClickListener {
    private static final String[] strings = {
            decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer(""))
    };
    final Intent intent;
    final File fichier;

    FileOpenClickListener(Intent intent, File file) {
        this.intent = intent;
        this.fichier = file;
    }

    /**
     * Rewrites the array in place, XOR-ing each char with a key chosen by its position modulo 5:
     * 71, 19, 58 and 68 for remainders 0 to 3, and 95 for remainder 4. For example, the char at
     * position 6 has remainder 1 and is XOR-ed with 19. Interning makes equal results share one
     * String instance.
     */
    private static String decode(char[] data) {
        int len = data.length;
        for (int i = 0; len > i; i++) {
            int mod = i % 5;
            char xorChar = (char) (95 ^ data[i]);
            switch (mod) {
                case 0:
                    xorChar = (char) (data[i] ^ 71);
                    break;
                case 1:
                    xorChar = (char) (data[i] ^ 19);
                    break;
                case 2:
                    xorChar = (char) (data[i] ^ 58);
                    break;
                case 3:
                    xorChar = (char) (data[i] ^ 68);
                    break;
            }
            data[i] = xorChar;
        }
        return new String(data).intern();
    }

    private static char[] toCharBuffer(String str) {
        char[] chars = str.toCharArray();
        // A one-char input is XOR-ed with 95 here, and decode then XORs it again with 71.
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 95);
        }
        return chars;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        String dataType = "";
        // Items 0 to 3 map to the table entries 0, 3, 2 and 1, not in order. Any other index keeps
        // the empty type.
        switch (which) {
            case 0:
                dataType = strings[0];
                break;
            case 1:
                dataType = strings[3];
                break;
            case 2:
                dataType = strings[2];
                break;
            case 3:
                dataType = strings[1];
                break;
        }
        this.intent.setDataAndType(Uri.fromFile(this.fichier), dataType);
    }
}
