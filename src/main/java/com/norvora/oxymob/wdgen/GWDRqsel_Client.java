package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Describes qsel_Client as three columns of T_Client sorted by Ordre, with no parameters.
 * initArbre must stay in step with getCodeSQLOriginal.
 */
public class GWDRqsel_Client extends WDDescRequeteWDR {

	/**
	 * Retourne le nom logique de la requête 
	 * @return nom logique de la requête
	 */
	@Override
	public String getNomLogique()
	{
		return "qsel_Client" ;
	}
	
	/** 
	 * Retourne le code SQL d'origine
	 * @return code SQL d'origine 
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		return " SELECT  T_Client.Id_Client AS Id_Client,\t T_Client.Client AS Client,\t T_Client.Ordre AS Ordre  FROM  T_Client  ORDER BY  Ordre ASC" ;
	}
	
	/** 
	 * Instancie la requête 
	 * @return descripteur de la requête 
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		Requete requete = null ;
		Select select = null ;
		Rubrique rubrique = null ;
		From from = null ;
		Fichier fichier = null ;
		OrderBy orderBy ;
		Limit limit ;
		requete = new Requete(1) ;
		select = new Select() ;
		// Type 1 pairs with a SELECT without DISTINCT, unlike the 0 used with DISTINCT in
		// qsel_Bl_Selon_Statut.
		select.setType(1) ;
			rubrique = new Rubrique() ;
				rubrique.setNom("Id_Client") ;
				rubrique.setAlias("Id_Client") ;
				rubrique.setNomFichier("T_Client") ;
				rubrique.setAliasFichier("T_Client") ;
			select.ajouterElement(rubrique) ;
			rubrique = new Rubrique() ;
				rubrique.setNom("Client") ;
				rubrique.setAlias("Client") ;
				rubrique.setNomFichier("T_Client") ;
				rubrique.setAliasFichier("T_Client") ;
			select.ajouterElement(rubrique) ;
			rubrique = new Rubrique() ;
				rubrique.setNom("Ordre") ;
				rubrique.setAlias("Ordre") ;
				rubrique.setNomFichier("T_Client") ;
				rubrique.setAliasFichier("T_Client") ;
			select.ajouterElement(rubrique) ;
		requete.ajouterClause(select) ;
		from = new From() ;
			fichier = new Fichier() ;
			fichier.setNom("T_Client") ;
			fichier.setAlias("T_Client") ;
		from.ajouterElement(fichier) ;
		requete.ajouterClause(from) ;
		orderBy = new OrderBy() ;
			rubrique = new Rubrique() ;
			rubrique.setNom("Ordre") ;
			rubrique.setAlias("Ordre") ;
			rubrique.setNomFichier("T_Client") ;
			rubrique.setAliasFichier("T_Client") ;
			// TRI 0 pairs with ASC. INDEX_RUB 2 matches Ordre's zero-based position in the SELECT
			// list (Id_Client 0, Client 1, Ordre 2), so reordering columns or adding one before
			// Ordre means updating it.
			rubrique.ajouterOption(EWDOptionRequete.TRI,"0") ;
			rubrique.ajouterOption(EWDOptionRequete.INDEX_RUB,"2") ;
		orderBy.ajouterElement(rubrique) ;
		requete.ajouterClause(orderBy) ;
		limit = new Limit() ;
		limit.setType(0) ;
		limit.setNbEnregs(0) ;
		limit.setOffset(0) ;
		requete.ajouterClause(limit) ;
		return requete ;
	}

	/** 
	 * Retourne le nom physique associé au fichier de position passé en paramètre.
	 * Cette position correspond à la position du fichier dans la requête.
	 * @param nPosition Position du fichier dans la requête (le premier fichier est indiqué par la position 0)
	 * @return nom physique du fichier
	 */
	@Override
	public String getNomFichier(int nPosition)
	{
		String sNomFichier = null ;
		// Only position 0 exists because the query reads one file, and any other position returns
		// null, as in getAliasFichier.
		switch(nPosition)
		{
			case 0 : 
			sNomFichier = "T_Client" ;
				break ;
		}
		return sNomFichier ;
	}

	/** 
	 * Retourne l'alias associé au fichier de position passé en paramètre.
	 * Cette position correspond à la position du fichier dans la requête.
	 * @param nPosition Position du fichier dans la requête (le premier fichier est indiqué par la position 0)
	 * @return alias du fichier
	 */
	@Override
	public String getAliasFichier(int nPosition)
	{
		String sAliasFichier = null ;
		switch(nPosition)
		{
			case 0 : 
				sAliasFichier = "T_Client" ;
				break ;
		}
		return sAliasFichier ;
	}

}
