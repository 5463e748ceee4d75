package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Rubrique d'un fichier de données vue comme un élément W-Langage.
 */
public abstract class FieldHandle extends WDObjet
{
}
