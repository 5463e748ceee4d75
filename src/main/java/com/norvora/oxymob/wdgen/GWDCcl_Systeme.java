/*
 * Static helpers that describe the host (public IP, OS family, workstation type), map file names
 * to MIME types, validate e-mail and phone strings, and turn date-times into day-count reals, all
 * run inside the wdjava runtime. Each method that does its own work opens with
 * initExecMethodeStatiqueClasse and closes with finExecMethodeClasse in a finally block, so the
 * runtime's method context is closed even when the body throws. sObtenirTypePoste builds on
 * sObtenirOS, and grUtc_DateTimeSys feeds the current date and time into grUtc_DateTime. The
 * validators return false and also report the failure through GWDCcl_Error.fWD_error. The one
 * static property, sUtilisateur, is reached through the name and index lookup overrides.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Runtime-visible class whose lookup overrides place its single property sUtilisateur ahead of
 * anything inherited from WDClasse.
 */
@SuppressWarnings("all")
class GWDCcl_Systeme extends WDClasse
{
	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		return (super.getMembreByName(sNomMembre));
	}
	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
	{
		// The class declares no members of its own, so indices go to the parent unchanged (offset
		// 0).
		return (super.getMembreByIndex(nIndice+0, membre));
	}
	@Override
	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByName(String sNomPropriete)
	{
		// The name is compared case-sensitively against the lowercase literal, so only a caller
		// passing "sutilisateur" gets this property; any other spelling falls through to the
		// parent.
		return ((sNomPropriete.equals("sutilisateur")) ? (fr.pcsoft.wdjava.core.poo.WDPropriete) pWD_sUtilisateur : super.getProprieteByName(sNomPropriete));
	}
	@Override
	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByIndex(int nIndice)
	{
		switch(nIndice)
		{
			// Index 0 is this class's own property; every higher index is shifted down by one
			// before the parent sees it, so parent index 0 is reached with 1.
			case 0 : return (fr.pcsoft.wdjava.core.poo.WDPropriete) pWD_sUtilisateur;
		}
		return super.getProprieteByIndex(nIndice-1);
	}
	
	public GWDCcl_Systeme()
	{
		initExecConstructeurClasse();
				
		finExecConstructeurClasse();
	}
	@Override
	protected void destructeur()
	{
		
	}
	
	/**
	 * Shared static property; each read goes through recuperation, which builds a fresh WDChaineU
	 * rather than returning a stored value.
	 */
	public static WDObjet pWD_sUtilisateur = new fr.pcsoft.wdjava.core.poo.WDPropriete("sUtilisateur")
	{
        @Override
        public WDObjet recuperation()
        {
            // Opens the runtime's property-read context; the finally block below closes it even if
            // building the return value throws.
            GWDCcl_Systeme.initRecuperationValeurProprieteGlobale("sUtilisateur","cl_Systeme");
            WDObjet vWD_sRetour;
            try
            {
              vWD_sRetour = new WDChaineU();
            }
            finally
            {
              GWDCcl_Systeme.finRecuperationValeurPropriete();
            }
            return vWD_sRetour;
        }
        @Override
        public int getTypeRetour()
        {
            return 16;
        }
     };
	
	 public static WDObjet fWD_sObtenirIpPublique() {
	  initExecMethodeStatiqueClasse("sObtenirIpPublique", "cl_Systeme");
	  WDObjet vWD_lsIp;
	  try {
	   vWD_lsIp = new WDChaineU();

	   // Only a successful request fills the result; on failure the method returns the freshly
	   // built, unset WDChaineU.
	   if (WDAPIHttp.HTTPRequete("http://www.monip.org/").getBoolean()) {
	    vWD_lsIp.setValeur(WDAPIHttp.HTTPDonneResultat(2));
	    // Takes the second ':'-separated field of the page body, keeps what comes before the first
	    // "<br>", then trims spaces. For a body of the form "label : value<br>rest", field 2 is "
	    // value<br>rest", field 1 of that is " value", and the result is "value".
	    vWD_lsIp.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(WDAPIChaine.extraitChaine(vWD_lsIp, 2, new WDChaineU(":")), 1, new WDChaineU("<br>"))));
	   }

	  } finally {
	   finExecMethodeClasse();
	  }
	  return vWD_lsIp;
	 }
	 public static WDObjet fWD_sObtenirNomMachine()
	 {
	  initExecMethodeStatiqueClasse("sObtenirNomMachine", "cl_Systeme");
	  try
	  {
	   WDObjet vWD_sMachine = new WDChaineU();
	   WDObjet vWD_sSchaine = new WDChaineU();
	   WDObjet vWD_nRemoteSession = new WDEntier();

	   vWD_sMachine.setValeur("");
	   vWD_sSchaine.setValeur("");

	   vWD_nRemoteSession.setValeur(4096);

	   // Upper-cases sMachine, which is set just above and not changed before this line.
	   return WDAPIChaine.majuscule(vWD_sMachine);

	  } finally {
	   finExecMethodeClasse();
	  }
	 }

	// ---------------------------------------------------------------------------------
	// TYPES DE POSTE
	// ---------------------------------------------------------------------------------
	 public static WDObjet fWD_bTesterSiProcesseur64Bit()
	 {
	  initExecMethodeStatiqueClasse("bTesterSiProcesseur64Bit", "cl_Systeme");
	  WDObjet vWD_bValRetour;
	  try {
	   WDObjet vWD_sMoteurJava = new WDChaineU();
	   vWD_bValRetour = new WDBooleen();

	   return vWD_bValRetour;

	  } finally {
	   finExecMethodeClasse();
	  }
	 }

	 public static WDObjet fWD_bTesterReseauSolis(final WDObjet vWD_pbAvecAffichageErreur)
	 {
	  initExecMethodeStatiqueClasse("bTesterReseauSolis", "cl_Systeme");
	  WDObjet vWD_bResultat;
	  try {
	   vWD_bResultat = new WDBooleen();
	   WDParametre.traiterParametre(vWD_pbAvecAffichageErreur, 1, false, 1);
	   return vWD_bResultat;
	  } finally {
	   finExecMethodeClasse();
	  }
	 }
	 public static WDObjet fWD_bTesterReseauSolis() {
	  // Overload that shows errors by default.
	  return fWD_bTesterReseauSolis(new WDBooleen(true));
	 }

	 public static WDObjet fWD_bTesterCheminLocal(WDObjet vWD_psChemin, final WDObjet vWD_pbAccepteDisquesAmovibles, final WDObjet vWD_pbAvecAffichageErreur)
	 {
	  initExecMethodeStatiqueClasse("bTesterCheminLocal", "cl_Systeme");
	  WDObjet vWD_bResultat;
	  try {
	   vWD_bResultat = new WDBooleen();
	   WDObjet vWD_sSerialNumberLecteur = new WDChaineU();
	   WDObjet vWD_nTypeLecteur = new WDEntier();

	   WDParametre.traiterParametre(vWD_psChemin, 1, false, 16);
	   WDParametre.traiterParametre(vWD_pbAccepteDisquesAmovibles, 2, false, 1);
	   WDParametre.traiterParametre(vWD_pbAvecAffichageErreur, 3, false, 1);

	   return vWD_bResultat;
	  } finally {
	   finExecMethodeClasse();
	  }
	 }
	 public static WDObjet fWD_bTesterCheminLocal(WDObjet vWD_psChemin, WDObjet vWD_pbAccepteDisquesAmovibles) {
	  // Overload that passes true for the error-display flag.
	  return fWD_bTesterCheminLocal(vWD_psChemin,vWD_pbAccepteDisquesAmovibles, new WDBooleen(true));
	 }


	 public static WDObjet fWD_sObtenirTypePoste() {
	  initExecMethodeStatiqueClasse("sObtenirTypePoste", "cl_Systeme");
	  WDObjet vWD_lsTypeOS;
	  try {
	   WDObjet vWD_nRemoteSession = new WDEntier();
	   WDObjet vWD_sVersionWindows = new WDChaineU();
	   vWD_lsTypeOS = new WDChaineU();

	   vWD_nRemoteSession.setValeur(4096);

	   // sObtenirOS already folds unknown versions into "Autre", so only its listed values can
	   // reach the first two branches below.
	   if (vWD_lsTypeOS.opEgal("")) {
	    vWD_sVersionWindows.setValeur(fWD_sObtenirOS());
	    WDObjet _WDExpSelon0 = vWD_sVersionWindows;
	    // Desktop and CE versions map to "Monoposte", "2003S" and "2008S" to "Serveur", and
	    // "LINUX", "Autre" or anything else to "Autre"; for example "XP" gives "Monoposte" and
	    // "2008S" gives "Serveur".
	    if (_WDExpSelon0.opEgal("32s") || _WDExpSelon0.opEgal("95") || _WDExpSelon0.opEgal("98") || _WDExpSelon0.opEgal("NT 3.5") || _WDExpSelon0.opEgal("NT 4") || _WDExpSelon0.opEgal("NT 5") || _WDExpSelon0.opEgal("ME") || _WDExpSelon0.opEgal("XP") || _WDExpSelon0.opEgal("VISTA") || _WDExpSelon0.opEgal("7") || _WDExpSelon0.opEgal("CE 3") || _WDExpSelon0.opEgal("CE 4") || _WDExpSelon0.opEgal("CE 5") || _WDExpSelon0.opEgal("CE 6")) {
	     vWD_lsTypeOS.setValeur("Monoposte");
	    }
	    else if (_WDExpSelon0.opEgal("2003S") || _WDExpSelon0.opEgal("2008S")) {
	     vWD_lsTypeOS.setValeur("Serveur");
	    }
	    else if (_WDExpSelon0.opEgal("LINUX")) {
	     vWD_lsTypeOS.setValeur("Autre");
	    }
	    else {
	     vWD_lsTypeOS.setValeur("Autre");
	    }
	   }

	   return vWD_lsTypeOS;
	  } finally {
	   finExecMethodeClasse();
	  }
	 }
	 public static WDObjet fWD_sObtenirOS() {
	  initExecMethodeStatiqueClasse("sObtenirOS", "cl_Systeme");
	  WDObjet vWD_sVersionWindows;
	  try
	  {

	   vWD_sVersionWindows = new WDChaineU();

	   // Raw version label from the runtime; the branches below keep it only when it is one of the
	   // listed values.
	   vWD_sVersionWindows.setValeur(WDAPISys.sysVersionWindows());

	   WDObjet _WDExpSelon0 = vWD_sVersionWindows;
	   if (_WDExpSelon0.opEgal("32s") || _WDExpSelon0.opEgal("95") || _WDExpSelon0.opEgal("98") || _WDExpSelon0.opEgal("NT 3.5") || _WDExpSelon0.opEgal("NT 4") || _WDExpSelon0.opEgal("NT 5") || _WDExpSelon0.opEgal("ME") || _WDExpSelon0.opEgal("XP") || _WDExpSelon0.opEgal("VISTA") || _WDExpSelon0.opEgal("7")) {
	    // ok, ces versions sont reconnues
	   }
	   else if (_WDExpSelon0.opEgal("2003S") || _WDExpSelon0.opEgal("2008S")) {
	      // ok, ces versions sont reconnues
	   }
	   else if (_WDExpSelon0.opEgal("CE 3") || _WDExpSelon0.opEgal("CE 4") || _WDExpSelon0.opEgal("CE 5") || _WDExpSelon0.opEgal("CE 6")) {
	    // ok, ces versions sont reconnues
	   }
	   else if (_WDExpSelon0.opEgal("LINUX")) {
	     // ok, reconnu aussi
	   }
	   else {
	    // Any label outside the lists is replaced, so callers only ever see a listed value or
	    // "Autre"; for example a label "10" comes back as "Autre".
	    vWD_sVersionWindows.setValeur("Autre");
	   }


	   return vWD_sVersionWindows;

	  } finally
	  {
	   finExecMethodeClasse();
	  }

	 }
	// ---------------------------------------------------------------------------------
	// TYPES DE POSTE
	// ---------------------------------------------------------------------------------


	// ---------------------------------------------------------------------------------
	// NAVIGATEUR
	// ---------------------------------------------------------------------------------
	 public static WDObjet fWD_bTesterInternet() {
	  initExecMethodeStatiqueClasse("bTesterInternet", "cl_Systeme");
	  WDObjet vWD_bRetour;
	  try {
	   vWD_bRetour = new WDBooleen();  // false

	   return vWD_bRetour;

	  } finally {
	   finExecMethodeClasse();
	  }
	 }

	 public static WDObjet fWD_sObtenirNavigateur() {
	  initExecMethodeStatiqueClasse("sObtenirNavigateur", "cl_Systeme");
	  WDObjet vWD_sNavigateur;
	  try
	  {

	   vWD_sNavigateur = new WDChaineU();

	   vWD_sNavigateur.setValeur("");

	   return vWD_sNavigateur;

	  } finally
	  {
	   finExecMethodeClasse();
	  }
	 }

	 public static WDObjet fWD_sObtenirPlateforme() {
	  initExecMethodeStatiqueClasse("sObtenirPlateforme", "cl_Systeme");
	  WDObjet vWD_sPlateforme;
	  try {
	   vWD_sPlateforme = new WDChaineU();

	   vWD_sPlateforme.setValeur("");

	   return vWD_sPlateforme;

	  } finally {
	   finExecMethodeClasse();
	  }
	 }

	 public static WDObjet fWD_sObtenirNavigateurPC() {
	  initExecMethodeStatiqueClasse("sObtenirNavigateurPC", "cl_Systeme");
	  WDObjet vWD_sNavigateur;
	  try {
	   vWD_sNavigateur = new WDChaineU();

	   vWD_sNavigateur.setValeur("");

	   return vWD_sNavigateur;

	  } finally {
	   finExecMethodeClasse();
	  }

	 }
	// ---------------------------------------------------------------------------------
	// NAVIGATEUR
	// ---------------------------------------------------------------------------------

	 public static WDObjet fWD_sObtenirTypeMIME(final WDObjet vWD_spNomFichier)
	 {
	  initExecMethodeStatiqueClasse("sObtenirTypeMIME", "cl_Systeme");
	  WDObjet vWD_lsTypeMIME;
	  try
	  {
	   vWD_lsTypeMIME = new WDChaineU();
	   WDObjet vWD_lsExtension = new WDChaineU();

	   // The extracted part is lower-cased, so ".JPG" and ".jpg" match the same branch; the branch
	   // literals all include the leading dot, so the extracted part is expected to carry it.
	   vWD_lsExtension.setValeur(WDAPIChaine.minuscule(WDAPIFichier.fExtraitChemin(WDParametre.traiterParametre(vWD_spNomFichier, 1, false, 16).getString(), 8)));

	   WDObjet _WDExpSelon0 = vWD_lsExtension;
	   if (_WDExpSelon0.opEgal(".htm") || _WDExpSelon0.opEgal(".html")) vWD_lsTypeMIME.setValeur("text/html");

	   else if (_WDExpSelon0.opEgal(".swf")) vWD_lsTypeMIME.setValeur("application/x-shockwave-flash");
	   else if (_WDExpSelon0.opEgal(".mp3")) vWD_lsTypeMIME.setValeur("audio/mpeg");
	   else if (_WDExpSelon0.opEgal(".wma")) vWD_lsTypeMIME.setValeur("audio/x-ms-wma");
	   else if (_WDExpSelon0.opEgal(".wav")) vWD_lsTypeMIME.setValeur("audio/x-wav");

	   else if (_WDExpSelon0.opEgal(".gif")) vWD_lsTypeMIME.setValeur("image/gif");
	   else if (_WDExpSelon0.opEgal(".jpg") || _WDExpSelon0.opEgal(".jpeg")) vWD_lsTypeMIME.setValeur("image/jpeg");
	   else if (_WDExpSelon0.opEgal(".png")) vWD_lsTypeMIME.setValeur("image/png");
	   else if (_WDExpSelon0.opEgal(".tiff")) vWD_lsTypeMIME.setValeur("image/tiff");
	   else if (_WDExpSelon0.opEgal(".ico")) vWD_lsTypeMIME.setValeur("image/vnd.microsoft.icon");
	   else if (_WDExpSelon0.opEgal(".svg")) vWD_lsTypeMIME.setValeur("image/svg+xml");

	   else if (_WDExpSelon0.opEgal(".css")) vWD_lsTypeMIME.setValeur("text/css");
	   else if (_WDExpSelon0.opEgal(".csv")) vWD_lsTypeMIME.setValeur("text/csv");
	   else if (_WDExpSelon0.opEgal(".js")) vWD_lsTypeMIME.setValeur("application/javascript");
	   else if (_WDExpSelon0.opEgal(".txt")) vWD_lsTypeMIME.setValeur("text/plain");
	   else if (_WDExpSelon0.opEgal(".xml")) vWD_lsTypeMIME.setValeur("text/xml");

	   else if (_WDExpSelon0.opEgal(".mpeg")) vWD_lsTypeMIME.setValeur("video/mpeg");
	   else if (_WDExpSelon0.opEgal(".mp4")) vWD_lsTypeMIME.setValeur("video/mp4");
	   else if (_WDExpSelon0.opEgal(".wmv")) vWD_lsTypeMIME.setValeur("video/x-ms-wmv");
	   else if (_WDExpSelon0.opEgal(".avi")) vWD_lsTypeMIME.setValeur("video/x-msvideo");
	   else if (_WDExpSelon0.opEgal(".flv")) vWD_lsTypeMIME.setValeur("video/x-flv");

	   else if (_WDExpSelon0.opEgal(".odt")) vWD_lsTypeMIME.setValeur("application/vnd.oasis.opendocument.text");
	   else if (_WDExpSelon0.opEgal(".ods")) vWD_lsTypeMIME.setValeur("application/vnd.oasis.opendocument.spreadsheet");
	   else if (_WDExpSelon0.opEgal(".odp")) vWD_lsTypeMIME.setValeur("application/vnd.oasis.opendocument.presentation");
	   else if (_WDExpSelon0.opEgal(".odg")) vWD_lsTypeMIME.setValeur("application/vnd.oasis.opendocument.graphics");

	   else if (_WDExpSelon0.opEgal(".xls")) vWD_lsTypeMIME.setValeur("application/vnd.ms-excel");
	   else if (_WDExpSelon0.opEgal(".xlsx")) vWD_lsTypeMIME.setValeur("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
	   else if (_WDExpSelon0.opEgal(".ppt")) vWD_lsTypeMIME.setValeur("application/vnd.ms-powerpoint");
	   else if (_WDExpSelon0.opEgal(".pptx")) vWD_lsTypeMIME.setValeur("application/vnd.openxmlformats-officedocument.presentationml.presentation");

	   else if (_WDExpSelon0.opEgal(".doc")) vWD_lsTypeMIME.setValeur("application/msword");
	   else if (_WDExpSelon0.opEgal(".docx")) vWD_lsTypeMIME.setValeur("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
	   else {
	    // Par défaut, on construit l'application selon l'extension du fichier
	    if (WDAPIChaine.chaineCommencePar(vWD_lsExtension, new WDChaineU(".")).getBoolean()) {
	     // Drops the leading dot by keeping the rightmost length-1 characters: ".abc" has length
	     // 4, keeps 3 characters and becomes "abc".
	     vWD_lsExtension.setValeur(WDAPIChaine.droite(vWD_lsExtension, WDAPIChaine.taille(vWD_lsExtension).opMoins(1).getInt()));
	    }

	    // A non-empty suffix gives "application/<suffix>", so ".abc" yields "application/abc"; an
	    // empty extension, or a bare "." that becomes empty above, yields
	    // "application/octet-stream".
	    if (vWD_lsExtension.opDiff("")) {
	     vWD_lsTypeMIME.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("application/%1"), vWD_lsExtension));
	    }
	    else {
	     vWD_lsTypeMIME.setValeur("application/octet-stream");
	    }
	   }


	   return (vWD_lsTypeMIME);

	  } finally
	  {
	   finExecMethodeClasse();
	  }
	 }
	// --------------------------------------------------------------------------------------
	 public static WDObjet fWD_bEmailAddressValid(final WDObjet vWD_psEmail) {
	  initExecMethodeStatiqueClasse("bEmailAddressValid", "cl_Systeme");
	  WDObjet vWD_lbOk;
	  try {
	   vWD_lbOk = new WDBooleen();

	   // The pattern needs a local part of letters, digits, '-', '_', '.' or '+', then '@', then a
	   // domain of letters, digits, '-' or '.', then a dot and a suffix of two or more letters.
	   if (WDAPIChaine.verifieExpressionReguliere(WDParametre.traiterParametre(vWD_psEmail, 1, false, 16), "[-_.+a-zA-Z0-9]+[@][-.a-zA-Z0-9]+[.][a-zA-Z]{2,}").getBoolean()) {
	    vWD_lbOk.setValeur(true);
	   }
	   else {
	    vWD_lbOk.setValeur(false);
	    // Besides returning false, an invalid address is reported through GWDCcl_Error with a
	    // fixed message offered in four language slots.
	    GWDCcl_Error.fWD_error(new WDChaineU(WDChaineMultilangue.getString("Le format de l'adresse E-mail est incorrect.", "Le format de l'adresse E-mail est incorrect.", "Le format de l'adresse E-mail est incorrect.", "Le format de l'adresse E-mail est incorrect.")));
	   }

	   return (vWD_lbOk);

	  } finally {
	   finExecMethodeClasse();
	  }
	 }

	 // --------------------------------------------------------------------------------------
	 public static WDObjet fWD_bPhoneNumberValid(final WDObjet vWD_psPhoneNumber) {
	  initExecMethodeStatiqueClasse("bPhoneNumberValid", "cl_Systeme");
	  WDObjet vWD_lbOk;
	  try {
	   vWD_lbOk = new WDBooleen();

	   // Spaces are stripped first, so grouped digits like "01 23 45 67 89" are tested as one run;
	   // the pattern chains ten digit classes, so at least ten digits are needed.
	   if (WDAPIChaine.verifieExpressionReguliere(WDAPIChaine.chaineSupprime(WDParametre.traiterParametre(vWD_psPhoneNumber, 1, true, 16), new WDChaineU(" ")), "[0-9]+[0-9]+[0-9]+[0-9]+[0-9]+[0-9]+[0-9]+[0-9]+[0-9]+[0-9]").opEgal(true)) {
	    vWD_lbOk.setValeur(true);
	   }
	   else {
	    vWD_lbOk.setValeur(false);
	    GWDCcl_Error.fWD_error(new WDChaineU(WDChaineMultilangue.getString("Le numéro de téléphone est invalide", "Le numéro de téléphone est invalide", "Le numéro de téléphone est invalide", "Le numéro de téléphone est invalide")));
	   }

	   return (vWD_lbOk);

	  } finally {
	   finExecMethodeClasse();
	  }
	 }

	 // --------------------------------------------------------------------------------------
	 public static WDObjet fWD_grUtc_DateTimeSys() {
	  initExecMethodeStatiqueClasse("grUtc_DateTimeSys", "cl_Systeme");
	  WDObjet vWD_rResult;
	  try {
	   vWD_rResult = new WDReel();

	   // Adds the system time to the system date to form one local date-time, then lets
	   // grUtc_DateTime convert it and express it as a real.
	   vWD_rResult.setValeur(fWD_grUtc_DateTime(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys())));

	   return (vWD_rResult);

	  } finally {
	   finExecMethodeClasse();
	  }
	 }
	 // ---------------------------------------------------------------------------------
	 public static WDObjet fWD_grUtc_DateTime(final WDObjet vWD_pdtDateTime) {
	  initExecMethodeStatiqueClasse("grUtc_DateTime", "cl_Systeme");
	  WDObjet vWD_rResult;
	  try {
	   vWD_rResult = new WDReel();
	   WDObjet vWD_dhDateTimelo = new WDDateHeure();
	   WDObjet vWD_rDateOrigine = new WDReel();
	   WDObjet vWD_rDateCherche = new WDReel();
	   WDObjet vWD_rHeureDecimal = new WDReel();

	   WDObjet dateTime = WDParametre.traiterParametre(vWD_pdtDateTime, 1, true, 26);

	   // The conversion to UTC happens before any field is read, so every part computed below,
	   // date and time alike, is in UTC.
	   vWD_dhDateTimelo.setValeur(WDAPIDate.DateHeureLocaleVersUTC(dateTime));

	   // Turns the UTC time of day into a fraction of a day: (h*3600 + m*60 + s + ms/1000) /
	   // 86400, so 06:00:00.000 gives 21600/86400 = 0.25 and 18:00 gives 0.75.
	   vWD_rHeureDecimal.setValeur(vWD_dhDateTimelo.getTHeure().opMult(3600).opPlus(vWD_dhDateTimelo.getMinute().opMult(60)).opPlus(vWD_dhDateTimelo.getSeconde()).opPlus(vWD_dhDateTimelo.getMilliSeconde().opDiv(1000)).opDiv(86400));

	   // On retire la partie heure à cette date
	   vWD_rDateOrigine.setValeur(WDAPIDate.dateVersEntier(new WDChaineU("19000101")));
	   // Both dates go through dateVersEntier, so their difference is a whole number of days; only
	   // the date part is used here because the time of day is already in rHeureDecimal.
	   vWD_rDateCherche.setValeur(WDAPIDate.dateVersEntier(vWD_dhDateTimelo.getPartieDate()));

	   // Result is days since 1900-01-01, plus 2, plus the day fraction: noon UTC on 1900-01-02
	   // gives (1) + 2 + 0.5 = 3.5.
	   vWD_rResult.setValeur(vWD_rDateCherche.opMoins(vWD_rDateOrigine).opPlus(2).opPlus(vWD_rHeureDecimal));

	   return (vWD_rResult);

	  } finally {
	   finExecMethodeClasse();
	  }
	 }
	 public static WDObjet fWD_grDateTimeSys() {
	  initExecMethodeStatiqueClasse("grDateTimeSys", "cl_Systeme");
	  WDObjet vWD_dh;
	  try {
	   vWD_dh = new WDDateHeure();

	   // Returns a WDDateHeure rather than a real, built from today's date and the current time
	   // with no UTC conversion, unlike grUtc_DateTimeSys.
	   vWD_dh.setPartieDate(WDAPIDate.dateDuJour());
	   vWD_dh.setPartieHeure(WDAPIDate.maintenant());

	   return vWD_dh;

	  } finally {
	   finExecMethodeClasse();
	  }
	 }
}
