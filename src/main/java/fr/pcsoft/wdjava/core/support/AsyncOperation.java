package fr.pcsoft.wdjava.core.support;

import android.os.Handler;
import android.os.Message;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.CodedException;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.thread.UiDispatcher;
import fr.pcsoft.wdjava.ui.layout.LoadingDialog;
import fr.pcsoft.wdjava.ui.layout.ProgressDisplay;

/**
 * Correspond à une opération exécutée en arrière plan ou dans le thread ui.
 *
 * @param <T>
 *            Objet résultat de l'opération.
 */
public abstract class AsyncOperation<T> {
    /**
     * Code pour indiquer au task qu'il doit afficher ou non une boite dialogue de progression lors de son
     * exécution.
     */
    public final static int FLAG_SHOW_PROGRESS = 1;
    /**
     * Code pour indiquer au task qu'il doit provoquer une exception si l'opération n'est pas terminée.
     */
    public final static int FLAG_THROW_ON_FAIL = 1 << 1;

    private static final String tag = decode(toChars(""));
    private final boolean headless = UiDispatcher.isMainThread();
    private int messageWhat = -1;
    private boolean finished = false;
    private Exception error = null;
    private T result = null;
    private Handler handler = null;
    private boolean cancelled = false;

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
                case 0: currentChar ^= 45; break;
                case 1: currentChar ^= 11; break;
                case 2: currentChar ^= 18; break;
                case 3: currentChar ^= 42; break;
                case 4: currentChar ^= 27; break;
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
            chars[0] ^= 0x1b;
        }
        return chars;
    }

    /**
     * Renvoie le résultat de l'opération, une fois qu'elle a été exécutée (via {@link #execute()}).
     *
     * @return Résultat de l'opération ou {@code null} s'il n'a pas été défini.
     */
    public final T getResult() {
        return result;
    }

    /**
     * Définit le résultat de l'opération.
     *
     * @param result
     *            Résultat de l'opération.
     */
    protected final void setResult(T result) {
        this.result = result;
    }

    /**
     * Exécution du code que l'opération doit implémenter.
     */
    protected abstract void execute();

    /**
     * Indique si l'opération s'est entiérement terminée ou non (via {@link #markFinished()}).
     *
     * @return {@code true} si l'opération est terminé, {@code false} dans le cas contraire.
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Marque l'opération comme annulée puis exécute {@link #execute()} directement, sans attente ni message de
     * fin.
     */
    public final void cancel() {
        cancelled = true;
        onBeforeStart();
        execute();
    }

    /**
     * Appelé avant l'exécution de {@link #execute()} par la méthode {@link #start(int, String, int)}.
     */
    protected void onBeforeStart() {
    }

    /**
     * Définit l'exception qui doit être levé si une exception est déclenché lors de l'exécution de {@link #execute()}.
     *
     * @param error
     *            Erreur survenue dans {@link #execute()}.
     */
    protected void setError(Exception error) {
        this.error = error;
    }

    /**
     * Cette méthode exécute l'opération.
     *
     * @param runFlags
     *            Une combinaison de {@link #FLAG_SHOW_PROGRESS} et {@link #FLAG_THROW_ON_FAIL}.
     * @param description
     *            Libellé à afficher lors de son exécution (si demandé).
     * @param timeout
     *            Temps d'attente maximal pour son arrêt.
     * @throws Exception
     */
    public final void start(int runFlags, String description, int timeout) throws Exception {
        boolean showProgress = false;
        if (timeout < 0) {
            timeout = 0;
        }
        onBeforeStart();
        try {
            if (!headless) {
                handler = MessagePump.getHandler();
            }
            messageWhat = MessagePump.nextMessageId();
            execute();
            if (!finished) {
                if ((runFlags & FLAG_SHOW_PROGRESS) == FLAG_SHOW_PROGRESS) {
                    if (headless && !ProgressDisplay.isSuppressed() && !WDAppManager.isStopping()) {
                        showProgress = true;
                    }
                }
                if (showProgress) {
                    if (description.equals("")) {
                        description = WDProjet.getInstance().getTitreSuivant();
                        if (description == null) {
                            description = "";
                        }
                    }
                    LoadingDialog.getInstance().showMessage(description, false);
                }
                MessagePump.dispatchMessages(timeout, messageWhat, 3, null);
                if (showProgress) {
                    LoadingDialog.getInstance().popMessage();
                }
            }
        } catch (Exception e) {
            setError(e);
        } finally {
            try {
                if (error != null) {
                    throw error;
                } else if (!finished && ((runFlags & FLAG_THROW_ON_FAIL) == FLAG_THROW_ON_FAIL)) {
                    throw new CodedException(MessageResources.getUnformattedMessage(tag));
                }
            } finally {
                if (!finished) {
                    markFinished();
                }
            }
        }
    }

    public final void startDefault() throws Exception {
        start(0, "", 0);
    }

    public final void postError(Exception exception) {
        setError(exception);
        (handler != null ? handler : UiDispatcher.getMainHandler()).post(new ErrorNotifier(this));
    }

    public void postResult(T result) {
        setResult(result);
        (handler != null ? handler : UiDispatcher.getMainHandler()).post(new ResultNotifier(this));
    }

    /**
     * Marque l'opération comme étant terminée.
     */
    protected void markFinished() {
        finished = true;
    }

    /**
     * Notifie à l'opération que le travail qu'elle devait effectuer est terminé.
     * {@link #markFinished()} sera ainsi invoqué et, hors annulation, un message est envoyé au handler associé.
     */
    public void finishAndNotify() {
        if (!isFinished()) {
            if (cancelled) {
                if (error != null) {
                    WDErreurManager.reportException(error);
                }
                markFinished();
            } else {
                markFinished();
                Message.obtain((handler != null ? handler : MessagePump.getHandler()), messageWhat).sendToTarget();
            }
        }
    }
}
