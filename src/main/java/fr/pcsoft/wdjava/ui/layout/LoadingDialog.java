package fr.pcsoft.wdjava.ui.layout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

import java.util.Stack;

/**
 * <p>
 * Classe permetant d'afficher le message de d'attente dans l'application
 * </p>
 */
public class LoadingDialog extends Dialog {
    /**
     * Instance
     */
    private static LoadingDialog instance = null;

    /**
     * ProgressBar de l'attente
     */
    private ProgressBar progressBar = null;

    /**
     * Champs de saisie pour la gestion du message
     */
    private TextView messageView = null;

    /**
     * Pile des messages en attente
     */
    Stack<String> messageStack = new Stack<String>();

    /**
     * Pronfondeur du message d'attente
     */
    private int depth = 0;

    /**
     * Activity ayant crée la dialog
     */
    private Activity activity = null;

    /**
     * @param context
     */
    private LoadingDialog(Context context) {
        super(context);

        if (context instanceof Activity)
            this.activity = (Activity) context;
    }

    /**
     * Libére la dialog si elle affiché et qu'elle est crée par activité en cour de fermeture
     * @param pActivity
     */
    public static void dismissIfOwner(Activity pActivity) {
        if (LoadingDialog.isActive() && LoadingDialog.instance.activity == pActivity)
            LoadingDialog.instance.dismissNow();
    }

    /**
     * Libère immédiatement l'attente en cour
     */
    private void dismissNow() {
        super.dismiss();
        this.reset();
    }

    /**
     * Retourne l'instance de la classe
     *
     * @return l'instance
     */
    public static LoadingDialog getInstance() {
        if (instance == null) {
            Context lContext = ActivityTracker.getCurrentContext();
            instance = new LoadingDialog(lContext);
        }

        return instance;
    }

    /**
     * Retourne l'information d'affichage de la fenêtre d'attente
     *
     * @return Vrai si elle actif sinon faux
     */
    public static final boolean isActive() {
        return (instance != null && instance.depth > 0);
    }

    /**
     * Retire un message d'attente en remontant dans la pile des messages
     */
    public void popMessage() {
        if (this.depth > 0) {
            this.depth--;
            this.messageStack.pop();

            if (this.depth > 0) {
                // On rebascule sur le message d'attente précédent
                this.setMessage(this.messageStack.isEmpty() ? "" : this.messageStack.peek(), true);
            } else {
                // Plus aucun message : on ferme l'attente
                this.dismissNow();
            }
        }
    }

    /**
     * Affiche le message d'attente
     *
     * @param pMessage Message à afficher
     * @param pImmediat
     */
    public void showMessage(String pMessage, boolean pImmediat) {
        if (this.activity == null || this.activity.isFinishing()) {
            this.reset();
        } else {
            if (this.depth == 0) this.show();
            this.depth++;
            this.messageStack.push(pMessage);
            this.setMessage(pMessage, pImmediat && this.depth > 1);
            if (pImmediat && this.depth == 1)
                UiPause.pauseFor(-20);
        }
    }

    /**
     * Actualise le message affiché
     *
     * @param pMessage Message à afficher
     * @param pImmediat
     */
    public final void setMessage(String pMessage, boolean pImmediat) {
        if (isActive()) {
            // Actualisation du message
            if (StringEscaper.isNullOrEmpty(pMessage)) {
                this.messageView.setVisibility(View.GONE);
                this.messageView.setText("");
            } else {
                this.messageView.setText(pMessage);
                this.messageView.setVisibility(View.VISIBLE);
            }
            if (pImmediat)
                UiPause.pauseFor(-50);
        }
    }

    /**
     * RAZ de la dialogue d'attente
     */
    public void reset() {
        instance = null;
        this.activity = null;
        this.progressBar = null;
        this.messageView = null;
        if (this.messageStack != null)
            this.messageStack.clear();
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // On ne veut pas de titre
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Définition du layout de la fenêtre de progression
        LinearLayout lLayout = new LinearLayout(this.getContext());
        lLayout.setOrientation(LinearLayout.HORIZONTAL);
        // instanciation du ProgressBar circulaire
        this.progressBar = new ProgressBar(this.getContext());
        this.progressBar.setIndeterminate(true);

        // On ajoute la progressBar au layout
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lLayout.addView(this.progressBar, lParams);

        // instanciation du texte du message d'attente
        this.messageView = new TextView(this.getContext());
        float lDensity = Resources.getSystem().getDisplayMetrics().density;
        this.messageView.setPadding((int) Math.floor(10 * lDensity), 0, 0, 0);
        this.messageView.setGravity(Gravity.CENTER);
        // On ajoute le label au layout
        LinearLayout.LayoutParams lParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lLayout.addView(this.messageView, lParams2);

        // apply padding
        int lPadding = (int) Math.floor(15 * lDensity);
        lLayout.setPadding(lPadding, lPadding, lPadding, lPadding);

        // UI adjustements
        this.setCancelable(false);

        this.setContentView(lLayout);

    }

}
