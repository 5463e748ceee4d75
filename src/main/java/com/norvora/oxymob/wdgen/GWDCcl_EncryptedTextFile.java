package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;

/**
 * Declares no members or properties of its own, so every lookup and index goes straight to the
 * WDClasse base.
 */
class GWDCcl_EncryptedTextFile extends WDClasse
{

 /**
 * Constructeur par défaut pour une instanciation dynamique.
 */
public GWDCcl_EncryptedTextFile()
{
 /*CONSTRUCTEUR*/
 initExecConstructeurClasse();
 finExecConstructeurClasse();
}

/* (non-Javadoc)
 * @see fr.pcsoft.wdjava.core.poo.WDClasse#getMembreByName(java.lang.String)
 */
@Override
protected WDObjet getMembreByName(String sNomMembre)
{
 return super.getMembreByName(sNomMembre);
}

/* (non-Javadoc)
 * @see fr.pcsoft.wdjava.core.poo.WDClasse#getMembreByIndex(int)
 */
@Override
protected boolean getMembreByIndex(int nIndice, Membre membre)
{
 // The offset is 0 because this class adds no members ahead of the base class's.
 return super.getMembreByIndex(nIndice+0, membre);
}

/* (non-Javadoc)
 * @see fr.pcsoft.wdjava.core.poo.WDClasse#getProprieteByName(java.lang.String)
 */
@Override
protected WDPropriete getProprieteByName(String sNomPropriete)
{
 return super.getProprieteByName(sNomPropriete);
}

/* (non-Javadoc)
 * @see fr.pcsoft.wdjava.core.poo.WDClasse#getProprieteByIndex(int)
 */
@Override
protected WDPropriete getProprieteByIndex(int nIndice)
{
 // The offset is 0 because there are no properties here to skip.
 return super.getProprieteByIndex(nIndice+0);
}

/* (non-Javadoc)
 * @see fr.pcsoft.wdjava.core.poo.WDClasse#destructeur()
 */
@Override
protected void destructeur()
{
 /*DESTRUCTEUR*/
}

 /*METHODES*/
 /**
 * Procédure : sReadEncryptionTag<br>
 */
public void fWD_sReadEncryptionTag()
{
 initExecMethodeClasse("sReadEncryptionTag");

 finExecMethodeClasse();
}

/**<br>
 Procédure : bWriteEncryptionTag<br>
 */
public void fWD_bWriteEncryptionTag(WDObjet vWD_psData)
{
 initExecMethodeClasse("bWriteEncryptionTag");

 // finExecMethodeClasse is in finally so it always pairs with initExecMethodeClasse, even if
 // parameter conversion throws.
 try
 {
  // Attribution des paramètres.
  vWD_psData = WDParametre.traiterParametre(vWD_psData,1,true,16/*Type générique : Chaîne*/);

 }
 finally
 {
  finExecMethodeClasse();
 }
}

/**<br>
 Procédure : sReadFile<br>
 */
public void fWD_sReadFile()
{
 initExecMethodeClasse("sReadFile");

 finExecMethodeClasse();
}

/**<br>
 Procédure : bWriteFile<br>
 */
public void fWD_bWriteFile(WDObjet vWD_psTextFile)
{
 initExecMethodeClasse("bWriteFile");

 try
 {
  // Attribution des paramètres.
  vWD_psTextFile = WDParametre.traiterParametre(vWD_psTextFile,1,true,16/*Type générique : Chaîne*/);

 }
 finally
 {
  finExecMethodeClasse();
 }
}

/**<br>
 Fonction : bIsEncrypted<br>
 */
public void fWD_bIsEncrypted()
{
 initExecMethodeClasse("bIsEncrypted");

 finExecMethodeClasse();
}
}
