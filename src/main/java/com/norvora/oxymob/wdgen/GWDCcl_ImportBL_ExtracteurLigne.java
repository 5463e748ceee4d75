/*
 * Checks lines of type GWDCSTR_LigneImportBL and records why a line fails. fWD_bStructureValide
 * clears the line's validity flag and writes a message to the sErreurExtraction property when the
 * serial number is empty. That property reads and writes the private member
 * mWD_zsErreurExtraction. The name and index lookups expose this member and both properties to the
 * runtime, with index offsets past the parent's entries.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_ImportBL_ExtracteurLigne extends WDClasse
{
/**
 * Holds the last extraction error message. It is written only when a check fails, so an earlier
 * message stays in place after a later success.
 */
private WDObjet mWD_zsErreurExtraction = new WDChaineU();
public final WDObjet pWD_sErreurExtraction=new WDPropriete("sErreurExtraction")
{
@Override
public WDObjet recuperation()
{
GWDCcl_ImportBL_ExtracteurLigne.this.initRecuperationValeurPropriete("sErreurExtraction");
try
{
return mWD_zsErreurExtraction;
}
finally {
GWDCcl_ImportBL_ExtracteurLigne.finRecuperationValeurPropriete();
}
}
@Override
public void affectation( WDObjet vWD_psValeur)
{
GWDCcl_ImportBL_ExtracteurLigne.this.initAffectationValeurPropriete("sErreurExtraction");
try
{
// Assigned values are coerced to type 16, matching what getTypeRetour reports.
vWD_psValeur=WDParametre.traiterParametre(vWD_psValeur,1,false,16);
mWD_zsErreurExtraction.setValeur(vWD_psValeur);
}
finally {
GWDCcl_ImportBL_ExtracteurLigne.finAffectationValeurPropriete();
}
}
@Override
public int getTypeRetour() {
return 16;
}
};
public final WDObjet pWD_nNbLigne=new WDPropriete("nNbLigne")
{
@Override
public WDObjet recuperation()
{
GWDCcl_ImportBL_ExtracteurLigne.this.initRecuperationValeurPropriete("nNbLigne");
try
{
return new WDEntier( 0);
}
finally {
GWDCcl_ImportBL_ExtracteurLigne.finRecuperationValeurPropriete();
}
}
@Override
public int getTypeRetour() {
return 8;
}
};
@Override
protected WDObjet getMembreByName(String sNomMembre)
{
// Names are compared in lowercase, so callers must pass the lowercased form.
if( sNomMembre.equals("zserreurextraction"))
{
return mWD_zsErreurExtraction;
}
return super.getMembreByName(sNomMembre);
}
@Override
protected boolean getMembreByIndex(int nIndice, Membre membre)
{
boolean bRes = true;
switch (nIndice)
{
case 0 :
membre.m_refMembre = mWD_zsErreurExtraction;
membre.m_strNomMembre = "mWD_zsErreurExtraction";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "zsErreurExtraction";
membre.m_bSerialisable = true;
break;
default :
// Index 0 is this class's only member, so higher indices shift down by one for the parent; for
// example, 3 becomes the parent's 2.
bRes = super.getMembreByIndex(nIndice - 1, membre);
}
return bRes;
}
@Override
protected WDPropriete getProprieteByName(String sNomPropriete)
{
if( sNomPropriete.equals("serreurextraction"))
{
return ((WDPropriete)pWD_sErreurExtraction );
}
if( sNomPropriete.equals("nnbligne"))
{
return ((WDPropriete)pWD_nNbLigne );
}
return super.getProprieteByName(sNomPropriete);
}
@Override
protected WDPropriete getProprieteByIndex(int nIndice)
{
WDPropriete prop;
switch (nIndice)
{
case 0 :
prop = ((WDPropriete)pWD_sErreurExtraction);
break;
case 1 :
prop = ((WDPropriete)pWD_nNbLigne);
break;
default :
// There are two local properties, so the parent receives the index minus 2; for example, 5 becomes
// 3.
prop = super.getProprieteByIndex(nIndice - 2);
}
return prop;
}

public GWDCcl_ImportBL_ExtracteurLigne()
{
initExecConstructeurClasse();
finExecConstructeurClasse();
}
@Override
protected void destructeur(){}
public WDObjet fWD_stExtraireLigne(  )
{
initExecMethodeClasse("stExtraireLigne");
try {
WDVarNonAllouee ref = WDVarNonAllouee.ref;
WDObjet vWD_stLigne=new WDInstanceDynamique(GWDCSTR_LigneImportBL.class);
vWD_stLigne.setValeur( WDObjet.NULL );
return vWD_stLigne;
}
finally {
finExecMethodeClasse();
}
}
public WDObjet fWD_bStructureValide( WDObjet vWD_stpLigne )
{
initExecMethodeClasse("bStructureValide");
try {
WDObjet vWD_lbOk=new WDBooleen();
// The argument is checked as a GWDCSTR_LigneImportBL before its fields are read.
vWD_stpLigne=WDParametre.traiterParametreClasse(vWD_stpLigne,1,false,GWDCSTR_LigneImportBL.class, 36);
// The result starts true, and only the serial-number rule below can turn it false.
vWD_lbOk.setValeur( true );
if( vWD_stpLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sNumSerie.opEgal( "" ) )
{
// The line passed in is modified in place, so the caller sees its validity flag cleared as well as
// receiving false.
vWD_stpLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_bLigneValide.setValeur( false );
pWD_sErreurExtraction.setValeur("Numéro de série non renseigné");
vWD_lbOk.setValeur( false );
}
return vWD_lbOk;
}
finally {
finExecMethodeClasse();
}
}
}
