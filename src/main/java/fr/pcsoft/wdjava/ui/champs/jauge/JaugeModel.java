/*
 * Contract for a gauge component with minimum, maximum and current progress. One setter overload
 * takes two extra adjustment arguments.
 */
package fr.pcsoft.wdjava.ui.champs.jauge;

import fr.pcsoft.wdjava.ui.UIComponent;

public abstract interface JaugeModel extends UIComponent
{
    void setMaxProgress(int value);

    void setMinProgress(int value);

    int getMinProgress();

    int getMaxProgress();

    void setProgressValue(int valeur, int ajusterParMax, int ajusterParMin);

    void setProgressValue(int newPosition);

    int getProgressValue();
}
