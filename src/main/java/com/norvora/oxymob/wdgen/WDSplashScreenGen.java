/*
 * Supplies fixed start-up screen settings: background colour and image, label colour, application
 * name, version text, logo and loading message. Each is a constant or an Android resource ID from
 * the app's R class.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.application.IWDSplashScreen;

public class WDSplashScreenGen implements IWDSplashScreen {
    public int getCouleurFond() {
        return 0xffffff;
    }

    public fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade getFondDegrade() {
        // Returns null, so no gradient is given. The background is described by the colour and
        // image getters.
        return null;
    }

    public int getIdImageFond() {
        return com.norvora.oxymob.R.drawable.s_p_l_a_s_c_r_e_e_n________3;
    }

    public int getModeAffichageImageFond() {
        return 8;
    }

    public int getCouleurLibelle() {
        return 0;
    }

    /**
     * These getters return resource IDs rather than text, so the strings themselves are in the
     * app's string resources.
     */
    public int getIdNomApplication() {
        return com.norvora.oxymob.R.string.splashscreen_title;
    }

    public int getIdInfoVersion() {
        return com.norvora.oxymob.R.string.splashscreen_version;
    }

    public int getIdLogo() {
        return com.norvora.oxymob.R.drawable.scanner_2;
    }

    public boolean isAvecAnimationChargement() {
        return true;
    }

    public int getIdMessageChargement() {
        return com.norvora.oxymob.R.string.splashscreen_message;
    }

}
