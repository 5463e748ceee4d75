/*
 * Contract for a field that owns an AgencementManager: it reports its display size and comparison
 * flags, and is told whenever the chosen layout item changes.
 */
package fr.pcsoft.wdjava.ui.champs.agencement;

import android.graphics.Point;

import fr.pcsoft.wdjava.ui.champs.Champ;

public abstract interface AgencementHost extends Champ
{
   void onAgencementChanged(AgencementItem old, AgencementItem now, int index);

   int getAgencementComparisonFlags();

   AgencementManager getAgencementManager();

   void getDisplaySize(Point obj);
   
   int getIndexAgencement();
}
