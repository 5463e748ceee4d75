/*
 * Parses a scanned lot code into an expiry date and a lot number through the static gbSpitValues,
 * which writes both into caller-supplied parameters and returns whether extraction succeeded. The
 * year joins the current year's first two digits with two scan digits, and the month and day are
 * both read from the scan. The date is range-checked and then checked by the date API, and the lot
 * number is cut from the tail of the scan. Any failure logs through GWDCcl_Log and blanks both
 * outputs.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;

class GWDCcl_Lot_Scanner_AirProduct extends WDClasse
{
	protected WDObjet getMembreByName(String sNomMembre) {
		return super.getMembreByName(sNomMembre);
	}

	/**
	 * The class declares no members of its own, so indices pass to WDClasse unchanged.
	 */
	protected boolean getMembreByIndex(int nIndice, Membre membre) {
		return super.getMembreByIndex(nIndice + 0, membre);
	}

	protected WDPropriete getProprieteByName(String sNomPropriete) {
		return super.getProprieteByName(sNomPropriete);
	}

	protected WDPropriete getProprieteByIndex(int nIndice) {
		return super.getProprieteByIndex(nIndice + 0);
	}

	public GWDCcl_Lot_Scanner_AirProduct() {
		super();
		super.initExecConstructeurClasse();
		super.finExecConstructeurClasse();
	}

	protected void destructeur() {
	}

	/* cl_Lot_Scanner_AirProduct.gbSpitValues */
	public static WDObjet fWD_gbSpitValues(WDObjet vWD_psValue,
			WDObjet vWD_pdPeremptionDate, WDObjet vWD_psLotNumber) {
		// Paired with finExecMethodeClasse in the outer finally, so the frame opened here is
		// closed on every exit.
		initExecMethodeStatiqueClasse("gbSpitValues", "cl_Lot_Scanner_AirProduct");
		try {
			WDObjet vWD_lbResult = new WDBooleen();
			WDObjet vWD_lsDateDay = new WDChaineU();
			WDObjet vWD_lsDateMonth = new WDChaineU();
			WDObjet vWD_lsDateYear = new WDChaineU();
			WDObjet vWD_ldDatePeremption = new WDDate();
			// Parameters 2 and 3 act as outputs: the date and lot number are written into them,
			// not returned.
			WDObjet wdvalueLocal = WDParametre.traiterParametre(vWD_psValue, 1, false, 0x00010);
			WDObjet wdperemptionDateLocal = WDParametre.traiterParametre(vWD_pdPeremptionDate, 2, false, 0x00018);
			WDObjet wdlotNumberLocal = WDParametre.traiterParametre(vWD_psLotNumber, 3, false, 0x00010);
			try {
				// Today's date only supplies the century digits; the year, month and day are all
				// overwritten below.
				vWD_ldDatePeremption.setValeur(WDAPIDate.dateDuJour());
				// The century digits plus the two scan characters at position 22, for example "20"
				// and "27", give the year 2027.
				vWD_lsDateYear.setValeur(WDAPIChaine.gauche(vWD_ldDatePeremption.getAnnee(), 2));
				vWD_lsDateYear.setValeur(vWD_lsDateYear.opPlus(WDAPIChaine.milieu(wdvalueLocal, 22, 2)));
				vWD_lsDateMonth.setValeur(WDAPIChaine.milieu(wdvalueLocal, 24, 2));
				// The scan carries a full date here: year at 22, month at 24, day at 26.
				vWD_lsDateDay.setValeur(WDAPIChaine.milieu(wdvalueLocal, 26, 2));
				// Month must be 1–12 and day 1–31; failing values empty the date so dateValide
				// rejects it.
				vWD_lbResult.setValeur((WDAPIChaine.val(vWD_lsDateYear).opSup(0) & WDAPIChaine.val(vWD_lsDateMonth).opSup(0) & WDAPIChaine.val(vWD_lsDateMonth).opInfEgal(12) & WDAPIChaine.val(vWD_lsDateDay).opSup(0) & WDAPIChaine.val(vWD_lsDateDay).opInfEgal(31)));
				if (vWD_lbResult.getBoolean()) {
					vWD_ldDatePeremption.setAnnee(WDAPIChaine.val(vWD_lsDateYear).getInt());
					vWD_ldDatePeremption.setMois(WDAPIChaine.val(vWD_lsDateMonth).getInt());
					vWD_ldDatePeremption.setJour(WDAPIChaine.val(vWD_lsDateDay).getInt());
				} else {
					vWD_ldDatePeremption.setValeur("");
				}
				// Catches days the range check allows but the calendar lacks, such as day 31 in a
				// 30-day month.
				vWD_lbResult.setValeur(WDAPIDate.dateValide(vWD_ldDatePeremption));
				if (vWD_lbResult.getBoolean() == false) {
					GWDCcl_Log.fWD_gbLog(new WDChaineU("Probl" + (char)232 + "me de format lors de l'extraction.\r\n").opPlus(WDAPIVM.exceptionInfo(0 + 19 + 0)));
					vWD_lbResult.setValeur(false);
					wdperemptionDateLocal.setValeur("");
					wdlotNumberLocal.setValeur("");
				} else {
					// Keeps the last length − 29 characters, so everything from position 30 on; a
					// 45-character scan yields 16.
					wdlotNumberLocal.setValeur(WDAPIChaine.droite(wdvalueLocal, WDAPIChaine.taille(wdvalueLocal).opMoins(30).opPlus(1).getInt()));
					wdperemptionDateLocal.setValeur(vWD_ldDatePeremption);
				}
			} catch (WDException e) {
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Probl" + (char)232 + "me de format lors de l" + (char)8217 + "extraction.\r\n").opPlus(WDAPIVM.exceptionInfo(0 + 19 + 0)));
				vWD_lbResult.setValeur(false);
				wdperemptionDateLocal.setValeur("");
				wdlotNumberLocal.setValeur("");
			} finally {
				WDException.reset();
			}
			return (vWD_lbResult);
		} finally {
			finExecMethodeClasse();
		}
	}

}
