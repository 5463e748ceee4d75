/*
 * Holds FTP connection settings on top of GWDCcl_Settings. The constructor sets the section name
 * and file extension, registers the variable names, marks PASSWORD as encrypted, and then attaches
 * the storage object. Each getter reads one variable through fWD_sGetSetting and trims it with
 * sansEspace; on a WDException it logs a critical message and returns a fallback. Each setter
 * forwards its value to fWD_bStoreSetting under the matching name and returns false on exception.
 * fWD_bSettingsValid combines fWD_sGetServer and fWD_nGetPort, so those two getters decide whether
 * the settings count as usable.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_FtpSettings extends GWDCcl_Settings
{
/**
 * This class adds no members or properties of its own, so all four lookups defer to the parent
 * with an index offset of 0.
 */
@Override
protected WDObjet getMembreByName(String sNomMembre)
{
return super.getMembreByName(sNomMembre);
}
@Override
protected boolean getMembreByIndex(int nIndice, Membre membre)
{
return super.getMembreByIndex(nIndice + 0, membre);
}
@Override
protected WDPropriete getProprieteByName(String sNomPropriete)
{
return super.getProprieteByName(sNomPropriete);
}
@Override
protected WDPropriete getProprieteByIndex(int nIndice)
{
return super.getProprieteByIndex(nIndice + 0);
}

public GWDCcl_FtpSettings( WDObjet vWD_ppoSettingsStorage)
{
initExecConstructeurClasse();
try
{
// The storage argument is checked against GWDCcl_SettingsStorage before use; the no-argument
// constructor passes WDObjet.NULL here.
vWD_ppoSettingsStorage=WDParametre.traiterParametreClasse(vWD_ppoSettingsStorage,1,false,GWDCcl_SettingsStorage.class, 37);
mWD_zsDefaultFileExtension.setValeur(".ini");
mWD_zsSectionName.setValeur( "FTP_COMMON");
WDAPITableau.tableauAjoute(mWD_zaVariables,new WDChaineU( "SERVER"));
WDAPITableau.tableauAjoute(mWD_zaVariables,new WDChaineU( "PASSWORD"));
// The key of the encrypted-variables map must match the PASSWORD string registered just above.
mWD_zaabCryptedVariables.get("PASSWORD").setValeur( true );
WDAPITableau.tableauAjoute(mWD_zaVariables,new WDChaineU( "USER"));
WDAPITableau.tableauAjoute(mWD_zaVariables,new WDChaineU( "PORT"));
WDAPITableau.tableauAjoute(mWD_zaVariables,new WDChaineU( "CONNEXION_TYPE"));
// The storage is attached only after the section, extension and variable list are in place.
fWD_setSettingsStorage( vWD_ppoSettingsStorage );
}
finally {
finExecConstructeurClasse();
}
}
public GWDCcl_FtpSettings()
{
this(WDObjet.NULL);
}
@Override
protected void destructeur(){}
public WDObjet fWD_bSettingsValid(  )
{
initExecMethodeClasse("bSettingsValid");
try {
WDObjet vWD_lbResult=new WDBooleen();
try
{
// The non-short-circuit & runs both getters, so both can log. The port can only be 0 when reading
// it threw, because fWD_nGetPort turns other bad values into 21.
if( fWD_sGetServer().opDiff( "!¤!") & fWD_nGetPort().opDiff( 0))
{
vWD_lbResult.setValeur( true );
}
else
{
vWD_lbResult.setValeur( false );
}
}
catch(WDException vWD_paramException)
{
vWD_lbResult.setValeur( false );
// Any exception makes the settings count as invalid and is logged with exceptionInfo(19).
GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( "INTERNAL\r\nException: failed to test the validity \r\n").opPlus( WDAPIVM.exceptionInfo( 19)));
}
finally
{
// Each method clears the pending exception state in its finally block, so a caught error does not
// leak into the caller.
WDException.reset();
}
return vWD_lbResult;
}
finally {
finExecMethodeClasse();
}
}
public WDObjet fWD_sGetServer(  )
{
initExecMethodeClasse("sGetServer");
try {
WDObjet vWD_lsResult=new WDChaineU();
try
{
vWD_lsResult.setValeur( WDAPIChaine.sansEspace( fWD_sGetSetting( new WDChaineU( "SERVER"), new WDBooleen( false ), new WDChaineU( "!¤!"), new WDChaineU( " "))));
}
catch(WDException vWD_paramException)
{
// On failure the getter returns the same marker string that fWD_bSettingsValid compares against,
// so a failed read counts as having no server.
vWD_lsResult.setValeur( "!¤!");
GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( "INTERNAL\r\nException: failed to get server\r\n").opPlus( WDAPIVM.exceptionInfo( 19)));
}
finally
{
WDException.reset();
}
return vWD_lsResult;
}
finally {
finExecMethodeClasse();
}
}
public WDObjet fWD_nGetPort(  )
{
initExecMethodeClasse("nGetPort");
try {
WDObjet vWD_lnResult=new WDEntier();
try
{
// val turns the trimmed text into a number; for example, "2121 " gives 2121 and "abc" gives 0.
vWD_lnResult.setValeur( WDAPIChaine.val( WDAPIChaine.sansEspace( fWD_sGetSetting( new WDChaineU( "PORT"), new WDBooleen( false ), new WDChaineU( "!¤!"), new WDChaineU( " ")))));
// Anything outside 1..65535 becomes 21; for example, 0 or 70000 both give 21.
if( vWD_lnResult.opInf( 1 ) | vWD_lnResult.opSup( 65535 ) )
{
vWD_lnResult.setValeur( 21 );
}
}
catch(WDException vWD_paramException)
{
// This is the only path that yields 0, and that makes fWD_bSettingsValid return false.
vWD_lnResult.setValeur( 0);
GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( "INTERNAL\r\nException: failed to get port\r\n").opPlus( WDAPIVM.exceptionInfo( 19)));
}
finally
{
WDException.reset();
}
return vWD_lnResult;
}
finally {
finExecMethodeClasse();
}
}
public WDObjet fWD_sGetPassword(  )
{
initExecMethodeClasse("sGetPassword");
try {
WDObjet vWD_lsResult=new WDChaineU();
try
{
vWD_lsResult.setValeur( WDAPIChaine.sansEspace( fWD_sGetSetting( new WDChaineU( "PASSWORD"), new WDBooleen( false ), new WDChaineU( "!¤!"), new WDChaineU( " "))));
}
catch(WDException vWD_paramException)
{
vWD_lsResult.setValeur( "!¤!");
GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( "INTERNAL\r\nException: failed to get password\r\n").opPlus( WDAPIVM.exceptionInfo( 19)));
}
finally
{
WDException.reset();
}
return vWD_lsResult;
}
finally {
finExecMethodeClasse();
}
}
public WDObjet fWD_sGetUser(  )
{
initExecMethodeClasse("sGetUser");
try {
WDObjet vWD_lsResult=new WDChaineU();
try
{
vWD_lsResult.setValeur( WDAPIChaine.sansEspace( fWD_sGetSetting( new WDChaineU( "USER"), new WDBooleen( false ), new WDChaineU( "!¤!"), new WDChaineU( " "))));
}
catch(WDException vWD_paramException)
{
vWD_lsResult.setValeur( "!¤!");
GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( "INTERNAL\r\nException: failed to get user\r\n").opPlus( WDAPIVM.exceptionInfo( 19)));
}
finally
{
WDException.reset();
}
return vWD_lsResult;
}
finally {
finExecMethodeClasse();
}
}
public WDObjet fWD_bSetServer( WDObjet vWD_psValue )
{
initExecMethodeClasse("bSetServer");
try {
WDObjet vWD_lbResult=new WDBooleen();
// The argument is normalised as type 16, the code the string property in this package reports,
// before it is stored.
vWD_psValue=WDParametre.traiterParametre(vWD_psValue,1,false,16);
try
{
// The boolean from fWD_bStoreSetting is returned as it is.
vWD_lbResult.setValeur( fWD_bStoreSetting( new WDChaineU( "SERVER"), vWD_psValue));
}
catch(WDException vWD_paramException)
{
GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( "INTERNAL\r\n").opPlus( WDChaineMultilangue.getString("Failed to store server.","Failed to store server.", "", "" ,"Falha em armazenar servidor.")).opPlus( "\r\n").opPlus( WDAPIVM.exceptionInfo( 19)));
vWD_lbResult.setValeur( false );
}
finally
{
WDException.reset();
}
return vWD_lbResult;
}
finally {
finExecMethodeClasse();
}
}
public WDObjet fWD_bSetPassword( WDObjet vWD_psValue )
{
initExecMethodeClasse("bSetPassword");
try {
WDObjet vWD_lbResult=new WDBooleen();
vWD_psValue=WDParametre.traiterParametre(vWD_psValue,1,false,16);
try
{
vWD_lbResult.setValeur( fWD_bStoreSetting( new WDChaineU( "PASSWORD"), vWD_psValue));
}
catch(WDException vWD_paramException)
{
GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( "INTERNAL\r\n").opPlus( WDChaineMultilangue.getString("Echec à l'enregistrement du password.","Failed to store password.", "", "" ,"Falha em armazenar senha.")).opPlus( "\r\n").opPlus( WDAPIVM.exceptionInfo( 19)));
vWD_lbResult.setValeur( false );
}
finally
{
WDException.reset();
}
return vWD_lbResult;
}
finally {
finExecMethodeClasse();
}
}
public WDObjet fWD_bSetUser( WDObjet vWD_psValue )
{
initExecMethodeClasse("bSetUser");
try {
WDObjet vWD_lbResult=new WDBooleen();
vWD_psValue=WDParametre.traiterParametre(vWD_psValue,1,false,16);
try
{
vWD_lbResult.setValeur( fWD_bStoreSetting( new WDChaineU( "USER"), vWD_psValue));
}
catch(WDException vWD_paramException)
{
GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( "INTERNAL\r\n").opPlus( WDChaineMultilangue.getString("Failed to store user.","Failed to store user.", "", "" ,"Falha em armazenar usuário.")).opPlus( "\r\n").opPlus( WDAPIVM.exceptionInfo( 19)));
vWD_lbResult.setValeur( false );
}
finally
{
WDException.reset();
}
return vWD_lbResult;
}
finally {
finExecMethodeClasse();
}
}
public WDObjet fWD_bSetPort( WDObjet vWD_psValue )
{
initExecMethodeClasse("bSetPort");
try {
WDObjet vWD_lbResult=new WDBooleen();
// No range check is made when the port is stored; the 1..65535 rule applies only when fWD_nGetPort
// reads it back.
vWD_psValue=WDParametre.traiterParametre(vWD_psValue,1,false,16);
try
{
vWD_lbResult.setValeur( fWD_bStoreSetting( new WDChaineU( "PORT"), vWD_psValue));
}
catch(WDException vWD_paramException)
{
GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( "INTERNAL\r\n").opPlus( WDChaineMultilangue.getString("Failed to store server.","Failed to store server.", "", "" ,"Falha em armazenar servidor.")).opPlus( "\r\n").opPlus( WDAPIVM.exceptionInfo( 19)));
vWD_lbResult.setValeur( false );
}
finally
{
WDException.reset();
}
return vWD_lbResult;
}
finally {
finExecMethodeClasse();
}
}
public WDObjet fWD_nGetConnexionType(  )
{
initExecMethodeClasse("nGetConnexionType");
try {
WDObjet vWD_lnResult=new WDEntier();
try
{
vWD_lnResult.setValeur( WDAPIChaine.val( WDAPIChaine.sansEspace( fWD_sGetSetting( new WDChaineU( "CONNEXION_TYPE"), new WDBooleen( false ), new WDChaineU( "!¤!"), new WDChaineU( " ")))));
// Only 0, 1 and 2 are kept, and any other number such as 5 becomes 1. Text that val reads as 0,
// such as an empty value, stays 0.
if( vWD_lnResult.opDiff( 0 ) & vWD_lnResult.opDiff( 1 ) & vWD_lnResult.opDiff( 2 ) )
{
vWD_lnResult.setValeur( 1 );
}
}
catch(WDException vWD_paramException)
{
// The value -1 is returned only on exception, which keeps failure apart from the three accepted
// values.
vWD_lnResult.setValeur( -1);
GWDCcl_Log.fWD_gbCriticalLog( new WDChaineU( "INTERNAL\r\nException: failed to get connexion type\r\n").opPlus( WDAPIVM.exceptionInfo( 19)));
}
finally
{
WDException.reset();
}
return vWD_lnResult;
}
finally {
finExecMethodeClasse();
}
}
}
