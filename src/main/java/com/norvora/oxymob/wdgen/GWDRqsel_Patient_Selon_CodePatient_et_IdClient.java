/*
 * Describes a read-only query that joins T_Client to Patients on Id_Client and returns patient
 * columns for one patient code under one client. It takes two parameters, npCode_Patient and
 * npIdClient. The class gives the superclass the SQL text and an equivalent clause tree built by
 * initArbre, plus lookups of the two joined tables by index. Column aliases, parameter names and
 * table order must agree across the text, the tree and the index lookups.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRqsel_Patient_Selon_CodePatient_et_IdClient extends WDDescRequeteWDR
{
    @Override
    public String getNomLogique()
    {
        return "qsel_Patient_Selon_CodePatient_et_IdClient";
    }

    @Override
    public String getCodeSQLOriginal()
    {
        // The placeholder indexes do not follow their order in the text: npIdClient is #0 and
        // npCode_Patient is #1. The tree below uses the bare names only.
        return " SELECT  Patients.indexpat AS indexpat,\t Patients.Code_client AS Code_client,\t Patients.Id_Client AS Id_Client,\t Patients.Patient AS Patient,\t Patients.Nom AS Nom_patient,\t Patients.latitude AS latitude,\t Patients.longitude AS longitude,\t T_Client.Id_Client AS Id_Client_T_  FROM  T_Client,\t Patients  WHERE   T_Client.Id_Client = Patients.Id_Client  AND  ( Patients.Patient = {npCode_Patient#1} AND\tT_Client.Id_Client = {npIdClient#0} )";
    }

    @Override
    public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
    {
        // Eight columns go into the Select clause. Seven come from Patients, and the last comes
        // from T_Client.
        Select varSelect = new Select();
        varSelect.setType(1);
        {
            Rubrique rub_indexpat = new Rubrique();
            rub_indexpat.setNom("indexpat");
            rub_indexpat.setAlias("indexpat");
            rub_indexpat.setNomFichier("Patients");
            rub_indexpat.setAliasFichier("Patients");
            varSelect.ajouterElement(rub_indexpat);
        }
        {
            Rubrique rub_Code_client = new Rubrique();
            rub_Code_client.setNom("Code_client");
            rub_Code_client.setAlias("Code_client");
            rub_Code_client.setNomFichier("Patients");
            rub_Code_client.setAliasFichier("Patients");
            varSelect.ajouterElement(rub_Code_client);
        }
        {
            Rubrique rub_Id_Client = new Rubrique();
            rub_Id_Client.setNom("Id_Client");
            rub_Id_Client.setAlias("Id_Client");
            rub_Id_Client.setNomFichier("Patients");
            rub_Id_Client.setAliasFichier("Patients");
            varSelect.ajouterElement(rub_Id_Client);
        }
        {
            Rubrique rub_Patient = new Rubrique();
            rub_Patient.setNom("Patient");
            rub_Patient.setAlias("Patient");
            rub_Patient.setNomFichier("Patients");
            rub_Patient.setAliasFichier("Patients");
            varSelect.ajouterElement(rub_Patient);
        }
        {
            // The Nom column is renamed, so callers read it as Nom_patient, not Nom.
            Rubrique rub_Nom_patient = new Rubrique();
            rub_Nom_patient.setNom("Nom");
            rub_Nom_patient.setAlias("Nom_patient");
            rub_Nom_patient.setNomFichier("Patients");
            rub_Nom_patient.setAliasFichier("Patients");
            varSelect.ajouterElement(rub_Nom_patient);
        }
        {
            Rubrique rub_latitude = new Rubrique();
            rub_latitude.setNom("latitude");
            rub_latitude.setAlias("latitude");
            rub_latitude.setNomFichier("Patients");
            rub_latitude.setAliasFichier("Patients");
            varSelect.ajouterElement(rub_latitude);
        }
        {
            Rubrique rub_longitude = new Rubrique();
            rub_longitude.setNom("longitude");
            rub_longitude.setAlias("longitude");
            rub_longitude.setNomFichier("Patients");
            rub_longitude.setAliasFichier("Patients");
            varSelect.ajouterElement(rub_longitude);
        }
        {
            // Both tables have a column named Id_Client. T_Client's copy is aliased Id_Client_T_
            // so it does not clash with the Patients.Id_Client column already selected as
            // Id_Client.
            Rubrique rub_Id_Client = new Rubrique();
            rub_Id_Client.setNom("Id_Client");
            rub_Id_Client.setAlias("Id_Client_T_");
            rub_Id_Client.setNomFichier("T_Client");
            rub_Id_Client.setAliasFichier("T_Client");
            varSelect.ajouterElement(rub_Id_Client);
        }
        From varFrom = new From();
        {
            Fichier fic_T_Client = new Fichier();
            fic_T_Client.setNom("T_Client");
            fic_T_Client.setAlias("T_Client");
            varFrom.ajouterElement(fic_T_Client);
        }
        {
            Fichier fic_Patients = new Fichier();
            fic_Patients.setNom("Patients");
            fic_Patients.setAlias("Patients");
            varFrom.ajouterElement(fic_Patients);
        }
        // Clauses are added in the order Select, From, Where, Limit, which matches the SQL text.
        Requete varReqSelect = new Requete(1);
        varReqSelect.ajouterClause(varSelect);
        varReqSelect.ajouterClause(varFrom);
        {
            Where varWhere = new Where();
            {
                // The root AND combines the join condition with a nested AND that holds the two
                // parameter filters. This nesting mirrors the parenthesised group in the SQL text.
                Expression expr_AND = new Expression(24, "AND", "T_Client.Id_Client = Patients.Id_Client\r\n\tAND\r\n\t(\r\n\t\tPatients.Patient = {npCode_Patient}\r\n\t\tAND\tT_Client.Id_Client = {npIdClient}\r\n\t)");
                {
                    // The join makes T_Client.Id_Client equal to Patients.Id_Client. So the later
                    // filter on T_Client.Id_Client also limits which Patients rows match. For
                    // example, with npIdClient = 5, only patients whose Id_Client is 5 remain,
                    // each paired with the T_Client row whose Id_Client is 5.
                    Expression expr__ = new Expression(9, "=", "T_Client.Id_Client = Patients.Id_Client");
                    {
                        Rubrique rub_Id_Client = new Rubrique();
                        rub_Id_Client.setNom("T_Client.Id_Client");
                        rub_Id_Client.setAlias("Id_Client");
                        rub_Id_Client.setNomFichier("T_Client");
                        rub_Id_Client.setAliasFichier("T_Client");
                        expr__.ajouterElement(rub_Id_Client);
                    }
                    {
                        Rubrique rub_Id_Client = new Rubrique();
                        rub_Id_Client.setNom("Patients.Id_Client");
                        rub_Id_Client.setAlias("Id_Client");
                        rub_Id_Client.setNomFichier("Patients");
                        rub_Id_Client.setAliasFichier("Patients");
                        expr__.ajouterElement(rub_Id_Client);
                    }
                    expr_AND.ajouterElement(expr__);
                }
                {
                    // Both equalities inside this AND must hold. With npIdClient = 5, a row is
                    // returned only if its Patients.Patient equals npCode_Patient and it belongs
                    // to client 5.
                    Expression expr_AND_1 = new Expression(24, "AND", "Patients.Patient = {npCode_Patient}\r\n\t\tAND\tT_Client.Id_Client = {npIdClient}");
                    {
                        Expression expr__ = new Expression(9, "=", "Patients.Patient = {npCode_Patient}");
                        {
                            Rubrique rub_Patient = new Rubrique();
                            rub_Patient.setNom("Patients.Patient");
                            rub_Patient.setAlias("Patient");
                            rub_Patient.setNomFichier("Patients");
                            rub_Patient.setAliasFichier("Patients");
                            expr__.ajouterElement(rub_Patient);
                        }
                        {
                            // This name must match the npCode_Patient placeholder in the SQL text,
                            // because the node holds nothing but the name.
                            Parametre param_npCode_Patient = new Parametre();
                            param_npCode_Patient.setNom("npCode_Patient");
                            expr__.ajouterElement(param_npCode_Patient);
                        }
                        expr_AND_1.ajouterElement(expr__);
                    }
                    {
                        Expression expr__ = new Expression(9, "=", "T_Client.Id_Client = {npIdClient}");
                        {
                            // This column node repeats the T_Client.Id_Client node used in the
                            // join. Each comparison gets its own node instead of sharing one.
                            Rubrique rub_Id_Client = new Rubrique();
                            rub_Id_Client.setNom("T_Client.Id_Client");
                            rub_Id_Client.setAlias("Id_Client");
                            rub_Id_Client.setNomFichier("T_Client");
                            rub_Id_Client.setAliasFichier("T_Client");
                            expr__.ajouterElement(rub_Id_Client);
                        }
                        {
                            // This name must match the npIdClient placeholder in the SQL text. In
                            // that text the placeholder carries index #0.
                            Parametre param_npIdClient = new Parametre();
                            param_npIdClient.setNom("npIdClient");
                            expr__.ajouterElement(param_npIdClient);
                        }
                        expr_AND_1.ajouterElement(expr__);
                    }
                    expr_AND.ajouterElement(expr_AND_1);
                }
                varWhere.ajouterElement(expr_AND);
            }
            varReqSelect.ajouterClause(varWhere);
        }
        {
            // A Limit clause is always appended last, with type, record count and offset each set
            // to 0, the same as in the other query class.
            Limit varLimit = new Limit();
            varLimit.setType(0);
            varLimit.setNbEnregs(0);
            varLimit.setOffset(0);
            varReqSelect.ajouterClause(varLimit);
        }
        return varReqSelect;
    }

    @Override
    public String getNomFichier(int nIndex)
    {
        // Index 0 is T_Client and index 1 is Patients, the order in which they were added to From.
        // Any other index returns null.
        switch (nIndex)
        {
            case 0 /* T_Client */ :
                return "T_Client";
            case 1 /* Patients */ :
                return "Patients";
        }
        return null;
    }

    @Override
    public String getAliasFichier(int nIndex)
    {
        // Each alias equals its table name, so for each index this returns the same string as
        // getNomFichier.
        switch (nIndex)
        {
            case 0 /* T_Client */ :
                return "T_Client";
            case 1 /* Patients */ :
                return "Patients";
        }
        return null;
    }
}
