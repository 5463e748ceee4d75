/*
 * Forwards ZIP calls to FileManager and returns its integer result. A FileException is reported
 * through WDErreurManager and turned into an error code instead of propagating.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.fileregistry.FileManager;

/**
 * Fonctions W-Langage de gestion des archives ZIP.
 */
public class WDAPIZip
{
	private static WDObjet erreur(String sFonction, String sArchive, FileException e)
	{
		WDErreurManager.signalError(sFonction + " : archive <" + sArchive + "> : " + e.getMessage(), e.getErrorCode());
		// A zero code in the exception is replaced by 2, so the caller still gets a non-zero
		// value.
		return new WDEntier(e.getErrorCode() != 0 ? e.getErrorCode() : 2);
	}

	public static WDObjet zipOuvre(String sArchive, String sChemin)
	{
		try
		{
			return new WDEntier(FileManager.openFile(sArchive, sChemin, 1, false));
		}
		catch (FileException e)
		{
			return erreur("zipOuvre", sArchive, e);
		}
	}

	public static WDObjet zipExtraitTout(String sArchive, WDObjet repertoire)
	{
		try
		{
			// Passes the archive, true and the target directory as a string to
			// FileManager.writeByteOrderMark and returns its result.
			return new WDEntier(FileManager.writeByteOrderMark(sArchive, true, repertoire.getString()));
		}
		catch (FileException e)
		{
			return erreur("zipExtraitTout", sArchive, e);
		}
	}

	public static WDObjet zipFerme(String sArchive)
	{
		try
		{
			return new WDEntier(FileManager.closeFile(sArchive));
		}
		catch (FileException e)
		{
			return erreur("zipFerme", sArchive, e);
		}
	}
}
