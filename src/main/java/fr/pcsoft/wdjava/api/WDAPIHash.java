package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.Callback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextProvider;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.crypto.CipherEngine;
import fr.pcsoft.wdjava.crypto.NamedCipher;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileFactory;

public class WDAPIHash
{
	// Noms des contextes d'exécution des fonctions de hash
	private static final String[] CONTEXT_NAMES=new String[]{
		"HashVerifieFichier",
		"HashChaine",
		"HashFichier",
		"HashVerifieChaine"
	};

   /**
	* Renvoie le hash d'une chaîne.
	* <br>
    * Remarque : Le résultat donné par hashChaine est une donnée binaire.
	* 
	* @param _hashType type de hash
	* @param _data donnée pour laquelle il faut calculer le hash
	* @return le hash calculé
	*/
	public static WDObjet hashChaine(int _hashType, WDObjet _data)
	{
		return hashChaine(_hashType, _data, null);
	}

   /**
	* Renvoie le hash d'une chaîne.
	* <br>
    * Remarque : Le résultat donné par hashChaine est une donnée binaire.
	* 
	* @param _hashType type de hash
	* @param _data donnée pour laquelle il faut calculer le hash
	* @param _salt chaine de sel
	* @return le hash calculé
	*/
	public static WDObjet hashChaine(int _hashType, WDObjet _data, WDObjet _salt)
	{
		WDObjet rc=null;
		WDContexte ctx=ContextProvider.acquire(CONTEXT_NAMES[1]);
		try
		{
			byte[] hashResult = CipherEngine.process(
					_data.getDonneeBinaire(),
					_hashType,
					(_salt!=null ? _salt.getDonneeBinaire() : null));
			rc = new WDBuffer(hashResult);
		}
		catch(NamedCipher e)
		{
			WDErreurManager.raiseError(e.getMessage());
			rc = new WDBuffer();
		}
		finally
		{
			ctx.release();
		}
		return rc;
	}

   	/**
   	* Renvoie le hash d'un fichier.
   	* <br>
       * Remarque : Le résultat donné par hashFichier est une donnée binaire.
   	* 
   	* @param _hashType type de hash
   	* @param _file chemin du fichier dont il faut calculer le hash
   	* @return le hash calculé
   	*/
	public static WDObjet hashFichier(int _hashType, String _file)
	{
		return hashFichier(_hashType, _file, null);
	}

   	/**
   	* Renvoie le hash d'un fichier.
   	* <br>
       * Remarque : Le résultat donné par hashFichier est une donnée binaire.
   	* 
   	* @param _hashType type de hash
   	* @param _file chemin du fichier dont il faut calculer le hash
   	* @param _salt chaîne de sel
   	* @return le hash calculé
   	*/
	public static WDObjet hashFichier(int _hashType, String _file, WDObjet _salt)
	{
		WDObjet retour=null;
		WDContexte ctx=ContextProvider.acquire(CONTEXT_NAMES[2]);
		try
		{
			byte[] data = FileFactory.readBytes(_file,(Callback)null);
			byte[] hashResult = CipherEngine.process(
					data,
					_hashType,
					(_salt!=null ? _salt.getDonneeBinaire() : null));
			retour = new WDChaine(hashResult);
		}
		catch(FileException e)
		{
			retour = new WDChaine();
		}
		catch(NamedCipher e)
		{
			WDErreurManager.raiseError(e.getMessage());
			retour = new WDChaine();
		}
		finally
		{
			ctx.release();
		}
		return retour;
	}

   /**
	* Compare le hash d'une chaîne avec la valeur passée en paramètre.
	* <br>
    * Renvoie Vrai si les deux hash sont identiques ou Faux dans le cas contraire.
	* 
	* @param _hashType type de hash calculé
	* @param _data donnée pour laquelle il faut calculer le hash
	* @param _hash hash existant à comparer avec le hash calculé
	* @return le résultat de la comparaison
	*/
	public static WDBooleen hashVerifieChaine(int _hashType, WDObjet _data, WDObjet _hash)
	{
		return hashVerifieChaine(_hashType, _data, _hash, null);
	}

   /**
	* Compare le hash d'une chaîne avec la valeur passée en paramètre.
	* <br>
    * Renvoie Vrai si les deux hash sont identiques ou Faux dans le cas contraire.
	* 
	* @param _hashType type de hash calculé
	* @param _data donnée pour laquelle il faut calculer le hash
	* @param _hash chaine de hash existante à comparer avec le hash calculé du texte passé
	* @param _salt chaîne de sel
	* @return le résultat de la comparaison
	*/
	public static WDBooleen hashVerifieChaine(int _hashType, WDObjet _data, WDObjet _hash, WDObjet _salt)
	{
		WDBooleen rc=null;
		WDContexte ctx=ContextProvider.acquire(CONTEXT_NAMES[3]);
		try
		{
			byte[] hashResult = CipherEngine.process(
					_data.getDonneeBinaire(),
					_hashType,
					(_salt!=null ? _salt.getDonneeBinaire() : null));
			boolean b = WDChaine.compare(hashResult,_hash.getDonneeBinaire(),false)==0;
			rc = new WDBooleen(b);
		}
		catch(NamedCipher e)
		{
			WDErreurManager.raiseError(e.getMessage());
			rc = new WDBooleen(false);
		}
		finally
		{
			ctx.release();
		}
		return rc;
	}

   /**
	* Compare le hash d'un fichier avec la valeur passée en paramètre.
	* <br>
    * Renvoie Vrai si les deux hash sont identiques ou Faux dans le cas contraire.
	* 
	* @param _hashType type de hash
	* @param _file nom de fichier
	* @param _hash hash existant à comparer avec le hash calculé du contenu du fichier
	* @return le résultat de la comparaison
	*/
	public static WDBooleen hashVerifieFichier(int _hashType, String _file, WDObjet _hash)
	{
		return hashVerifieFichier(_hashType, _file, _hash, null);
	}

   /**
	* Compare le hash d'un fichier avec la valeur passée en paramètre.
	* <br>
    * Renvoie Vrai si les deux hash sont identiques ou Faux dans le cas contraire.
	* 
	* @param _hashType type de hash
	* @param _file nom de fichier
	* @param _hash hash existant à comparer avec le hash calculé du contenu du fichier de nom _file
	* @param _salt chaîne de sel
	* @return le résultat de la comparaison
	*/
	public static WDBooleen hashVerifieFichier(int _hashType, String _file, WDObjet _hash, WDObjet _salt)
	{
		WDBooleen rc=null;
		WDContexte ctx=ContextProvider.acquire(CONTEXT_NAMES[0]);
		try
		{
			byte[] data = FileFactory.readBytes(_file,(Callback)null);
			byte[] hashResult = CipherEngine.process(
					data,
					_hashType,
					(_salt!=null ? _salt.getDonneeBinaire() : null));
			boolean b = WDChaine.compare(hashResult,_hash.getDonneeBinaire(),false)==0;
			rc = new WDBooleen(b);
		}
		catch(FileException e)
		{
			rc = new WDBooleen();
		}
		catch(NamedCipher e)
		{
			WDErreurManager.raiseError(e.getMessage());
			rc = new WDBooleen();
		}
		finally
		{
			ctx.release();
		}
		return rc;
	}
}
