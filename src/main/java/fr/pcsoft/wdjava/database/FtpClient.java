/*
 * Implements the Storage interface as an FTP client that keeps one control socket and opens a
 * separate data socket, in passive (PASV) or active (PORT) mode, for each listing, download,
 * upload or raw data command. Every command goes through sendCommand, which resets and then fills
 * the shared replyCode and replyText by way of readReply; the public methods turn failures into
 * DatabaseException messages built from that reply. connect must run before any other call, and
 * flush ends the session. Listings are parsed by a Parser chosen on first use, and the entry last
 * looked up is kept in currentEntry for the getter methods. Transfers recurse through directories,
 * report progress through an optional callback and convert line endings in ASCII mode.
 */
package fr.pcsoft.wdjava.database;

import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.core.support.StreamUtils;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class FtpClient implements Storage {

    /**
     * Command words, message keys and log texts, looked up by index throughout the class; index 17
     * is the CRLF appended to every command, and the keys are resolved into texts through
     * MessageResources.
     */
    private final static String[] messages = {
            ".",
            "",
            "",
            "",
            "",
            "",
            "STOR",
            "ERR_FTP_FICHIER_INTROUVABLE",
            "ERR_FTP_TRANSFERT",
            "ERR_FTP_TRANSFERT_INTERROMPU",
            "Calcul de la taille du repertoire",
            "",
            "",
            "",
            "SYST",
            "PORT",
            "ERR_FTP_REPONSE_SERVEUR",
            "\r\n",
            "ERR_FTP_RESEAU",
            "Creation du repertoire local",
            "total",
            "LIST",
            "UNIX",
            "ERR_FTP_SUPPRESSION_FICHIER",
            "DELE",
            "ERR_FTP_ECRITURE_LOCALE",
            "QUIT",
            "USER",
            "PASS",
            "ERR_FTP_REPERTOIRE_COURANT",
            "PWD",
            "PASV",
            "",
            "",
            "ERR_FTP_DECONNEXION",
            "ERR_FTP_CHANGEMENT_REPERTOIRE",
            "CWD",
            "anonymous",
            "ERR_FTP_CONNEXION",
            "ftp://",
            "MKD",
            "ERR_FTP_CREATION_REPERTOIRE",
            "ERR_FTP_CONNEXION_PERDUE",
            "Ligne de listing non reconnue : ",
            "",
            " (ecriture impossible)",
            "RETR",
            "Fichier local protege : ",
            "Le chemin n'est pas un repertoire",
            "TYPE"};

    private static final int RETRY_LIMIT = 3;
    /**
     * Size of the read buffer for uploads and downloads; receiveStream fills it completely before
     * it converts and writes a chunk, except at end of stream.
     */
    private static final int BUFFER_SIZE = 64000;

    private static final String EMPTY_TEXT = "";

    /**
     * Progress counters reset by prepareTransfer: bytesTransferred grows by each chunk read (bytes
     * read locally for uploads, bytes received for downloads) and both values are passed to the
     * progress callback.
     */
    private long bytesTransferred = 0;
    private long totalSize = 0;
    private String m_hostname = EMPTY_TEXT;
    /**
     * Timeout in seconds, multiplied by 1000 for the wait in connectWithTimeout, for the control
     * socket read timeout and for the active-mode accept timeout.
     */
    private int m_timeout = 20; //20s
    /**
     * Chooses how openDataConnection works: with PASV the client connects to the server, with PORT
     * the server connects back to a local server socket.
     */
    private boolean passiveMode = true;
    public static final byte TYPE_BINARY = 3;
    /**
     * Indexed by the code argument of readReply: each row lists the first digits allowed in the
     * final reply. Row 12 (listing) accepts 1 or 2, row 8 accepts only 3 (an intermediate reply)
     * and row 0 accepts 2 or 3; NO_REPLY as code skips the check.
     */
    private static final int[][] replyCodeTable = {
            {2, 3}, {2}, {2}, {2}, {2}, {2}, {2}, {2}, {3}, {2}, {2}, {2}, {1, 2}, {2}, {2}, {1, 2}, {1, 2}};

    // Status
    public static final int STATUS_OK = 1;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_PARTIAL = 2;
    // Type de transfert
    public static final byte TYPE_ASCII = 1;
    public static final int NO_REPLY = -1;
    private static final int CODE_TRANSFER_OK = 5;
    private static final int CODE_LISTING = 12;
    private static final byte LINE_FEED = 10;
    // Reponse ouverture connexion active
    private static final int CODE_PORT = 11;
    private static final int CODE_NONE = 0;
    public static final byte TYPE_IMAGE = 2;
    public static final byte TYPE_DEFAULT = 0;

    /**
     * Control connection state set by connect and cleared by flush or close2; while writer is
     * null, sendCommand sends nothing.
     */
    private Socket           controlSocket   = null;
    private PrintWriter      writer          = null;
    private BufferedReader   reader          = null;
    /**
     * Only the first digit of the last reply's final line, e.g. 2 for '226 Transfer complete';
     * NO_REPLY between resetReply and readReply.
     */
    private int              replyCode       = NO_REPLY;
    /**
     * Last TYPE sent to the server: -1 before any, TYPE_ASCII after 'TYPE A', MODE_NONE after
     * 'TYPE I'; setTransferType compares against it to skip repeating the command.
     */
    private int              transferType    = -1;
    private String           replyText       = EMPTY_TEXT;
    /**
     * SYST reply text cached by getSystemType and cleared only by close2.
     */
    private String           systemType      = null;
    /**
     * Listing parser chosen by getListParser, and possibly replaced by detectListParser after
     * reading the first line of a listing.
     */
    private Parser listParser = null;
    /**
     * Entry last found by a findEntry-based call or being downloaded; getSize, getString,
     * getStringValue, getPath and getRoot read from it.
     */
    private FileInfo         currentEntry    = null;

    private static final String EMPTY_PATH = "";
    private static final int CODE_FOUR         = 4;
    private static final byte MODE_COMPRESSED = 1;
    private static final int CODE_SEVEN = 7;
    private static final int CODE_SEVEN_B = 7;
    private static final int CODE_EIGHT = 8;
    private static final byte MODE_NONE     = 0;
    private static final byte MODE_BLOCK    = 2;
    private static final int CODE_NINE   = 9;
    /**
     * Bytes of the system line separator as converted by NumberParser.toByteArray; ASCII uploads
     * send CR LF in their place and ASCII downloads write them in place of CR LF.
     */
    private static final byte LINE_ENDING_BYTES[] = NumberParser.toByteArray(System
            .getProperty("line.separator"));
    private static final int MODE_ACTIVE    = 1;
    private static final int CODE_THIRTEEN = 13;
    private static final int CODE_TYPE = 14;

    private static final int CODE_CWD = 15;
    private static final int CODE_SIXTEEN = 16;
    private static final byte  CODE_THIRTEEN_B = 13;
    private static final int CODE_PASSIVE = 10;


    private static final int MAX_ARGS = 6;

    private static final int CODE_PASSIVE_OK = 2;
    public static final int CODE_OPEN = 5;
    public static final int CODE_FOUR_D = 4;
    public static final int CODE_ZERO = 0;

    /**
     * The timeout is in seconds; passiveMode fixes how every data connection of this client is
     * opened.
     */
    public FtpClient(final boolean passiveMode, final int p_timeout) {
        this.passiveMode = passiveMode;
        m_timeout = p_timeout;
    }
    /**
     * Ouverture d'un flux pour upload
     */
    private int uploadFile(File uploadFile, String remoteFile,WDCallback handler) throws IOException,WDException2 {
        // Sends one local file with STOR to remoteFile. Returns STATUS_PARTIAL (2) when the local
        // file can't be opened, 1 when the progress callback stopped the transfer and 0 when it
        // ran to the end; addListener treats both non-zero results as an interrupted transfer.
        remoteFile =normalizePath(remoteFile);
        final FileInputStream uploadFileStream;
        try {
            uploadFileStream = new FileInputStream(uploadFile);
        } catch (final IOException e) {
            return STATUS_PARTIAL;
        }
        Socket s = null;
        boolean result;
        try {
            // The data socket is ready before STOR is answered in passive mode; in active mode
            // openDataConnection waits for the server to connect after sending it.
            s = openDataConnection(CODE_SIXTEEN, messages[6],remoteFile);
            result = sendStream(uploadFileStream,s,handler);
        } finally {
            // The data socket must be closed before the reply is read, since the server sends its
            // completion reply only once the data connection has ended; row 16 accepts 1xx or 2xx,
            // and nothing is read when no data socket was opened.
            if (s!=null) {
                // Fermeture du flux de donnees
                s.close();
                // On lit la reponse de la commande de transfert
                readReply(CODE_SIXTEEN);
            }
        }
        return !result ? 1 : 0;
    }

    /**
     * Retrieves one remote entry with RETR into localFile, or into localFile/entryPath when
     * localFile is an existing directory. Returns 2 when the local file can't be created (an
     * existing read-only file included), 1 when the callback cancelled or anything failed during
     * the transfer, and 0 on success.
     */
    private int downloadFile(FileInfo remoteFile, String localFile,WDCallback handler) throws IOException,WDException2{
        File localFileDesc = new File(localFile);
        // Ouverture du flux local
        final FileOutputStream localFileStream;
        try {
            // Si fichier local existe
            if(localFileDesc.exists()){
                // si pas droit en écriture alors impossible de le créer
                if(!localFileDesc.canWrite()){
                    throw new IOException(messages[47] + localFile + messages[45]);
                }
            }
            // si un répertoire ensuite terminer le nom de fichier
            if(localFileDesc.isDirectory()){
                // A directory target gets the remote entry's path appended, and the result must
                // stay inside that directory, so an entry path such as '../x' cannot write outside
                // it; the IOException ends in STATUS_PARTIAL.
                final File localDir = localFileDesc;
                localFileDesc = new File(localDir, remoteFile.getPath());
                checkInsideDirectory(localDir, localFileDesc);
            }
            localFileStream = new FileOutputStream(localFileDesc);
        } catch (final IOException e) {
            return STATUS_PARTIAL;
        }
        // Ouverture du flux de donnees
        Socket s = null;
        try {
            boolean completed;
            try {
                // RETR is given getName, which listEntries and findEntry set to the full server
                // path of the entry; currentEntry is set so the getters describe the file being
                // downloaded.
                s = openDataConnection(CODE_CWD, messages[46],remoteFile.getName());
                currentEntry = remoteFile;
                completed = receiveStream(localFileStream,s,remoteFile,handler);
            } finally {
                // The completion reply is read only when a data socket was opened; receiveStream
                // has closed the socket's input stream by then, which closes the socket and lets
                // the server finish.
                if (s != null) {
                    readReply(CODE_CWD);
                }
            }
            return completed ? 0 : 1;
        } catch (final Exception e) {
            // on detruit le fichier local
            localFileDesc.delete();
            return 1;
        } finally {
            if (s != null) {
                s.close();
            }
        }
    }



    /**
     * Downloads a listed tree depth first into localDirectory, creating a local directory for each
     * remote one and listing it by its full server name with flag 3 (files and directories). The
     * walk stops at the first non-zero result from a file or a subdirectory and returns it; an
     * empty array returns 0.
     */
    private int downloadEntries(FileInfo[] serverDirEntries, String localDirectory,WDCallback handler )throws IOException, WDException2 {
        int result = 0;
        final int sz = serverDirEntries.length;
        for (int i = 0; i < sz; i++) {
            final FileInfo fileInfo = serverDirEntries[i];
            // Si c'est un repertoire alors il faut depiler dedans
            if(fileInfo.isDirectory()){
                // On ajoute le repertoire le repertoire courant
                String localWorkingPath = FileFactory.addTrailingSeparator(localDirectory) + fileInfo.getPath();
                // Each built path must resolve under localDirectory, so a listing name containing
                // '..' cannot reach outside it; a violation throws IOException, which ends the
                // whole download.
                checkInsideDirectory(new File(FileFactory.addTrailingSeparator(localDirectory)), new File(localWorkingPath));
                // A failure to create the local directory is only logged and the walk goes on into
                // it.
                try {
                    FileFactory.createDirectory(localWorkingPath);
                }catch (FileException e){
                    DebugLog.logException(messages[19],e);
                }
                result = downloadEntries(listEntries(fileInfo.getName(), 3, null,null), localWorkingPath,handler);
                // Si erreur sur le repertoire alors on sort
                if(result != 0){
                    return result;
                }
            }

            else {
                // On ajoute le repertoire le repertoire courant
                String path = FileFactory.addTrailingSeparator(localDirectory) + fileInfo.getPath();
                checkInsideDirectory(new File(FileFactory.addTrailingSeparator(localDirectory)), new File(path));
                result = downloadFile(fileInfo, path,handler);
                // Si erreur sur le fichier alors on sort
                if(result != 0){
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Verifie que le chemin local construit reste dans le repertoire de base
     */
    private static void checkInsideDirectory(final File baseDir, final File target) throws IOException {
        // Compares canonical paths, so '..' segments and symbolic links are resolved first. The
        // base gets a trailing separator so that base '/data/a' does not accept '/data/ab/f'.
        // Example: base '/data' and target '/data/../etc/f' canonicalize to '/etc/f', which throws
        // IOException with the target path; a target equal to the base is rejected too, because
        // '/data' does not start with '/data/'.
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!target.getCanonicalPath().startsWith(basePath)) {
            throw new IOException(target.getPath());
        }
    }

    /**
     * Medthode permettant d'uploader des fichiers sur le serveur FTP
     */
    private int uploadFiles(File[] localFiles, String path,WDCallback handler )throws IOException, WDException2 {
        // Uploads local files and directories beneath the server path. Each directory is first
        // created remotely with setRoot, whose failure (for instance because it already exists) is
        // ignored, then its children are uploaded recursively; the walk stops at the first
        // non-zero uploadFile result and returns it.
        int result = 0;
        int sz = localFiles.length;
        for (int i = 0; i < sz; i++) {
            final File fileInfo = localFiles[i];
            if(fileInfo.isDirectory()){
                final String serverWorkingPath = normalizePath(path) + "/" + fileInfo.getName();
                try {
                    setRoot(serverWorkingPath);
                } catch (final Exception e) {
                    // echec ignore
                }
                result = uploadFiles(fileInfo.listFiles(), serverWorkingPath,handler);
                if(result != 0){
                    return result;
                }
            }
            else {
                result = uploadFile(fileInfo, normalizePath(path) + "/" + fileInfo.getName(),handler);
                if(result != 0){
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Adds up the sizes from the listing of the directory and, recursively, of each subdirectory,
     * at the cost of one LIST round trip per directory; a null listing counts as 0. It only
     * supplies the progress total before a directory download.
     */
    private long computeSize(FileInfo fi) throws  IOException,WDException2 {
        DebugLog.assertTrue(fi.isDirectory(),messages[48]);
        long result=0;
        int sz = 0;
        final FileInfo[] tlistEntries = listEntries(fi.getName(), 3, null,null);
        if(tlistEntries != null){
            sz = tlistEntries.length;
        }
        for (int i = 0; i < sz; i++) {
            final FileInfo info = tlistEntries[i];
            // Si c'est un repertoire alors il faut depiler dedans
            if(info.isDirectory()){
                // On ajoute le repertoire le repertoire courant
                result += computeSize(info);
            }
            else {
                result += info.getSize();
            }
        }
        return result;
    }

    private WDObjet invokeCallback(WDCallback handler , FileInfo fileInfo, WDObjet byteTransferred){
        WDObjet wdres;
        // On execute le callback
        int sz = Math.min(handler.getParameterCount(), 6);
        WDObjet froam[] = new WDObjet[sz];
        if (sz>0)
        {
            for (int i=1;i<=sz;i++) {
                switch (i) {
                    case 1: froam[i - 1] = WDCallback.fromString(fileInfo.getPath());
                        break;
                    case 2: froam[i - 1] = WDCallback.fromLong(fileInfo.getSize());
                        break;
                    case 3: froam[i - 1] = WDCallback.fromString(fileInfo.getDisplayName());
                        break;
                    case 4: froam[i - 1] = WDCallback.fromString(fileInfo.getDate());
                        break;
                    case 5: froam[i - 1] = WDCallback.fromString(fileInfo.getTime());
                        break;
                    case 6:
                        if (byteTransferred != null) {
                            froam[i - 1] = byteTransferred;
                        } else {
                            froam[i - 1] = WDCallback.fromInt(CODE_ZERO);
                        }
                }
            }
        }
        wdres = handler.execute(froam);
        // A null or void result counts as true, so a callback that returns nothing never stops the
        // listing.
        if(wdres==null || wdres instanceof WDVoid){
            wdres = new WDBooleen(true);
        }
        return wdres;
    }


    /**
     * Adds one detail line after CRLF: the network error text when replyAvailable is set (callers
     * pass their isNetworkError flag here), else the server's reply when there is one, else
     * nothing.
     */
    private String buildErrorMessage(String msg, final String reply, final boolean replyAvailable) {
        if(replyAvailable){
            msg += messages[17] + MessageResources.getUnformattedMessage(messages[18]);
        }
        else if(reply != null && !reply.equals(EMPTY_TEXT)){
            msg += messages[17] + MessageResources.getMessage(messages[16],reply);
        }
        return msg;
    }

    private void prepareTransfer(int type, long total ) throws IOException, WDException2 {
        // Resets the progress counters, stores the total passed to progress callbacks and switches
        // TYPE only when it differs from the last one sent.
        bytesTransferred = 0;
        totalSize = total;
        setTransferType(type);
    }

    /**
     * Writes 'command argument' or just 'command' followed by CRLF, and always reads the reply in
     * the finally block, so a later command never reads this one's reply. Without a control
     * connection nothing is sent and replyCode stays NO_REPLY after the reset.
     */
    private void sendCommand(int code ,String command, final String argument) throws WDException2, IOException{
        resetReply();
        if (writer != null) {
            try {
                if (argument != null) {
                    writer.print(command + " " + argument + messages[17]);
                } else {
                    writer.print(command + messages[17]);
                }
                writer.flush();
            } finally {
                readReply(code);
            }
        }
    }

    /**
     * Copies the local file to the data socket in BUFFER_SIZE chunks, converting line endings in
     * ASCII mode and calling the progress callback after each chunk. Returns false when the
     * callback answered false, which the caller reports as a cancelled upload.
     */
    private boolean sendStream(FileInputStream uploadFileStream,Socket s,WDCallback handler ) throws IOException, WDException2{
        BufferedInputStream uploadFileStream1=null;
        BufferedOutputStream outstream=null;
        boolean result = true;
        try {
            uploadFileStream1 = new BufferedInputStream(uploadFileStream);
            outstream = new BufferedOutputStream(new DataOutputStream(	s.getOutputStream()));
            final byte[] buff = new byte[BUFFER_SIZE];
            int read = 0;
            byte[] saved_buff = null;
            int matchedEol = 0;
            // Ends at end of file or as soon as the callback has answered false.
            while (!((read = uploadFileStream1.read(buff)) <= 0) && result){
                // In ASCII mode each occurrence of the system separator goes out as CR LF and
                // other bytes unchanged; with the single-byte LF separator, 'a',LF,'b' goes out as
                // 'a',CR,LF,'b'. matchedEol counts the separator bytes matched so far and count
                // the ones matched at this position; a full match writes CR LF and moves i past
                // them.
                if (transferType == TYPE_ASCII){
                    for (int i = 0; i < read; i++) {
                        int match = 1;
                        int count = 0;
                        // Verifier la fin de ligne
                        while ((matchedEol < LINE_ENDING_BYTES.length) && (i+matchedEol < read)) {
                            if (buff[i + matchedEol] == LINE_ENDING_BYTES[matchedEol]) {
                                match = 1;
                                count++;
                                ++matchedEol;
                            } else {
                                match = 0;
                                break;
                            }
                        }
                        if (match==1) {
                            // end trouver
                            if (matchedEol == LINE_ENDING_BYTES.length) {
                                // bien une fin de ligne CR + LF
                                outstream.write(CODE_THIRTEEN_B);
                                outstream.write(LINE_FEED);
                                // Next
                                matchedEol = 0;
                                saved_buff = null;
                                // On fais avancer l'indicateur de boucle(fin de ligne)
                                i = i + count - 1;
                            } else {
                                // A separator that only partly matched before the chunk ended is
                                // copied into saved_buff, which is written out after the byte
                                // loop.
                                saved_buff = new byte[count];
                                int jr = 0;
                                while (jr < count) {
                                    saved_buff[jr] = buff[i + jr];
                                    ++jr;
                                }
                            }
                        } else {
                            if (saved_buff != null){
                                outstream.write(saved_buff);
                                saved_buff = null;
                            }
                            outstream.write(buff[i]);
                            matchedEol = 0;
                        }
                    }
                } else{
                    outstream.write(buff, 0, read);
                }
                if (saved_buff != null){
                    outstream.write(saved_buff);
                }
                // Counts bytes read from the local file, before any CR LF expansion, so in ASCII
                // mode the reported progress can be below the bytes actually sent.
                bytesTransferred += read;
                //Callback a faire
                if(handler!= null){
                    // A callback with one parameter gets the total, one with two or more gets the
                    // total and the bytes done, one with none gets an empty array; a null answer
                    // leaves the transfer going.
                    int nbParam = Math.min(handler.getParameterCount(), 2);
                    WDObjet[] values = new WDObjet[nbParam];
                    switch (nbParam){
                        case 1 :
                            values[0] = WDCallback.fromLong(totalSize);
                            break;
                        case 2 :
                            values[0] = WDCallback.fromLong(totalSize);
                            values[1] = WDCallback.fromLong(bytesTransferred);
                            break;
                    }
                    WDObjet response = handler.execute(values);
                    if(response != null){
                        result = response.getBoolean();
                    }
                }
            }
        } finally {
            if (uploadFileStream1 != null) {
                uploadFileStream1.close();
            }
            // Flushing and closing the output stream closes the data socket, which is how the
            // server learns that the file has ended.
            if (outstream != null) {
                outstream.flush();
                outstream.close();
            }
        }
        return result;
    }

    /**
     * Copies the data socket into the local file in full BUFFER_SIZE chunks, converting CR LF in
     * ASCII mode and calling the progress callback after each chunk. Returns false when the
     * callback answered false.
     */
    private boolean receiveStream(FileOutputStream downloadFileStream,Socket s,FileInfo info,WDCallback handler) throws IOException {
        boolean result = true;
        BufferedOutputStream downloadFileStream1 = new BufferedOutputStream(downloadFileStream);
        BufferedInputStream istream = null;
        try {
            istream = new BufferedInputStream(new DataInputStream(s.getInputStream()));
            // Taille buffer en lecture
            final byte[] buff = new byte[BUFFER_SIZE];
            boolean isPartialCRLF = false;
            int bytesRead = 0;
            int totalBytesRead = 0;
            while (((bytesRead = istream.read(buff, 0, BUFFER_SIZE)) >= 0) && result) {
                totalBytesRead = bytesRead;
                // On remplit le buffer de lecture
                while ((bytesRead >= 0) && (totalBytesRead < BUFFER_SIZE)) {
                    bytesRead = istream.read(buff, totalBytesRead,BUFFER_SIZE - totalBytesRead);
                    totalBytesRead += Math.max(0, bytesRead);
                }
                bytesTransferred += totalBytesRead;
			    /*
	             * Write the data to the output file
	             */
                if (transferType == TYPE_ASCII) {  // CAS DU MODE ASCII
                    for (int i = 0; i < totalBytesRead; i++){
                        final boolean isLF = (buff[i] == LINE_FEED);
                        if (isPartialCRLF){
                            // Si retour chariot alors on le reecrit
                            if (isLF) {
                                downloadFileStream1.write(LINE_ENDING_BYTES, 0, LINE_ENDING_BYTES.length);
                            } else {
                                downloadFileStream1.write(CODE_THIRTEEN_B);
                            }
                        }
                        isPartialCRLF = (buff[i] == CODE_THIRTEEN_B);
                        if (!isPartialCRLF && !isLF) {
                            // On ecrit le byte courant
                            downloadFileStream1.write(buff[i]);
                        }
                    }
                } else {
                    downloadFileStream1.write(buff, 0, totalBytesRead);
                }

                /*
	             * Notify View
	             */
                if(handler!= null){
                    int nbParam = Math.min(handler.getParameterCount(), 2);
                    WDObjet[] values = new WDObjet[nbParam];
                    switch (nbParam){
                        case 1 :
                            values[0] = WDCallback.fromLong(totalSize);
                            break;
                        case 2 :
                            values[0] = WDCallback.fromLong(totalSize);
                            values[1] = WDCallback.fromLong(bytesTransferred);
                            break;
                    }
                    WDObjet response = handler.execute(values);
                    if(response != null){
                        result = response.getBoolean();
                    }
                }
            }
            // A CR held back at the very end of the stream has no following byte and is written as
            // is.
            if (transferType == TYPE_ASCII && isPartialCRLF){
                downloadFileStream1.write(CODE_THIRTEEN_B); // file terminated with CR
            }
        }
        finally {
            // Closing the socket's input stream also closes the data socket, which the caller
            // relies on before reading the completion reply.
            if (istream != null){
                istream.close();
            }
            if (downloadFileStream1 != null){
                downloadFileStream1.flush();
                downloadFileStream1.close();
            }
        }
        return result;

    }

    /**
     * Filtrage d'un nom suivant un pattern pour un fichier en particulier
     */
    private boolean matchesEntry(Pattern filter, String fileName, FileInfo fileInfo,int flags) {
        // Runs three checks in order and stops at the first one that fails: the entry's path must
        // be neither empty nor '.', must match filter when one is given, and must pass the flags
        // mask, with bit 2 for directories and bit 1 for files. So flags 3 keeps both, 2 only
        // directories and 1 only files.
        boolean matches = true;
        for(int iFlag =1; iFlag <= 3 && matches ; iFlag++){
            switch (iFlag){
                case 1:
                    // On ignore les entrees sans nom ou speciales
                    if(fileInfo.getPath().compareTo(EMPTY_TEXT) == 0 || fileInfo.getPath().compareTo(messages[0]) == 0 ){
                        matches = false;
                    }
                    break;
                case 2 :
                    if(filter != null){
                        matches = filter.matcher(fileInfo.getPath()).matches();
                    }else{
                        matches = true;
                    }
                    break;
                case 3 :
                    if(((flags & 2) == 2 && fileInfo.isDirectory() )||
                            ((flags & 1) == 1 && ! fileInfo.isDirectory()) ) {
                        matches = true;
                    }else{
                        matches = false;
                    }
                    break;
            }
        }
        return matches;
    }

    /**
     * Listing des fichiers suivant le flags plus un nom
     */
    private FileInfo[] listEntries(String filePath,int flags ,WDCallback handler ,WDObjet handler_us) throws IOException, WDException2 {
        // Lists filePath with LIST over a data connection, parses each line with listParser,
        // filters by wildcard and flags, and returns the accepted entries with names set to full
        // server paths; the result is never null. With a callback, each accepted entry is reported
        // as it is read, and a false answer ends the listing early while keeping the entries
        // collected so far.
        List<FileInfo> allFiles = new ArrayList<FileInfo>(500);
        String serverFilePath = normalizePath(filePath);
        String pattern = FileFactory.extractPart(serverFilePath, 12);
        Pattern compiledPattern = null;
        // Si le nom de fichier contient un pattern => on le transforme et en chemin véritable
        if (pattern.indexOf('*') != -1 || pattern.indexOf('?') != -1){
            final String expressionFiltrage = StringEscaper.wildcardToRegex(pattern, true);
            compiledPattern = Pattern.compile(expressionFiltrage, Pattern.CASE_INSENSITIVE);
            serverFilePath = normalizePath(FileFactory.extractPart(serverFilePath, 2));
        }
        // On cherche le parser qui va bien
        listParser = getListParser();
        Socket s = null;
        BufferedReader reader = null;
        try {
            s = openDataConnection(CODE_LISTING, messages[21], serverFilePath);
            reader = new BufferedReader(new InputStreamReader(s.getInputStream()));
            String line = reader.readLine();
            String realNameInListing = null;
            // An empty first line or an empty listing returns no entries; otherwise the first line
            // may switch to a different parser before any line is parsed.
            if (line != null && line.length() > 0) {
                detectListParser(line);
                while (line != null) {
                    final FileInfo fileInfo = listParser.parse(null,line);
                    // On traite le cas ou on a sur une ligne que le nom du répertoire
                    if(fileInfo != null){
                        // The prefix for entry names is fixed from the first parsed entry: with no
                        // wildcard and a first entry whose path equals the requested part, the
                        // prefix is the path from extractPart(..., 2); otherwise it is the listed
                        // path itself. A '/' is added unless the prefix is empty, so listing 'pub'
                        // with a first entry 'a.txt' names it 'pub/a.txt'.
                        if (realNameInListing == null){
                            if (!fileInfo.getPath().equals(EMPTY_PATH) && compiledPattern==null) {
                                if(fileInfo.getPath().equalsIgnoreCase(pattern)){
                                    realNameInListing=normalizePath(FileFactory.extractPart(serverFilePath, 2));
                                }
                                else{
                                    realNameInListing=serverFilePath;
                                }
                            }
                            else{
                                realNameInListing =serverFilePath;
                            }
                            if (!realNameInListing.equals(EMPTY_TEXT) && !realNameInListing.endsWith("/")) {
                                realNameInListing = realNameInListing + "/";
                            }
                        }
                        // Filtrage de l'entree
                        if(matchesEntry(compiledPattern,pattern, fileInfo,flags)){
                            fileInfo.setName(realNameInListing + fileInfo.getPath());
                            allFiles.add(fileInfo);
                            // On fait l'appel du handle si necessaire
                            if(handler!=null){
                                if(!invokeCallback(handler,fileInfo,handler_us).getBoolean()){
                                    break;
                                }
                                // The callback may have ended the session; going on without a
                                // control connection throws the lost-connection error.
                                if(!isOpen()){
                                    throw new WDException2(MessageResources.getUnformattedMessage(messages[42]));
                                }
                            }
                        }
                    }else{
                        DebugLog.log(messages[43] + line);
                    }
                    line = reader.readLine();
                }
            }

        } finally {
            if (reader != null) {
                reader.close();
            }
            if (s != null) {
                s.close();
                // Lecture de la reponse pour fermerture
                if(isOpen()){
                    readReply(CODE_LISTING);
                }
            }
        }
        final FileInfo[] files = new FileInfo[allFiles.size()];
        return allFiles.toArray(files);
    }

    /**
     * In passive mode the client connects first and then sends the command; in active mode it
     * listens, announces itself with PORT, sends the command and then waits up to m_timeout
     * seconds for the server to connect. A passive connect that doesn't finish in time becomes
     * SocketTimeoutException, which callers report as a network error. The listening socket is
     * closed in every case, while the returned data socket is the caller's to close.
     */
    private Socket openDataConnection(int code, final String command, final String argument) throws IOException, WDException2{
        Socket socket = null;
        ServerSocket serverSocket = null;
        try {
            if(passiveMode){
                socket = openPassiveConnection();
                if (socket == null) {
                    throw new SocketTimeoutException();
                }
                sendCommand(code,command,argument);
            }
            else{
                serverSocket = openActiveServer();
                serverSocket.setSoTimeout(m_timeout *1000);
                sendCommand(code, command, argument);
                socket = serverSocket.accept();
            }
        } finally {
            if (serverSocket != null) {
                serverSocket.close();
            }
        }
        return socket;
    }

    private Socket connectWithTimeout( String host,int port){
        // Runs the connect on a daemon SocketConnector thread and waits up to m_timeout seconds;
        // the result is whatever sits in slot 0 after the wait, so null means nothing was stored
        // in time. As a daemon, a thread still blocked in connect does not keep the process alive.
        final Socket[] resultSocket = new Socket[1];
        Thread t = new SocketConnector(this,resultSocket,host,port);
        t.setDaemon(true);
        t.start();
        try{
          t.join(m_timeout *1000);
        } catch (final InterruptedException e) {
            //Dont Care
        }
        return resultSocket[0];
    }

    /**
     * Reads lines until one that ends a reply, skipping blank lines and keeping the continuation
     * lines of a multi-line reply in replyText. End of stream throws WDException2 with empty text.
     * replyCode takes the first digit of the final line, e.g. 3 for '331 Password required', and
     * unless code is NO_REPLY that digit must appear in replyCodeTable[code], else WDException2
     * carries the reply text.
     */
    private void readReply(int code) throws WDException2,IOException {
        final StringBuffer sb = new StringBuffer();
        String line;
        // Lecture du socket en attendant une fin de messsage
        do {
            // On saute les lignes vides
            line = reader.readLine();
            while(line != null && line.length()==0){
                line = reader.readLine();
            }
            if(line==null){
               throw new WDException2(EMPTY_TEXT);
            }
            sb.append(line).append("\n");
        } while (!isReplyLine(line));
        replyText = sb.toString();
        replyCode = parseReplyCode(line);
        // Est-ce la bonne repone ?
        if(code != NO_REPLY){
            boolean isGoodResponse = false;
            int[] tableCode  = replyCodeTable[code];
            for(int i : tableCode){
                if(replyCode == i){
                    isGoodResponse = true;
                    break;
                }
            }
            if(!isGoodResponse){
                throw new WDException2(replyText);
            }
        }
    }

    /**
     * Performs the login: USER with the first argument must get 2xx or 3xx (row 0), then PASS with
     * the second argument is sent in both cases and must get 2xx (row 1). Any other reply throws
     * WDException2 with the server's text, which connect reports as a connection failure.
     */
    private void renameFile(String orginalFilename,String newFilename) throws WDException2, IOException{
        sendCommand(0, messages[27], orginalFilename);
        if(replyCode == 3 || replyCode == 2){
            sendCommand(1, messages[28], newFilename);
            // La reponse du deuxieme
            if(replyCode != 2){
                throw new WDException2(replyText);
            }
        }else{
            throw new WDException2(replyText);
        }
    }

    /**
     * Sends 'TYPE A' for TYPE_ASCII and 'TYPE I' for any other value, skipping the command when
     * type equals the cached transferType. Since a binary switch stores MODE_NONE (0), repeated
     * calls with TYPE_DEFAULT are skipped, while TYPE_IMAGE or TYPE_BINARY send 'TYPE I' again on
     * each call.
     */
    private void setTransferType(int type)  throws IOException, WDException2  {
        if(type != transferType){
            if( type == TYPE_ASCII ){
                sendCommand(CODE_TYPE, messages[49],"A");
                transferType = TYPE_ASCII;
            }else{
                sendCommand(CODE_TYPE, messages[49],"I");
                transferType = MODE_NONE;
            }
        }
    }

    /**
     * Chosen once per connection: DirectoryListingParser when the SYST text starts with 'UNIX' in
     * any case, DateParser otherwise; SYST is sent only on first use.
     */
    private Parser getListParser() throws IOException, WDException2 {
        if(listParser == null){
            // On regarde si on peut detecter le système
            if(isDirectoryListingSystem() ){
                listParser = new DirectoryListingParser();
            }
            else{
                listParser = new DateParser();
            }
        }
        return listParser;
    }

    /**
     * Detection da la ligne pour changer de parser si besoin
     */
    private void detectListParser(final String line ) throws IOException, WDException2{
        // When the current parser reports itself not enabled and
        // DirectoryListingParser.isListingLine recognizes the first listing line, a
        // DirectoryListingParser takes over for this and later listings.
        final Parser parser = getListParser();
        if(!parser.isEnabled()){
            if(DirectoryListingParser.isListingLine(line)){
                listParser = new DirectoryListingParser();
            }
        }
    }

    /**
     * Obtention des informations d'un fichier ou repertoire en particulier
     */
    private FileInfo findEntry(String fileName) throws IOException, WDException2{
        // Looks up one entry by listing its path and parsing the first line, falling back to a
        // search in the parent's listing; returns null when neither finds it.
        FileInfo result;
        Socket s = null;
        String filePath = normalizePath(fileName);
        // On cherche si on trouve une ligne plus le listing en question
        BufferedReader reader = null;
        String line = null;
        try {
            // On envoie la commande pour avoir les details en cours
            s = openDataConnection(CODE_LISTING, messages[21], filePath);
            reader = new BufferedReader(new InputStreamReader(s.getInputStream()));
            line = reader.readLine();
            // A leading 'total' summary line, in any case, is skipped so the first real entry is
            // parsed.
            if(line!=null && line.toLowerCase().startsWith(messages[20])){
                line = reader.readLine();
            }
        }
        finally {
            if (reader != null) {
                reader.close();
            }
            if (s != null) {
                s.close();
                readReply(CODE_LISTING);
            }
        }
        if( line != null && line.length() >0){
            detectListParser(line);
            final FileInfo currentFileInfo = listParser.parse(null,line);
            // An unparseable line means the listing gives no usable entry for this path, so the
            // parent's listing is searched instead.
            if (currentFileInfo == null) {
                return findEntryInList(filePath);
            }
            String pattern = FileFactory.extractPart(filePath, 12);
            // On chercher une ligne
            if(currentFileInfo.getPath().equals(EMPTY_TEXT)) {
                currentFileInfo.setPath(pattern);
            }
            else if(!currentFileInfo.getPath().equalsIgnoreCase(pattern)) {
               result=findEntryInList(filePath);
                if(result != null) {
                    return result;
                }
            }
            currentFileInfo.setName(filePath);
            return currentFileInfo;
        }
        // An empty listing counts as not found only after a 2xx reply; any other reply throws
        // WDException2.
        if(replyCode!=2){
            throw new WDException2(EMPTY_TEXT);
        }
        result=findEntryInList(filePath);
        return result;
    }

    /**
     * Sends SYST once and caches the reply text after its first four characters (code and space);
     * '215 UNIX Type: L8' caches 'UNIX Type: L8' with the newline readReply added, and
     * isDirectoryListingSystem tests that text for a 'UNIX' prefix.
     */
    private String getSystemType() throws IOException, WDException2  {
        if(systemType == null){
            sendCommand(CODE_THIRTEEN, messages[14],null);
            if(replyCode == 2){
                systemType = replyText.substring(4);
            }
            else{
                throw new WDException2(replyText);
            }
        }
        return systemType;
    }

    /**
     * Turns backslashes into slashes, trims, collapses '//' through StringEscaper.replace and
     * drops one trailing slash unless the path is just '/'; null becomes empty. Example: '
     * \pub\docs\ ' becomes '/pub/docs'.
     */
    private final String normalizePath(String filePath) {
        if(filePath != null){
            filePath = StringEscaper.replace(filePath,"\\","/").trim();
            filePath = StringEscaper.replace(filePath,"//","/");
            if(filePath.endsWith("/") && filePath.length() > 1 ){
                filePath = filePath.substring(0,filePath.length()-1);
            }
        }
        else{
            return EMPTY_PATH;
        }
        return filePath;
    }

    private boolean isDirectoryListingSystem()  throws IOException, WDException2  {
        return getSystemType().toUpperCase().startsWith(messages[22]);
    }

    private Socket openPassiveConnection() throws IOException, WDException2  {
        sendCommand(CODE_PASSIVE, messages[31],null);
        final String ip[] = new String[MAX_ARGS ];
        replyText = replyText.substring(replyText.indexOf('(') + 1, replyText.indexOf(')'));
        final StringTokenizer tk = new StringTokenizer(replyText, ",");
        int i = 0;
        while(i < MAX_ARGS){
            ip[i] = tk.nextToken();
            i++;
        }
        // On recupere le nom du serveur
        final String serverName = ip[0] + "." + ip[1] + "." + ip[2] + "." + ip[3] ;
        final int serverPort = (Integer.parseInt(ip[4]) << 8)  + Integer.parseInt(ip[5]);
        return connectWithTimeout(serverName,serverPort);
    }

    /**
     * True only for a digit in each of the first three places and a space in the fourth, as on the
     * final line of an FTP reply: '230-Welcome' is a continuation line and '230 Logged in' ends
     * the reply.
     */
    private boolean isReplyLine(final String line) {
        boolean result = true;
        if(line != null && line.length() >= 4){
            if(line.charAt(3) == ' '  && Character.isDigit(line.charAt(0))
                    && Character.isDigit(line.charAt(1)) && Character.isDigit(line.charAt(2))) {
                result = true;
            }
            else{
                result = false;
            }
        }
        else{
            result = false;
        }
        return result;
    }

    /**
     * Returns the value of the first character when it is a digit, else 0; '550 No such file'
     * gives 5.
     */
    private int parseReplyCode(String line ) {
        int code = CODE_ZERO;
        if(line != null && line.length() >0){
            final char c = line.charAt(0);
            if(Character.isDigit(c)){
                code = Integer.parseInt(String.valueOf(c));
                if(code<1&& code >= 0){
                    code = 0;
                }
            }
        }
        else{
            code = CODE_ZERO;
        }
        return code;
    }

    /**
     * Sends QUIT; row 3 already requires 2xx, so the check after it only fails on its own when
     * nothing was sent and replyCode is still NO_REPLY.
     */
    private void endSession() throws  IOException, WDException2  {
        sendCommand(3,messages[26],null);
        if(replyCode != 2){
            throw new WDException2(replyText);
        }
    }

    /**
     * Splits at the last '/' into parent (slash kept) and name: 'pub/docs' gives 'pub/' and
     * 'docs', and a path without '/' lists ''. The parent is listed with flag 2, so only directory
     * entries can be returned, and names match case-insensitively. Any error, a failed listing
     * included, yields null.
     */
    private FileInfo findEntryInList(final String lastFilePath) {
        try {
            // On met le bon patern du nom de fichier.
            int index_slash = lastFilePath.lastIndexOf("/");
            String parentPath = "";
            String fileName = lastFilePath;
            if (index_slash >= 0) {
                parentPath = lastFilePath.substring(0, index_slash + 1);
                fileName = lastFilePath.substring(index_slash + 1, lastFilePath.length());
            }
            final FileInfo[] lastfilelist = listEntries(parentPath, 2, null, null);
            if (lastfilelist != null) {
                final int nb = lastfilelist.length;
                for (int i = 0; i < nb; i++) {
                    final FileInfo fi = lastfilelist[i];
                    if (fi.getPath().equalsIgnoreCase(fileName)) {
                        return fi;
                    }
                }
            }
        } catch (final Exception e) {
        }
        return null;
    }

    private void resetReply() {
        replyCode = NO_REPLY;
        replyText = EMPTY_TEXT;
    }

    /**
     * Ouverture d'un serveur local pour une connexion de donnees active
     */
    private ServerSocket openActiveServer() throws IOException, WDException2 {
        // Listens on a free local port and announces it with PORT as the control socket's own
        // address plus the port split into high and low bytes; port 50000 becomes '...,195,80'
        // since 195*256+80 = 50000. The parsing loop expects a dotted four-part local address, and
        // the caller closes the returned socket.
        final int[] address = new int[MAX_ARGS];
        final String hostAddress = controlSocket.getLocalAddress().getHostAddress();
        final StringTokenizer tk = new StringTokenizer(hostAddress, ".");
        int i = 0;
        while (i < 4) {
            address[i] = Integer.parseInt(tk.nextToken());
            i++;
        }
        final ServerSocket serverSocket = new ServerSocket(0);
        final int localPort = serverSocket.getLocalPort();
        address[4] = (0xff00 & localPort) >> 8;
        address[5] = localPort & 0xff;
        final StringBuffer sb = new StringBuffer();
        for (int j = 0; j < address.length; j++) {
            sb.append(address[j]);
            if (j < address.length - 1) {
                sb.append(",");
            }
        }
        sendCommand(CODE_PORT, messages[15], sb.toString());
        return serverSocket;
    }


    /**
     * Implementation interface Storage
     */

    @Override
    public int execute(String command, CallbackHandler proc,int flags,WDObjet uobj) throws DatabaseException {

        // Listing des fichiers
        boolean isNetworkError = false;
        // A callback is built only when proc is given and its text isn't empty; without one the
        // listing runs to the end.
        final WDCallback callback = proc!=null && proc.toString().equals(EMPTY_TEXT)==false ? WDCallback.create(proc, -1) : null;

        try {
            final FileInfo[] fileInfos = listEntries(command, flags, callback, uobj);
            // Returns the number of accepted entries. A timeout is reported as a network error,
            // other I/O or protocol failures with the server's last reply, both under the
            // file-not-found message for command.
            return fileInfos.length;
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
        } catch(IOException | WDException2 e) {
            isNetworkError = false;
        }
        /*
         * On traite les erreurs
         */
        String msg = MessageResources.getMessage(messages[7],command);
        msg = buildErrorMessage(msg,getReplyText(),isNetworkError);
        throw new DatabaseException(msg);
    }

    @Override
    public long getSize() throws DatabaseException {
        // Size of the entry last looked up or downloaded, 0 before any.
        if(currentEntry == null){
            return 0;
        }
        return currentEntry.getSize();
    }

    @Override
    public String getString(final int alias) throws DatabaseException {
        // Contrôle de l'alias
        if(alias!= 0){
            // Only alias 0 is accepted; any other value is passed to WDErreurManager.raiseError.
            WDErreurManager.raiseError(MessageResources.getMessage(messages[5],String.valueOf(alias)));
        }
        if(currentEntry==null) {
            return messages[44];
        }
        return currentEntry.getTime();
    }

    @Override
    public String getStringValue(final int alias, boolean value_formatee) throws DatabaseException {
        // Contrôle de l'alias
        if(alias!= 0){
            WDErreurManager.raiseError(MessageResources.getMessage(messages[5],String.valueOf(alias)));
        }
        if(currentEntry != null) {
            // Gives the formatted or the raw date of the entry last looked up, depending on
            // value_formatee.
            return value_formatee ? currentEntry.getFormattedDate() : currentEntry.getDate();
        }
        else {
            return value_formatee?messages[3]:messages[4];
        }
    }

    @Override
    public String readString(final String fileName, final int alias) throws DatabaseException {
        // Contrôle de l'alias
        if(alias!= 0){
            WDErreurManager.raiseError(MessageResources.getMessage(messages[5],String.valueOf(alias)));
        }
        boolean isNetworkError = false;
        String currentDir = "";
        try {
            // Looks fileName up, stores it as currentEntry and returns its time; an entry that
            // isn't found, or whose time is empty, ends in the not-found error.
            final FileInfo result = findEntry(fileName);
            if(result != null){
                currentEntry = result;
                currentDir = result.getTime();
            }
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
        } catch(IOException | WDException2 e) {
            isNetworkError = false;
        }
        if(currentDir.equals(EMPTY_PATH)){
            String msg = MessageResources.getMessage(messages[7],fileName);
            msg = buildErrorMessage(msg,getReplyText(),isNetworkError);
            throw new DatabaseException(msg);
        }
        return currentDir;
    }

    @Override
    public String readStringValue(String fileName, int alias, boolean value_formatee) throws DatabaseException {
        // Contrôle de l'alias
        if(alias!= 0){
            WDErreurManager.raiseError(MessageResources.getMessage(messages[5],String.valueOf(alias)));
        }
        boolean isNetworkError = false;
        String date = EMPTY_TEXT;
        try {
            // Same lookup as readString but returns the date, formatted when value_formatee is
            // set; an empty date is treated as failure.
            final FileInfo result = findEntry(fileName);
            if(result != null){
                currentEntry = result;
                date =value_formatee ? result.getFormattedDate() : result.getDate();
            }
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
        } catch(IOException | WDException2 e) {
            isNetworkError = false;
        }
        if(date.equals(EMPTY_TEXT)){
            String msg = MessageResources.getMessage(messages[7],fileName);
            msg = buildErrorMessage(msg,getReplyText(),isNetworkError);
            throw new DatabaseException(msg);
        }
        return date;
    }

    @Override
    public void delete(String serverDir) throws DatabaseException {
        // Removes a remote directory tree: each listed subdirectory goes through this method
        // recursively and each file through create, which sends DELE with the entry's full path;
        // entries named '' or '.' are skipped. Then a last command is sent for the directory
        // itself with row 7, so only a 2xx reply counts as success.
        boolean isNetworkError = false;
        boolean result = false;
        try {
            final FileInfo[] entries = listEntries(serverDir, 3, null, null);
            if (entries != null && entries.length > 0) {
                for (FileInfo entry : entries) {
                    final String name = entry.getPath();
                    if (!name.equals(EMPTY_TEXT) && !name.equals(messages[0])) {
                        // Suppression recursive du contenu
                        if (entry.isDirectory()) {
                            delete(entry.getName());
                            continue;
                        }
                        create(entry.getName());
                    }
                }
            }
            sendCommand(CODE_SEVEN, messages[1], normalizePath(serverDir));
            result = replyCode == 2;
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
        } catch (IOException | WDException2 e) {
            result = false;
        }
        if (!result) {
            String msg = MessageResources.getMessage(messages[2], serverDir);
            msg = buildErrorMessage(msg, getReplyText(), isNetworkError);
            throw new DatabaseException(msg);
        }
    }

    @Override
    public void setValue(String command, WDObjet reply) throws DatabaseException {
        boolean isNetworkError = false;
        boolean result = false;
        String argument = null;
        try {
            // Sends a raw command line: text before the first space is the command and the rest
            // its argument, so 'SITE CHMOD 644 f' sends 'SITE' with 'CHMOD 644 f' and 'NOOP '
            // sends 'NOOP' alone. Any reply is read (NO_REPLY), success is a first digit from 1 to
            // 3, and the full reply text goes into reply.
            final int index = command.indexOf(" ");
            if (index != -1) {
                if (index + 1 < command.length()) {
                    argument = command.substring(index + 1, command.length());
                }
                command = command.substring(0, index);
            }
            sendCommand(NO_REPLY, command, argument);
            result = getReplyCode() >= 1 && getReplyCode() <= 3;
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
        } catch (IOException | WDException2 e) {
            result = false;
        }
        if (!result) {
            String msg = MessageResources.getUnformattedMessage(messages[32]);
            msg = buildErrorMessage(msg, getReplyText(), isNetworkError);
            throw new DatabaseException(msg);
        }
        reply.setValeur(getReplyText());
    }

    @Override
    public void writeBlock(String command, WDObjet reply, WDObjet received, int type, byte[] dataToSend) throws DatabaseException {
        boolean isNetworkError = false;
        boolean result = false;
        try {
            String argument = null;
            // Unlike setValue, a trailing space gives an empty argument, so 'LIST ' is sent as
            // 'LIST ' followed by CRLF.
            final int index = command.indexOf(" ");
            if (index != -1) {
                argument = command.substring(index + 1, command.length());
                command = command.substring(0, index);
            }
            setTransferType(type);
            OutputStream out = null;
            BufferedInputStream in = null;
            Socket s = null;
            try {
                s = openDataConnection(NO_REPLY, command, argument);
                if (getReplyCode() >= 1 && getReplyCode() <= 3) {
                    if (dataToSend != null) {
                        // Envoi des donnees
                        out = new BufferedOutputStream(s.getOutputStream());
                        out.write(dataToSend, 0, dataToSend.length);
                    } else if (received != null) {
                        // Reception des donnees
                        in = new BufferedInputStream(s.getInputStream());
                        out = new ByteArrayOutputStream(4096);
                        final byte[] buff = new byte[4096];
                        int read;
                        while ((read = in.read(buff)) != -1) {
                            out.write(buff, 0, read);
                        }
                        if (received.isChaine()) {
                            ((WDChaine) received).setValeur(((ByteArrayOutputStream) out).toByteArray());
                        } else {
                            received.setValeur("");
                        }
                    }
                    result = true;
                }
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
                if (s != null) {
                    try {
                        s.close();
                    } catch (IOException e) {
                    }
                }
                // A 1xx preliminary reply means a completion reply follows once the data socket is
                // closed; it is read here without checking its code, so the next command reads its
                // own reply.
                if (getReplyCode() == 1) {
                    readReply(NO_REPLY);
                }
            }
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
            result = false;
        } catch (IOException | WDException2 e) {
            result = false;
        }
        if (!result) {
            String msg = MessageResources.getUnformattedMessage(messages[32]);
            msg = buildErrorMessage(msg, getReplyText(), isNetworkError);
            throw new DatabaseException(msg);
        }
        reply.setValeur(getReplyText());
    }

    @Override
    public void setAlias(String source, String destination) throws DatabaseException {
        // Sends two commands in turn, with source and then destination: the first must get a 3xx
        // intermediate reply (row 8) and the second a 2xx (row 9); the failure message names both
        // paths.
        boolean isNetworkError = false;
        boolean result = false;
        try {
            source = normalizePath(source);
            destination = normalizePath(destination);
            sendCommand(CODE_EIGHT, messages[13], source);
            if (replyCode != 3) {
                throw new WDException2(replyText);
            }
            sendCommand(CODE_NINE, messages[11], destination);
            result = replyCode == 2;
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
        } catch (IOException | WDException2 e) {
            result = false;
        }
        if (!result) {
            String msg = MessageResources.getFormattedMessage(messages[12], source, destination);
            msg = buildErrorMessage(msg, getReplyText(), isNetworkError);
            throw new DatabaseException(msg);
        }
    }

    @Override
    public void addListener(String localPath, String serverPath, CallbackHandler proc, int flags) throws DatabaseException {
        boolean isNetworkError = false;
        boolean found = false;
        try {
            final File file = FileFactory.getFile(localPath);
            // A missing or unreadable local path fails at once with the file-not-found message.
            if (!file.exists() || !file.canRead()) {
                throw new DatabaseException(MessageResources.getMessage(messages[7], localPath));
            }
            final WDCallback callback = proc != null && proc.toString().equals(EMPTY_TEXT) == false ? WDCallback.create(proc, -1) : null;
            int ret;
            if (file.isDirectory()) {
                long size = 0;
                // The directory's total size is computed only when the callback takes at least one
                // parameter, since only then does the callback receive it; a failure to compute it
                // is logged and the total stays 0.
                if (callback != null && callback.getParameterCount() >= 1) {
                    try {
                        size = FileFactory.getSize(file.getPath(), true, false);
                    } catch (FileException e) {
                        DebugLog.logException(messages[10] + "", e);
                        size = 0;
                    }
                }
                prepareTransfer(flags, size);
                final String serverWorkingPath = normalizePath(serverPath) + "/" + file.getName();
                try {
                    setRoot(serverWorkingPath);
                } catch (final Exception e) {
                    // echec ignore
                }
                ret = uploadFiles(file.listFiles(), serverWorkingPath, callback);
            } else {
                prepareTransfer(flags, file.length());
                // An empty serverPath uploads under the file's own name in the current server
                // directory; otherwise serverPath is looked up and, when it is an existing
                // directory, the file name is appended. A failed lookup keeps serverPath as the
                // target name.
                if (serverPath.equals(EMPTY_TEXT) || serverPath.equals(EMPTY_PATH)) {
                    serverPath = serverPath + file.getName();
                } else {
                    // Si la destination est un repertoire on y ajoute le nom du fichier
                    FileInfo remoteFile = null;
                    try {
                        remoteFile = findEntry(serverPath);
                    } catch (final Exception e) {
                    }
                    if (remoteFile != null && remoteFile.isDirectory()) {
                        serverPath = FileFactory.addTrailingSeparator(serverPath) + file.getName();
                    }
                }
                ret = uploadFile(file, serverPath, callback);
            }
            // Result 1 (cancelled by the callback) and 2 (local file couldn't be opened) both
            // raise the interrupted-transfer error.
            switch (ret) {
                case 1:
                case 2:
                    throw new DatabaseException(MessageResources.getUnformattedMessage(messages[9]));
                default:
                    found = true;
                    break;
            }
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
        } catch (IOException | WDException2 e) {
            found = false;
        }
        if (!found) {
            String msg = MessageResources.getMessage(messages[8], localPath);
            msg = buildErrorMessage(msg, getReplyText(), isNetworkError);
            throw new DatabaseException(msg);
        }
    }

    @Override
    public void close2() {
        m_hostname=null;
        controlSocket=null;
        writer=null;
        reader=null;
        replyText=null;
        systemType=null;
        if(listParser!=null){
            listParser.release();
            listParser = null;
        }
    }

    public void connect(String hostname,String login,String password,int port) throws DatabaseException {
        boolean isNetworkError = false;
        boolean found = false;
        try {
            String dir = null;
            if (hostname.toLowerCase().startsWith(messages[39])) {
                hostname = hostname.substring(messages[39].length());
            }
            // On suprime le prefixe et le dossier si besoin
            int index = hostname.indexOf('/');
            if (index > 0) {
                dir = hostname.substring(index + 1);
                hostname = hostname.substring(0, index);
            }
            m_hostname = hostname;
            // Si pas de login ici on change
            if (login == null || login.equals(EMPTY_PATH)) {
                login = messages[37];
            }
            // If the connect doesn't finish within m_timeout seconds, controlSocket stays null and
            // the call fails with the connection error naming host, port and login, without the
            // network flag.
            controlSocket = connectWithTimeout(hostname, port);
            if (controlSocket != null) {
                // The read timeout makes a silent server end readLine in readReply with
                // SocketTimeoutException instead of waiting forever.
                controlSocket.setSoTimeout(m_timeout * 1000);
                // The server greeting must be read before any command and must be 2xx (row 2);
                // then the login runs through renameFile, and the directory change follows only
                // when a directory was given.
                reader = new BufferedReader(new InputStreamReader(controlSocket.getInputStream()));
                writer = new PrintWriter(new OutputStreamWriter(controlSocket.getOutputStream()), true);
                // Pour la connection on lit qu'une seule fois lecture sans envoi
                readReply(2);
                // Identification
                renameFile(login, password);
                if (!StringEscaper.isEmpty(dir)) {
                    // Changement de repertoire si besoin
                    changeDirectory(dir);
                }
                found = true;
            }
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
            found = false;
        } catch(IOException | WDException2 e) {
            found = false;
        }
        if(!found){
            String msg = MessageResources.getMessage(messages[38],hostname,String.valueOf(port),login);
            msg = buildErrorMessage(msg,getReplyText(),isNetworkError);
            throw new DatabaseException(msg);
        }
    }

    @Override
    public void removeListener(String fileName,String serverDir,CallbackHandler proc,final int flags) throws DatabaseException {
        boolean isNetworkError = false;
        WDCallback callback = null;
        boolean found = false;
        FileInfo remoteFile = null;
        try {
            try {
                remoteFile =findEntry(fileName);
            } catch (final Exception e) {
            }
            if(remoteFile == null){
                String msg = MessageResources.getMessage(messages[7],fileName);
                msg = buildErrorMessage(msg,getReplyText() , false);
                throw new DatabaseException(msg);
            }
            if (proc!=null && proc.toString().equals(EMPTY_TEXT)==false) {
                callback = WDCallback.create(proc, -1);
            }
            int ret;
            if(remoteFile.isDirectory()){
                long size = 0;
                // The remote total is computed only for a callback that takes at least one
                // parameter, since it costs one listing per subdirectory.
                if (callback != null && callback.getParameterCount() >= 1) {
                    size= computeSize(remoteFile);
                }
                prepareTransfer(flags,size);
                final String localDir = FileFactory.addTrailingSeparator(serverDir) + remoteFile.getPath();
                checkInsideDirectory(new File(FileFactory.addTrailingSeparator(serverDir)), new File(localDir));
                FileFactory.createDirectory(localDir);
                final FileInfo[] remoteFiles = listEntries(remoteFile.getName(), 3, null,null);
                ret = downloadEntries(remoteFiles,localDir,callback);
            }
            else{
                prepareTransfer(flags,remoteFile.getSize());
                ret = downloadFile(remoteFile, serverDir,callback );
            }
            // Result 1 raises the interrupted-transfer error and 2 the local-write error naming
            // serverDir.
            switch (ret) {
                case 1:
                    throw new DatabaseException(MessageResources.getUnformattedMessage(messages[9]));
                case 2:
                    throw new DatabaseException(MessageResources.getMessage(messages[25], serverDir));
                default:
                    found = true;
                    break;
            }
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
            found = false;
        } catch(FileException | IOException | WDException2 e) {
            found = false;
        }
        if(!found){
            String msg = MessageResources.getMessage(messages[8],fileName);
            msg = buildErrorMessage(msg, getReplyText(), isNetworkError);
            throw new DatabaseException(msg);
        }
    }

    @Override
    public boolean exists(String name) throws DatabaseException {
        boolean isNetworkError = false;
        boolean ret = false;
        try {
            final FileInfo result =findEntry(name);
            if(result != null){
                ret = true;
                return ret;
            }
            return ret;
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
        } catch(IOException e) {
            isNetworkError = false;
        } catch(WDException2 e) {
            return ret;
        }
        String msg = MessageResources.getMessage(messages[7],name);
        msg = buildErrorMessage(msg,getReplyText() ,isNetworkError);
        throw new DatabaseException(msg);

    }
    @Override
    public String getPath() {
        // Path of the entry last looked up or downloaded, empty before any.
        return currentEntry == null?"":currentEntry.getPath();
    }

    @Override
    public void create(final String serverDir) throws DatabaseException {
        boolean isNetworkError = false;
        String serverDirPath = serverDir;
        boolean result = true;
        try {
            serverDirPath = normalizePath(serverDirPath);
            sendCommand(CODE_SEVEN_B, messages[24],serverDirPath);
            result = true?(replyCode == 2):false;
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
            result = false;
        } catch(IOException | WDException2 e) {
            result = false;
        }
        if(!result){
            String msg = MessageResources.getMessage(messages[23],serverDirPath);
            msg = buildErrorMessage(msg,getReplyText(), isNetworkError);
            throw new DatabaseException(msg);
        }
    }

    @Override
    public String getCurrentDirectory()  throws DatabaseException {
        boolean isNetworkError = false;
        boolean _found = false;
        String currentDir = EMPTY_PATH;
        try {
            sendCommand(CODE_OPEN, messages[30],null);
            if(replyCode == 2){
                // Le chemin est extrait de la reponse
                final int start = replyText.indexOf("\"");
                final int end = replyText.lastIndexOf("\"");
                currentDir = replyText.substring(start+1,end);
            }
            else{
                throw new WDException2(replyText);
            }
            _found = true;
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
            _found = false;
        } catch(IOException | WDException2 e) {
            _found = false;
        }
        if(!_found){
            String msg = MessageResources.getUnformattedMessage(messages[29]);
            msg = buildErrorMessage(msg,getReplyText() , isNetworkError);
            throw new DatabaseException(msg);
        }
        return currentDir;
    }

    @Override
    public String resolve(final String serverFilePath) throws DatabaseException {
        boolean isNetworkError = false;
        String fullFilePath = EMPTY_PATH;
        boolean found = false;
        try {
            final FileInfo _data = findEntry(serverFilePath);
            if(_data != null){
                currentEntry = _data;
                // Attributs de l'entree
                if (_data.isHidden()){
                    fullFilePath = EMPTY_PATH + EMPTY_PATH;
                }
                else{
                    fullFilePath = EMPTY_PATH;
                }
                if(_data.isDirectory()){
                    fullFilePath = fullFilePath + EMPTY_PATH;
                }
            }
            else{
                fullFilePath = messages[33];
            }
            found = true;
        } catch (final SocketTimeoutException e){
            isNetworkError = true;
            fullFilePath = EMPTY_PATH;
        }
        catch(IOException | WDException2 ex){
            found = false;
        }
        // On traite les erreurs
        if(!found){
            String msg = MessageResources.getMessage(messages[7],serverFilePath);
            msg = buildErrorMessage(msg,getReplyText() , isNetworkError);
            throw new DatabaseException(msg);
        }
        return fullFilePath;
    }

    @Override
    public void changeDirectory(final String serverDir) throws DatabaseException {
        boolean isNetworkError = false;
        boolean result = false;
        String serverDirPath = serverDir;
        try {
            if (serverDirPath.equals(EMPTY_PATH)){
                result = false;
            }
            else{
                serverDirPath = normalizePath(serverDirPath);
                if (serverDirPath.equals(EMPTY_PATH)){
                    serverDirPath = "/";
                }
                sendCommand(6, messages[36], serverDirPath);
                result = true ? (replyCode == 2) : false;
            }
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
            result = false;
        } catch(IOException | WDException2 e) {
            result = false;
        }
        if(!result){
            String msg = MessageResources.getMessage(messages[35],serverDirPath);
            msg = buildErrorMessage(msg,getReplyText() , isNetworkError );
            throw new DatabaseException(msg);
        }
    }

    @Override
    public boolean isOpen() {
        return controlSocket != null && controlSocket.isConnected()  ;
    }


    @Override
    public final long getLength(String filename) throws DatabaseException {
        boolean isNetworkError = false;
        long currentDir = -1;
        try {
            final FileInfo result = findEntry(filename);
            if(result != null){
                currentEntry = result;
                currentDir = result.getSize();
            }
            else{
                currentDir = -1;
            }
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
        } catch(IOException | WDException2 e) {
            isNetworkError = false;
        }
        if(currentDir == -1){
            String msg = MessageResources.getMessage(messages[7],filename);
            msg = buildErrorMessage(msg,getReplyText() , isNetworkError);
            throw new DatabaseException(msg);
        }
        return currentDir;
    }

    @Override
    public void flush() throws DatabaseException {
        boolean _found = false;
        boolean isNetworkError=false;
        try
        {
            endSession();
            _found = true;
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
            _found = false;
        }  catch(IOException | WDException2 e) {
            _found = false;
        }
        finally {
            StreamUtils.closeQuietly(reader);
            reader = null;
            StreamUtils.closeQuietly(writer);
            writer = null;
            if(controlSocket!=null) {
                try {
                    controlSocket.close();
                } catch (IOException e) {
                    // Dont care
                }
                controlSocket = null;
            }
        }
        if(_found == false){
            String msg = MessageResources.getMessage(messages[34],getHost());
            msg = buildErrorMessage(msg,getReplyText() , isNetworkError);
            throw new DatabaseException(msg);
        }
    }

    @Override
    public String getRoot() throws DatabaseException {
        if(currentEntry == null){
            return EMPTY_TEXT;
        }
        String currentDir = EMPTY_TEXT;
        if(currentEntry.isHidden()){
            currentDir = currentDir + EMPTY_PATH;
        }
        if(currentEntry.isDirectory()){
            currentDir = currentDir + "";
        }
        return currentDir;
    }

    @Override
    public void setRoot(String serverDir) throws DatabaseException {
        boolean isNetworkError = false;
        boolean _found = false;
        try {
            serverDir = normalizePath(serverDir);
            sendCommand(CODE_FOUR, messages[40], serverDir);
            _found = true?(replyCode == 2):false;
        } catch (final SocketTimeoutException e) {
            isNetworkError = true;
            _found = false;
        }  catch(IOException | WDException2 e) {
            _found = false;
        }
        if(!_found){
            String msg = MessageResources.getMessage(messages[41],serverDir);
            msg = buildErrorMessage(msg,getReplyText() , isNetworkError);
            throw new DatabaseException(msg);
        }
    }

    public final int getReplyCode() {
        return replyCode;
    }

    public  String getHost() {
        return m_hostname;
    }

    public String getReplyText(){
        return replyText;
    }
}
