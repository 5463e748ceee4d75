/*
 * Gives selection start, selection end and displayed text.
 */
package fr.pcsoft.wdjava.ui.champs;

public interface InputField
{
	int getDebutSelection();

	int getFinSelection();

	String getTexteAffiche();
}
