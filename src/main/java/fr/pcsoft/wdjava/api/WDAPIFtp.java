/*
 * Exposes the W-Language FTP functions as thin calls on ConnectionRegistry, keyed by the
 * connection number that ftpConnecte returns. Each function catches WDException2 and reports a
 * French message plus the exception detail through WDErreurManager.signalError. It then returns a
 * failure value instead of throwing: -1 for the connection and the size, false for actions, and an
 * empty string for the directory read.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDException2;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.database.ConnectionRegistry;

/**
 * Fonctions W-Langage du client FTP.
 */
public class WDAPIFtp
{
	/**
	 * The detail is appended after CRLF only when the trimmed exception message is not blank;
	 * otherwise the message is reported alone.
	 */
	private static void erreur(String sMessage, WDException2 e)
	{
		String sDetail = e.getMessage() != null ? e.getMessage().trim() : "";
		WDErreurManager.signalError(sDetail.length() > 0 ? sMessage + "\r\n" + sDetail : sMessage);
	}

	/**
	 * A null procedure or a blank name gives no callback; otherwise the name is wrapped in a
	 * CallbackHandler.
	 */
	private static CallbackHandler getProcedure(WDObjet procedure)
	{
		if (procedure == null)
		{
			return null;
		}
		String sNom = procedure.getString();
		return sNom.trim().length() == 0 ? null : new CallbackHandler(sNom);
	}

	public static WDObjet ftpConnecte(String sServeur, String sUtilisateur, String sMotDePasse, int nPort, int nModePassif, int nTimeout)
	{
		try
		{
			// The connection number comes straight from ConnectionRegistry.open; the last two
			// arguments are always empty strings here.
			return new WDEntier(ConnectionRegistry.open(sServeur, sUtilisateur, sMotDePasse, nPort, nModePassif, nTimeout, "", ""));
		}
		catch (WDException2 e)
		{
			erreur("Echec de la connexion FTP au serveur " + sServeur + ":" + nPort + " avec l'utilisateur " + sUtilisateur + ".", e);
			return new WDEntier(-1);
		}
	}

	public static WDObjet ftpDeconnecte(int nConnexion)
	{
		try
		{
			ConnectionRegistry.close(nConnexion);
			return new WDBooleen(true);
		}
		catch (WDException2 e)
		{
			erreur("Echec de la déconnexion FTP.", e);
			return new WDBooleen(false);
		}
	}

	public static WDObjet ftpEnvoie(int nConnexion, String sFichierLocal, String sCheminDistant, WDObjet procedure)
	{
		try
		{
			// Option 0 is fixed for uploads, and the callback may be null.
			ConnectionRegistry.executeWithCallback(nConnexion, sFichierLocal, sCheminDistant, getProcedure(procedure), 0);
			return new WDBooleen(true);
		}
		catch (WDException2 e)
		{
			erreur("Echec de l'envoi FTP de <" + sFichierLocal + "> vers <" + sCheminDistant + ">.", e);
			return new WDBooleen(false);
		}
	}

	public static WDObjet ftpRecupere(int nConnexion, String sFichierDistant, String sCheminLocal, WDObjet procedure)
	{
		// Same as the five-argument form with option 0.
		return ftpRecupere(nConnexion, sFichierDistant, sCheminLocal, procedure, 0);
	}

	public static WDObjet ftpRecupere(int nConnexion, String sFichierDistant, String sCheminLocal, WDObjet procedure, int nOption)
	{
		try
		{
			ConnectionRegistry.executeBatch(nConnexion, sFichierDistant, sCheminLocal, getProcedure(procedure), nOption);
			return new WDBooleen(true);
		}
		catch (WDException2 e)
		{
			erreur("Echec de la récupération FTP de <" + sFichierDistant + "> vers <" + sCheminLocal + ">.", e);
			return new WDBooleen(false);
		}
	}

	public static WDObjet ftpRepCree(int nConnexion, String sRepertoire)
	{
		try
		{
			ConnectionRegistry.prepare(nConnexion, sRepertoire);
			return new WDBooleen(true);
		}
		catch (WDException2 e)
		{
			erreur("Echec de la création du répertoire FTP <" + sRepertoire + ">.", e);
			return new WDBooleen(false);
		}
	}

	/**
	 * With one argument the current directory is read as a string; the two-argument overload below
	 * changes it and returns a boolean.
	 */
	public static WDObjet ftpRepEnCours(int nConnexion)
	{
		try
		{
			return new WDChaineU(ConnectionRegistry.getState(nConnexion));
		}
		catch (WDException2 e)
		{
			erreur("Echec de la lecture du répertoire FTP en cours.", e);
			return new WDChaineU("");
		}
	}

	public static WDObjet ftpRepEnCours(int nConnexion, String sRepertoire)
	{
		try
		{
			ConnectionRegistry.setEncoding(nConnexion, sRepertoire);
			return new WDBooleen(true);
		}
		catch (WDException2 e)
		{
			erreur("Echec du changement de répertoire FTP vers <" + sRepertoire + ">.", e);
			return new WDBooleen(false);
		}
	}

	public static WDObjet ftpSupprimeFichier(int nConnexion, String sFichier)
	{
		try
		{
			ConnectionRegistry.setOption(nConnexion, sFichier);
			return new WDBooleen(true);
		}
		catch (WDException2 e)
		{
			erreur("Echec de la suppression du fichier FTP <" + sFichier + ">.", e);
			return new WDBooleen(false);
		}
	}

	public static WDObjet ftpTaille(int nConnexion, String sFichier)
	{
		try
		{
			// The size is returned as an 8-byte integer, with -1 on failure.
			return new WDEntier8(ConnectionRegistry.countRows(nConnexion, sFichier));
		}
		catch (WDException2 e)
		{
			erreur("Echec de la lecture de la taille du fichier FTP <" + sFichier + ">.", e);
			return new WDEntier8(-1L);
		}
	}
}
