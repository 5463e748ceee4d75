/*
 * Stores and reads settings as rows of a database table, each row keyed by a section and a
 * parameter name, through the connection held by the GWDCcl_Db object in mWD_zpoDb. The table name
 * and column names come from four string members, which must be set together with mWD_zpoDb before
 * either method runs. Writing first selects the matching row to get its id, then updates that row
 * when the id is positive and inserts a new row otherwise. Reading runs the same select and
 * returns the value column, or the caller's default when nothing is found. Both methods double
 * single quotes in the text they put into queries, release each query result after use, and catch
 * the runtime's WDException and log it.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

/**
* CCl_SettingsStorageDB
*/
class GWDCcl_SettingsStorageDb extends GWDCcl_SettingsStorage
{
    //ATTRIBUTS EXPLICITES
      public WDObjet mWD_zpoDb = WDVarNonAllouee.ref;
      /**
       * Table name, used as %1 in every query this class builds; it is empty until it is set.
       */
      public WDObjet mWD_zsTableName = new WDChaineU();
      /**
       * Column names for the section, the parameter name and the stored value; the select and
       * update queries insert them by name.
       */
      public WDObjet mWD_zsSectionFieldName = new WDChaineU();
      public WDObjet mWD_zsParameterFieldName = new WDChaineU();
      public WDObjet mWD_zsParameterValueFieldName = new WDChaineU();
    //FIN ATTRIBUTS



    @Override
      protected WDObjet getMembreByName(String sNomMembre)
      {
        // Matching is exact and all in lowercase, so "zstablename" returns mWD_zsTableName, while
        // "zsTableName" matches none of these and goes to the parent class.
        return sNomMembre.equals("zpodb")?mWD_zpoDb:sNomMembre.equals("zstablename")?mWD_zsTableName:sNomMembre.equals("zssectionfieldname")?mWD_zsSectionFieldName:sNomMembre.equals("zsparameterfieldname")?mWD_zsParameterFieldName:sNomMembre.equals("zsparametervaluefieldname")?mWD_zsParameterValueFieldName:super.getMembreByName(sNomMembre);
        }
    @Override
      protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
      {
        boolean bRet = true;
        // Indices 0 to 4 cover this class's five members in the order they are declared.
        switch(nIndice){
          case 0:{
            membre.m_refMembre = mWD_zpoDb;
            membre.m_strNomMembre = "mWD_zpoDb";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "zpoDb";
            membre.m_bSerialisable = true;
            break;
            }
          case 1:{
            membre.m_refMembre = mWD_zsTableName;
            membre.m_strNomMembre = "mWD_zsTableName";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "zsTableName";
            membre.m_bSerialisable = true;
            break;
            }
          case 2:{
            membre.m_refMembre = mWD_zsSectionFieldName;
            membre.m_strNomMembre = "mWD_zsSectionFieldName";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "zsSectionFieldName";
            membre.m_bSerialisable = true;
            break;
            }
          case 3:{
            membre.m_refMembre = mWD_zsParameterFieldName;
            membre.m_strNomMembre = "mWD_zsParameterFieldName";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "zsParameterFieldName";
            membre.m_bSerialisable = true;
            break;
            }
          case 4:{
            membre.m_refMembre = mWD_zsParameterValueFieldName;
            membre.m_strNomMembre = "mWD_zsParameterValueFieldName";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "zsParameterValueFieldName";
            membre.m_bSerialisable = true;
            break;
            }
          default:{
            // Higher indices are shifted down by this class's five members before the parent
            // resolves them, so index 5 here becomes the parent's index 0.
            bRet = super.getMembreByIndex(nIndice - 5, membre);
            break;
            }
          }
        return bRet;
        }
    @Override
      protected WDPropriete getProprieteByName(String sNomPropriete) {
        return super.getProprieteByName(sNomPropriete);
        }
    @Override
      protected WDPropriete getProprieteByIndex(int nIndice) {
        // This class adds no properties, so the index is passed to the parent unchanged.
        return super.getProprieteByIndex(nIndice  + 0);
        }
    @Override
    protected void destructeur()
    {
    }
    // METHODS

      @Override
      public WDObjet  fWD_bWriteSetting(WDObjet vWD_psSection,WDObjet vWD_psParameterName,WDObjet vWD_psValue)
      {
        // Registers entry into the method; the outer finally always pairs it with
        // finExecMethodeClasse, even on early exit.
        initExecMethodeClasse("bWriteSetting");
        WDObjet vWD_lbResult;
        try
        {
          //VARIABLES LOCALES
            // Déclaration des variables
            vWD_lbResult = new WDBooleen();
            WDObjet vWD_lsdDatas = new WDSourceDonnees();
            WDObjet vWD_lsQuery = new WDChaineU();
            // Starts at 0 and stays 0 when no row is found or the select fails, which sends the
            // code down the insert branch.
            WDObjet vWD_lnIdParam = new WDEntier();

            // Déclaration des paramètres
            WDObjet section = WDParametre.traiterParametre(vWD_psSection, 1, true, 16);
            WDObjet parameterName = WDParametre.traiterParametre(vWD_psParameterName, 2, true, 16);
            WDObjet value = WDParametre.traiterParametre(vWD_psValue, 3, true, 16);

          //FIN VARIABLES LOCALES

          try {
            ((WDSourceDonnees)vWD_lsdDatas).setNomSource("lsdDatas");
            // Checks that the database object was set before checkType casts it to GWDCcl_Db for
            // the connection.
            GWDCcl_Error.fWD_gAssert(new WDBooleen(mWD_zpoDb.isNotNull()));
          	//Trying to read current parameter (quotes in values are doubled for SQL)
            vWD_lsQuery.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("SELECT * from %1 WHERE %2 = '%3' AND %4 = '%5' "),new String[]{mWD_zsTableName.getString(),mWD_zsSectionFieldName.getString(),section.getString().replace("'", "''"),mWD_zsParameterFieldName.getString(),parameterName.getString().replace("'", "''")}));
            // Looks up the existing row, for example section "User's" becomes 'User''s' in the
            // WHERE clause.
            if(WDAPIHF.hExecuteRequeteSQL(vWD_lsdDatas,((GWDCcl_Db)mWD_zpoDb.checkType(GWDCcl_Db.class)).mWD_zCnx.getString(),1+1+1+1,vWD_lsQuery.getString()).getBoolean()) {
              if(WDAPIHF.hLitPremier(vWD_lsdDatas).getBoolean()) {
                // Only the first row is read, so if duplicate rows exist, later ones are ignored;
                // the id comes from the literal DB_SETTING_ID column.
                vWD_lnIdParam.setValeur(vWD_lsdDatas.get("DB_SETTING_ID"));
                }
              }
            else {
              // A failed select is only logged; execution continues and falls through to an
              // insert.
              GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("Failed to execute query : ").opPlus(vWD_lsQuery));
              }
            // Releases the result so the same data source can be reused by the next query.
            WDAPIHF.hAnnuleDeclaration(vWD_lsdDatas);

          	//Writing parameter into database
            if(vWD_lnIdParam.opSup(0)) {
              //Updating existing parameter
              vWD_lsQuery.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("UPDATE %1 SET %2 = '%3' WHERE %4 = '%5' AND %6 = '%7' "),new String[]{mWD_zsTableName.getString(),mWD_zsParameterValueFieldName.getString(),value.getString().replace("'", "''"),mWD_zsSectionFieldName.getString(),section.getString().replace("'", "''"),mWD_zsParameterFieldName.getString(),parameterName.getString().replace("'", "''")}));
              // Runs when the select found an id greater than 0; it rewrites the value column of
              // the row matching section and parameter name.
              if(WDAPIHF.hExecuteRequeteSQL(vWD_lsdDatas,((GWDCcl_Db)mWD_zpoDb.checkType(GWDCcl_Db.class)).mWD_zCnx.getString(),1+1+1+1,vWD_lsQuery.getString()).getBoolean()) {
                vWD_lbResult.setValeur(true);
                }
              else {
                // A failed update is logged with the query text, and the method returns false.
                GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU(WDChaineMultilangue.getString("Issue  while executing the insert query","Issue  while executing the insert query","","","Problema durante execução da consulta de inserção:")).opPlus(vWD_lsQuery ));
                vWD_lbResult.setValeur(false);
                }
              WDAPIHF.hAnnuleDeclaration(vWD_lsdDatas);
              }
            else {
              //creating new parameter
              vWD_lsQuery.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("Insert into %1 (DB_SETTING_ID, DB_SETTING_SECTION, DB_SETTING_VARIABLE, DB_SETTING_VALUE) values(null,'%2','%3','%4')"),new String[]{mWD_zsTableName.getString(),section.getString().replace("'", "''"),parameterName.getString().replace("'", "''"),value.getString().replace("'", "''")}));
              // Reached when no id was found; it passes null for the id column and names its four
              // columns directly instead of reading them from the field-name members.
              if(WDAPIHF.hExecuteRequeteSQL(vWD_lsdDatas,((GWDCcl_Db)mWD_zpoDb.checkType(GWDCcl_Db.class)).mWD_zCnx.getString(),1+1+1+1,vWD_lsQuery.getString()).getBoolean()) {
                vWD_lbResult.setValeur(true);
                }
              else {
                // The failure log for the insert also appends the error details from hErreurInfo.
                GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU(WDChaineMultilangue.getString("Issue  while executing the insert query","Issue  while executing the insert query","","","Problema durante execução da consulta de inserção:")).opPlus(vWD_lsQuery ).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
                vWD_lbResult.setValeur(false);
                }
              WDAPIHF.hAnnuleDeclaration(vWD_lsdDatas);
              }
            }
          catch(WDException e0) {
            {
              // Any runtime exception in the block makes the result false, and the log line
              // carries no query text.
              vWD_lbResult.setValeur(false);
              GWDCcl_Log.fWD_gbLog(new WDChaineU("INTERNAL\r\n").opPlus(WDChaineMultilangue.getString("Issue  while inserting the data in the parameter table","Issue  while inserting the data in the parameter table","","","Problema durante inserção de dados na tabela de parâmetro")));
              }

            }
          finally
          {
            // Clears the pending runtime exception state so it does not carry over past this
            // method.
            WDException.reset();

          }
        }
        finally
        {
          finExecMethodeClasse();

        }
        // True only after a successful update or insert.
        return vWD_lbResult;

      }

      @Override
      public WDObjet  fWD_sReadSetting(WDObjet vWD_psSection,WDObjet vWD_psParameterName,WDObjet vWD_psDefaultValueIfNot)
      {
        initExecMethodeClasse("sReadSetting");
        WDObjet vWD_lsResult;
        try
        {
          //VARIABLES LOCALES
            // Déclaration des variables
            vWD_lsResult = new WDChaineU();
            WDObjet vWD_lsQuery = new WDChaineU();
            WDObjet vWD_lrsResult = new WDSourceDonnees();

            // Déclaration des paramètres
            WDObjet section = WDParametre.traiterParametre(vWD_psSection, 1, true, 16);
            WDObjet parameterName = WDParametre.traiterParametre(vWD_psParameterName, 2, true, 16);
            WDObjet defaultValue = WDParametre.traiterParametre(vWD_psDefaultValueIfNot, 3, true, 16);

          //FIN VARIABLES LOCALES

          try {
            ((WDSourceDonnees)vWD_lrsResult).setNomSource("lrsResult");
            // Same precondition as in the write method: the database object must be set.
            GWDCcl_Error.fWD_gAssert(new WDBooleen(mWD_zpoDb.isNotNull()));
          	//Try to read a parameter from database Parameter table (quotes in values are doubled for SQL)
            vWD_lsQuery.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("SELECT * FROM %1 WHERE %2 = '%3' AND %4 = '%5'"),new String[]{mWD_zsTableName.getString(),mWD_zsSectionFieldName.getString(),section.getString().replace("'", "''"),mWD_zsParameterFieldName.getString(),parameterName.getString().replace("'", "''")}));
            // Every read logs the full query, including the section and parameter values.
            GWDCcl_Log.fWD_gbLog(new WDChaineU("sReadSetting.lsQuery ").opPlus(vWD_lsQuery));
          	//Effectuing query
            if(WDAPIHF.hExecuteRequeteSQL(vWD_lrsResult,((GWDCcl_Db)mWD_zpoDb.checkType(GWDCcl_Db.class)).mWD_zCnx.getString(),1+1+1+1,vWD_lsQuery.getString()).getBoolean()) {
              if(WDAPIHF.hLitPremier(vWD_lrsResult).getBoolean()) {
                // Reads the value through a name built from the data source name set above, for
                // example "lrsResult.DB_SETTING_VALUE" when the value column is DB_SETTING_VALUE.
                vWD_lsResult.setValeur( WDIndirection.get(vWD_lrsResult.getNom().opPlus(".").opPlus(mWD_zsParameterValueFieldName).getString(), 6));
                GWDCcl_Log.fWD_gbLog(new WDChaineU("sReadSetting.HReadFirst Ok ").opPlus(vWD_lsResult ));
                }
              else   {
                // Missing row: the caller's default is returned and logged at normal level.
                vWD_lsResult.setValeur( defaultValue);
                GWDCcl_Log.fWD_gbLog(new WDChaineU("sReadSetting.HReadFirst KO ").opPlus(vWD_lsResult ));
                }
              }
            else   {
              // A failed query also returns the default, but it is logged as critical with the
              // query and the error details.
              vWD_lsResult.setValeur( defaultValue);
              GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(WDChaineMultilangue.getString("Issue while query execution. ","Issue while query execution. ","","","Problema durante execução de consulta. ")).opPlus("\r\n").opPlus(vWD_lsQuery).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
              }

            // Frees the query result on both the success and failure paths before the method
            // returns.
            WDAPIHF.hAnnuleDeclaration(vWD_lrsResult);

            }
          catch(WDException e0) {
            {
              // After an exception the result is an empty string, not the caller's default.
              vWD_lsResult.setValeur( "");
              GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nIssue while reading settings : \r\n").opPlus(vWD_lsQuery).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
              }

            }
          finally
          {
            WDException.reset();

          }
        }
        finally
        {
          finExecMethodeClasse();

        }
        // The returned value is the stored value, the default, or an empty string, depending on
        // which path was taken.
        return vWD_lsResult;

      }

      @Override
      public WDObjet  fWD_sToString()
      {
        // Builds a one-line description of the connection, such as "Server:" + server + "
        // Database: " + database + " User: " + user; it casts mWD_zpoDb three times and has no
        // null check, so mWD_zpoDb must already be set.
        initExecMethodeClasse("sToString");
        try
        {
          //AUTRES BLOCS
          return new WDChaineU("Server:").opPlus(((GWDCcl_Db)mWD_zpoDb.checkType(GWDCcl_Db.class)).mWD_zCnx.getServeur()).opPlus(" Database: ").opPlus(((GWDCcl_Db)mWD_zpoDb.checkType(GWDCcl_Db.class)).mWD_zCnx.getBaseDeDonnees()).opPlus(" User: ").opPlus(((GWDCcl_Db)mWD_zpoDb.checkType(GWDCcl_Db.class)).mWD_zCnx.getUtilisateur());
          //FIN AUTRES BLOCS
        }
        finally
        {
          finExecMethodeClasse();

        }

      }


}
