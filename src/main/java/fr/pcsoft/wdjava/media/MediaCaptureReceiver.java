/*
 * Handles the broadcast sent when a media capture ends and turns it into a file path for the
 * owning MediaCaptureTask. On a RESULT_OK code it uses the URI carried by the intent. If there is
 * none, it queries MediaStore and keeps the first row only if its time is not earlier than
 * owner.val$lDateCourante. It then resolves that URI to a file, may overwrite the file with a
 * temporary file, and passes the path to the owner. On any other code it deletes the reserved
 * output entry. Whatever happens, the receiver unregisters itself and finishes the owner.
 */
package fr.pcsoft.wdjava.media;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileHelper;

import java.io.File;

/**
 * Intercepte la capture d'un nouveau média et permet de provoquer l'événement associé selon l'état de terminaison de la
 * capture.
 * 
 */

class MediaCaptureReceiver extends BroadcastReceiver {

    // region MEMBRES

    /**
     * URI de sortie du média
     */
    final Uri outputUri;

    /**
     * Path of a temporary file that is copied over the captured file before the path is reported.
     * Null means the captured file is reported unchanged.
     */
    final String tempFilePath;
    // endregion

    final MediaCaptureTask owner;

    // region CONSTRUCTEUR
    /**
     * Constructeur.
     * 
     * @param _owner
     *        un objet WLangage de capture multimédia.
     */
    MediaCaptureReceiver(MediaCaptureTask _owner, Uri uri, String path) {
        owner = _owner;
        outputUri = uri;
        tempFilePath = path;
    }

    // endregion

    private static final String[] lookupKeys = {
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars(""))};

    /**
     * Rewrites the buffer in place by XORing each char with one of five constants chosen by its
     * index modulo 5. The result is interned, so equal keys share one String instance.
     */
    private static String decodeString(char[] buf) {
        for (int i = 0, count = buf.length; count > i; ++i) {
            buf[i] ^= (char) (((i % 5) == 3) ? 109 : ((i % 5) == 1) ? 14
                    : ((i % 5) == 2) ? 62 : ((i % 5) == 0) ? 86 : 123);
        }
        return new String(buf).intern();
    }

    private static char[] prepareChars(String b) {
        char[] buf = b.toCharArray();
        if (2 > buf.length) {
            buf[0] ^= 123;
        }
        return buf;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The finally block runs on every path, including exceptions thrown by the content
        // resolver. Unregistering and finishing therefore always happen for each broadcast
        // received.
        try {
            if (intent.getIntExtra(lookupKeys[0],0) == Activity.RESULT_OK) {

                // When the intent carries a URI as a parcelable extra, the MediaStore lookup below
                // is skipped.
                Uri uri = (Uri) intent.getParcelableExtra(lookupKeys[7]);

                if (uri == null) {
                    // Aucun URI fourni : recherche du dernier média enregistré dans la base multimédia
                    Uri mediaUri;
                    // A capture type of 2 searches the image table. Any other value searches the
                    // video table.
                    if (owner.val$nTypeCapture == 2) {
                        mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }

                    // The only selection argument is owner.val$lDateCourante. The sort order
                    // passed last decides which row moveToFirst lands on.
                    Cursor cursor = owner.val$activiteEnCours.getContentResolver().query(
                            mediaUri,
                            new String[] { lookupKeys[3],
                                    lookupKeys[5] },
                            lookupKeys[2],
                            new String[] { String.valueOf(owner.val$lDateCourante) },
                            lookupKeys[4]);
                    // A null cursor or an empty result leaves uri null, so nothing is reported and
                    // the block below is skipped.
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                // Seul un média enregistré depuis le lancement de la capture est retenu
                                long mediaTime = cursor.getLong(cursor
                                        .getColumnIndex(lookupKeys[5]));
                                // Example: with a capture start of 1000, a row timed 999 is
                                // rejected and uri stays null, while a row timed 1000 is accepted.
                                if (mediaTime >= owner.val$lDateCourante) {
                                    int idxColumn = cursor.getColumnIndex(lookupKeys[3]);
                                    uri = Uri.withAppendedPath(mediaUri, cursor.getString(idxColumn));
                                }
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                }

                if (uri != null) {
                    // When the media was stored under another URI, the reserved outputUri entry is
                    // deleted so it does not remain in the media database.
                    if (!outputUri.equals(uri)) {
                        // L'URI de sortie n'a pas été utilisé : suppression de son entrée dans la base multimédia
                        owner.val$activiteEnCours.getContentResolver().delete(outputUri, null, null);
                    }
                    Cursor cursor = null;
                    try {
                        String[] projection = new String[] { lookupKeys[6],
                                lookupKeys[3] };
                        cursor = owner.val$activiteEnCours.getContentResolver().query(uri,
                                projection, null, null, null);
                        // The file path comes from the first row of the query on uri. An empty
                        // result or a missing file means no path is reported.
                        int column_index = cursor
                                .getColumnIndex(lookupKeys[6]);
                        if (cursor.moveToFirst()) {
                            File file = new File(cursor.getString(column_index));
                            if (file.exists()) {
                                String imgPath = file.getPath();
                                // S' il y a une image temporaire
                                if (tempFilePath != null) {
                                    // Efface le fichier capturé
                                    if (file.delete()) {
                                        // Copie l'image temporaire dans le fichier de destination
                                        try {
                                            // The copy runs only after the captured file was
                                            // deleted. If the delete fails, the captured file is
                                            // kept and its path is still reported.
                                            FileHelper.copyFile(tempFilePath,
                                                    imgPath);
                                        } catch (FileException e) {
                                            // A failed copy is only logged, not rethrown, so
                                            // imgPath is still passed to the owner below.
                                            DebugLog
                                                    .logException(lookupKeys[1], e);
                                        }
                                    }
                                }
                                // Reached only when the file exists, so the owner receives a path
                                // only for an existing file.
                                MediaCaptureTask._access$300(owner, imgPath);
                            }
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            } else {
                // Any code other than RESULT_OK lands here. That includes the default 0 when the
                // extra is absent, which equals RESULT_CANCELED. This branch uses WDAppManager's
                // content resolver rather than the owner's activity.
                if (outputUri != null) {
                    // Capture non aboutie : suppression de l'entrée de sortie
                    WDAppManager.getContentResolver().delete(outputUri, null, null);
                }
            }
        } finally {
            // The receiver unregisters itself from owner.val$activiteEnCours after its first
            // broadcast, whatever the outcome. Only then is the owner finished.
            owner.val$activiteEnCours.unregisterReceiver(this);
            owner.finish();
        }
    }
}
