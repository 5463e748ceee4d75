/*
 * Field as persistence sees it: name, checksum, QUID, display unit, node name and storage type.
 */
package fr.pcsoft.wdjava.ui.champs;

public interface Champ
{
	String getName();

	String getChecksum();

	long getQUID();

	int getDisplayUnit();

	String getNomNoeudPersistance();

	int getTypeSupportPersistance();

	void setNomNoeudPersistance(String nomNoeud, int typeSupport);
}
