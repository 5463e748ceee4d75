/*
 * Drives page-by-page loading of a data source into a list control whose name is held as a string,
 * showing at most znMaxLinePerPage records per page. bReload records the source, counts its
 * records and pages, and then opens the first page. The navigation methods move the current page
 * number and call bLoadAndFillCurrentPageInControl. That method positions on the page's first
 * record, runs bFillCurrentPageInControl, then runs bUpdateButtonsState. Page and line counters
 * are shared fields, so bReload must run before any navigation call, since page totals and the
 * source name are only set there.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_List_Page_Loader extends WDClasse
{
    /**
     * Button names are stored with surrounding spaces removed by the constructor;
     * bUpdateButtonsState looks controls up by these strings.
     */
    private WDObjet mWD_zsButtonNameNextPage = new WDChaineU() ;
    private WDObjet mWD_zsButtonNamePreviousPage = new WDChaineU() ;
    private WDObjet mWD_zsButtonNameFirstPage = new WDChaineU() ;
    private WDObjet mWD_zsButtonNameLastPage = new WDChaineU() ;
    /**
     * Name of the process run once per record by bFillCurrentPageInControl; it receives the
     * current row index and its result decides whether that row counts as displayed.
     */
    private WDObjet mWD_zsLoadLineProcess = new WDChaineU() ;
    private WDObjet mWD_znMaxLinePerPage = new WDEntier() ;
    /**
     * True only when the next and previous names are non-empty and all four named controls exist,
     * as decided in the constructor; otherwise bUpdateButtonsState leaves every button untouched.
     */
    private WDObjet mWD_zbManageButtons = new WDBooleen() ;
    private WDObjet mWD_zsControlListName = new WDChaineU() ;
    /**
     * Only 1 and 2 are accepted by the fill logic; 1 goes through the repeated-zone calls, 2 does
     * nothing to the control, and any other value raises a critical error.
     */
    private WDObjet mWD_znControlListType = new WDEntier() ;
    private WDObjet mWD_zbAtEnd = new WDBooleen() ;
    private WDObjet mWD_zbAtBegin = new WDBooleen() ;
    /**
     * Set by bReload and used by every record read; the destructor cancels its declaration.
     */
    private WDObjet mWD_zsCurrentDataSourceName = new WDChaineU() ;
    private WDObjet mWD_znTotalNumberOfLines = new WDEntier() ;
    private WDObjet mWD_znTotalNumberOfPage = new WDEntier() ;
    /**
     * Ranges from 1 to znTotalNumberOfPage once data is loaded, and is set to 0 by bReload when
     * the source is empty.
     */
    private WDObjet mWD_znCurrentPageNumber = new WDEntier() ;
    /**
     * Record number of the next record to read; after a fill it is one past the last record read.
     */
    private WDObjet mWD_znCurrentLineNumber = new WDEntier() ;


    /**
     * Stores the list control settings and the four button names, then decides whether navigation
     * buttons are managed. The shorter overloads below default each missing button name to an
     * empty string and the page size to 100.
     */
    public GWDCcl_List_Page_Loader(WDObjet vWD_psListControlName, WDObjet vWD_pnListControlType, WDObjet vWD_psLoadLineProcess, WDObjet vWD_psButtonNameNextPage, WDObjet vWD_psButtonNamePreviousPage, WDObjet vWD_psButtonNameFirstPage, WDObjet vWD_psButtonNameLastPage, WDObjet vWD_pnPageLineNumber)
    {
        initExecConstructeurClasse() ;
        try	{
            vWD_psListControlName = WDParametre.traiterParametre(vWD_psListControlName, 1, false, 16) ;
            vWD_pnListControlType = WDParametre.traiterParametre(vWD_pnListControlType, 2, false, 8) ;
            vWD_psLoadLineProcess = WDParametre.traiterParametre(vWD_psLoadLineProcess, 3, false, 16) ;
            vWD_psButtonNameNextPage = WDParametre.traiterParametre(vWD_psButtonNameNextPage, 4, false, 16) ;
            vWD_psButtonNamePreviousPage = WDParametre.traiterParametre(vWD_psButtonNamePreviousPage, 5, false, 16) ;
            vWD_psButtonNameFirstPage = WDParametre.traiterParametre(vWD_psButtonNameFirstPage, 6, false, 16) ;
            vWD_psButtonNameLastPage = WDParametre.traiterParametre(vWD_psButtonNameLastPage, 7, false, 16) ;
            vWD_pnPageLineNumber = WDParametre.traiterParametre(vWD_pnPageLineNumber, 8, false, 8) ;
            // Constructor variable initialization
            this.mWD_zsControlListName.setValeur(vWD_psListControlName) ;
            // Parameters are stored as received, except that the button names are trimmed of
            // spaces first.
            this.mWD_znControlListType.setValeur(vWD_pnListControlType) ;
            this.mWD_zsLoadLineProcess.setValeur(vWD_psLoadLineProcess) ;
            this.mWD_zsButtonNameNextPage.setValeur(WDAPIChaine.sansEspace(vWD_psButtonNameNextPage)) ;
            this.mWD_zsButtonNamePreviousPage.setValeur(WDAPIChaine.sansEspace(vWD_psButtonNamePreviousPage)) ;
            this.mWD_zsButtonNameFirstPage.setValeur(WDAPIChaine.sansEspace(vWD_psButtonNameFirstPage)) ;
            this.mWD_zsButtonNameLastPage.setValeur(WDAPIChaine.sansEspace(vWD_psButtonNameLastPage)) ;
            this.mWD_znMaxLinePerPage.setValeur(vWD_pnPageLineNumber) ;
            // Both names must be non-empty after trimming; an empty next or previous name turns
            // button management off without checking any control.
            if (this.mWD_zsButtonNameNextPage.opDiff("") & this.mWD_zsButtonNamePreviousPage.opDiff(""))
            {
                // Existence is checked with the parameter strings as passed, not with the trimmed
                // copies, and all four controls must exist, first and last included.
                if (WDAPIDivers.champExiste(vWD_psButtonNameNextPage.getString()).getBoolean() & WDAPIDivers.champExiste(vWD_psButtonNamePreviousPage.getString()).getBoolean() & WDAPIDivers.champExiste(vWD_psButtonNameFirstPage.getString()).getBoolean() & WDAPIDivers.champExiste(vWD_psButtonNameLastPage.getString()).getBoolean())
                {
                    this.mWD_zbManageButtons.setValeur(true) ;
                }
                else
                {
                    this.mWD_zbManageButtons.setValeur(false) ;
                }
            }
            else
            {
                this.mWD_zbManageButtons.setValeur(false) ;
            }
        }
        finally	{
            finExecConstructeurClasse() ;
        }
    }


    /**
     * Resolves a member by its lowercase name for the runtime, falling back to the parent class
     * when no own member matches.
     */
    @Override
    protected WDObjet getMembreByName(String sNomMembre)
    {

        return (sNomMembre.equals("zsbuttonnamenextpage") ? this.mWD_zsButtonNameNextPage
                : sNomMembre.equals("zsbuttonnamepreviouspage") ? this.mWD_zsButtonNamePreviousPage
                : sNomMembre.equals("zsbuttonnamefirstpage") ? this.mWD_zsButtonNameFirstPage
                : sNomMembre.equals("zsbuttonnamelastpage") ? this.mWD_zsButtonNameLastPage
                : sNomMembre.equals("zsloadlineprocess") ? this.mWD_zsLoadLineProcess
                : sNomMembre.equals("znmaxlineperpage") ? this.mWD_znMaxLinePerPage
                : sNomMembre.equals("zbmanagebuttons") ? this.mWD_zbManageButtons
                : sNomMembre.equals("zscontrollistname") ? this.mWD_zsControlListName
                : sNomMembre.equals("zncontrollisttype") ? this.mWD_znControlListType
                : sNomMembre.equals("zbatend") ? this.mWD_zbAtEnd
                : sNomMembre.equals("zbatbegin") ? this.mWD_zbAtBegin
                : sNomMembre.equals("zscurrentdatasourcename") ? this.mWD_zsCurrentDataSourceName
                : sNomMembre.equals("zntotalnumberoflines") ? this.mWD_znTotalNumberOfLines
                : sNomMembre.equals("zntotalnumberofpage") ? this.mWD_znTotalNumberOfPage
                : sNomMembre.equals("zncurrentpagenumber") ? this.mWD_znCurrentPageNumber
                : sNomMembre.equals("zncurrentlinenumber") ? this.mWD_znCurrentLineNumber : super.getMembreByName(sNomMembre)) ;
    }


    /**
     * Describes own members by index 0 to 15, each flagged as non-static and serialisable; any
     * higher index is shifted down by 16 and passed to the parent, so own members always come
     * first.
     */
    @Override
    protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
    {
        boolean result = true ;
        switch (nIndice)
        {
            case 0:
                membre.m_refMembre = mWD_zsButtonNameNextPage ;
                membre.m_strNomMembre = "mWD_zsButtonNameNextPage" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "zsButtonNameNextPage" ;
                membre.m_bSerialisable = true ;
                break ;
            case 1:
                membre.m_refMembre = mWD_zsButtonNamePreviousPage ;
                membre.m_strNomMembre = "mWD_zsButtonNamePreviousPage" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "zsButtonNamePreviousPage" ;
                membre.m_bSerialisable = true ;
                break ;
            case 2:
                membre.m_refMembre = mWD_zsButtonNameFirstPage ;
                membre.m_strNomMembre = "mWD_zsButtonNameFirstPage" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "zsButtonNameFirstPage" ;
                membre.m_bSerialisable = true ;
                break ;
            case 3:
                membre.m_refMembre = mWD_zsButtonNameLastPage ;
                membre.m_strNomMembre = "mWD_zsButtonNameLastPage" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "zsButtonNameLastPage" ;
                membre.m_bSerialisable = true ;
                break ;
            case 4:
                membre.m_refMembre = mWD_zsLoadLineProcess ;
                membre.m_strNomMembre = "mWD_zsLoadLineProcess" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "zsLoadLineProcess" ;
                membre.m_bSerialisable = true ;
                break ;
            case 5:
                membre.m_refMembre = mWD_znMaxLinePerPage ;
                membre.m_strNomMembre = "mWD_znMaxLinePerPage" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "znMaxLinePerPage" ;
                membre.m_bSerialisable = true ;
                break ;
            case 6:
                membre.m_refMembre = mWD_zbManageButtons ;
                membre.m_strNomMembre = "mWD_zbManageButtons" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "zbManageButtons" ;
                membre.m_bSerialisable = true ;
                break ;
            case 7:
                membre.m_refMembre = mWD_zsControlListName ;
                membre.m_strNomMembre = "mWD_zsControlListName" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "zsControlListName" ;
                membre.m_bSerialisable = true ;
                break ;
            case 8:
                membre.m_refMembre = mWD_znControlListType ;
                membre.m_strNomMembre = "mWD_znControlListType" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "znControlListType" ;
                membre.m_bSerialisable = true ;
                break ;
            case 9:
                membre.m_refMembre = mWD_zbAtEnd ;
                membre.m_strNomMembre = "mWD_zbAtEnd" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "zbAtEnd" ;
                membre.m_bSerialisable = true ;
                break ;
            case 10:
                membre.m_refMembre = mWD_zbAtBegin ;
                membre.m_strNomMembre = "mWD_zbAtBegin" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "zbAtBegin" ;
                membre.m_bSerialisable = true ;
                break ;
            case 11:
                membre.m_refMembre = mWD_zsCurrentDataSourceName ;
                membre.m_strNomMembre = "mWD_zsCurrentDataSourceName" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "zsCurrentDataSourceName" ;
                membre.m_bSerialisable = true ;
                break ;
            case 12:
                membre.m_refMembre = mWD_znTotalNumberOfLines ;
                membre.m_strNomMembre = "mWD_znTotalNumberOfLines" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "znTotalNumberOfLines" ;
                membre.m_bSerialisable = true ;
                break ;
            case 13:
                membre.m_refMembre = mWD_znTotalNumberOfPage ;
                membre.m_strNomMembre = "mWD_znTotalNumberOfPage" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "znTotalNumberOfPage" ;
                membre.m_bSerialisable = true ;
                break ;
            case 14:
                membre.m_refMembre = mWD_znCurrentPageNumber ;
                membre.m_strNomMembre = "mWD_znCurrentPageNumber" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "znCurrentPageNumber" ;
                membre.m_bSerialisable = true ;
                break ;
            case 15:
                membre.m_refMembre = mWD_znCurrentLineNumber ;
                membre.m_strNomMembre = "mWD_znCurrentLineNumber" ;
                membre.m_bStatique = false ;
                membre.m_strNomMembreWL = "znCurrentLineNumber" ;
                membre.m_bSerialisable = true ;
                break ;
            default:
                // With 16 own members, index 16 becomes the parent's index 0.
                result = super.getMembreByIndex(nIndice-16, membre) ;
                break ;
        }
        return result ;
    }


    /**
     * Declares no properties of its own, so every lookup goes straight to the parent.
     */
    @Override
    protected WDPropriete getProprieteByName(String sNomPropriete)
    {

        return super.getProprieteByName(sNomPropriete) ;
    }


    @Override
    protected WDPropriete getProprieteByIndex(int nIndice)
    {

        return super.getProprieteByIndex(nIndice+0) ;
    }

    /**
     * Without button names, zbManageButtons ends up false, so page changes never touch any button
     * state.
     */
    public GWDCcl_List_Page_Loader(WDObjet vWD_psListControlName, WDObjet vWD_pnListControlType, WDObjet vWD_psLoadLineProcess)
    {
        this(vWD_psListControlName, vWD_pnListControlType, vWD_psLoadLineProcess, new WDChaineU(""), new WDChaineU(""), new WDChaineU(""), new WDChaineU(""), new WDEntier(100)) ;
    }
    public GWDCcl_List_Page_Loader(WDObjet vWD_psListControlName, WDObjet vWD_pnListControlType, WDObjet vWD_psLoadLineProcess, WDObjet vWD_psButtonNameNextPage)
    {
        this(vWD_psListControlName, vWD_pnListControlType, vWD_psLoadLineProcess, vWD_psButtonNameNextPage, new WDChaineU(""), new WDChaineU(""), new WDChaineU(""), new WDEntier(100)) ;
    }
    public GWDCcl_List_Page_Loader(WDObjet vWD_psListControlName, WDObjet vWD_pnListControlType, WDObjet vWD_psLoadLineProcess, WDObjet vWD_psButtonNameNextPage, WDObjet vWD_psButtonNamePreviousPage)
    {
        this(vWD_psListControlName, vWD_pnListControlType, vWD_psLoadLineProcess, vWD_psButtonNameNextPage, vWD_psButtonNamePreviousPage, new WDChaineU(""), new WDChaineU(""), new WDEntier(100)) ;
    }
    public GWDCcl_List_Page_Loader(WDObjet vWD_psListControlName, WDObjet vWD_pnListControlType, WDObjet vWD_psLoadLineProcess, WDObjet vWD_psButtonNameNextPage, WDObjet vWD_psButtonNamePreviousPage, WDObjet vWD_psButtonNameFirstPage)
    {
        this(vWD_psListControlName, vWD_pnListControlType, vWD_psLoadLineProcess, vWD_psButtonNameNextPage, vWD_psButtonNamePreviousPage, vWD_psButtonNameFirstPage, new WDChaineU(""), new WDEntier(100)) ;
    }
    public GWDCcl_List_Page_Loader(WDObjet vWD_psListControlName, WDObjet vWD_pnListControlType, WDObjet vWD_psLoadLineProcess, WDObjet vWD_psButtonNameNextPage, WDObjet vWD_psButtonNamePreviousPage, WDObjet vWD_psButtonNameFirstPage, WDObjet vWD_psButtonNameLastPage)
    {
        this(vWD_psListControlName, vWD_pnListControlType, vWD_psLoadLineProcess, vWD_psButtonNameNextPage, vWD_psButtonNamePreviousPage, vWD_psButtonNameFirstPage, vWD_psButtonNameLastPage, new WDEntier(100)) ;
    }



    /**
     * Releases the declaration tied to the current data source name when the object is destroyed.
     */
    @Override
    protected void destructeur()
    {

        WDAPIHF.hAnnuleDeclaration(this.mWD_zsCurrentDataSourceName) ;
    }



    /**
     * Fills the list control from the current record onward until the page holds znMaxLinePerPage
     * displayed rows or a read fails. The caller must first position the source on the page's
     * first record, as bLoadAndFillCurrentPageInControl does. Returns true on success, or false
     * after reporting a critical error when a WDException is caught.
     */
    public WDObjet fWD_bFillCurrentPageInControl()
    {
        boolean vrai = true ;

        // Variable Declarations
        WDObjet vWD_lbOk = new WDBooleen() ;
        WDObjet vWD_lbLineRead = new WDBooleen() ;
        WDObjet vWD_lnCurrentIndex = new WDEntier() ;
        WDObjet vWD_lnDisplayedLineCount = new WDEntier() ;
        WDObjet vWD_lbLastLineUsed = new WDBooleen() ;




        initExecMethodeClasse("bFillCurrentPageInControl") ;

        try	{
            // A "Loading..." title and the hourglass are shown during the fill; both are reset on
            // the success path and in the exception handler.
            WDAPIFenetre.titreSuivant(WDChaineMultilangue.getString("Chargement...", "Loading...", "", "", "Loading...")) ;
            WDAPIDivers.sablier(true) ;
            try	 {
                // The control stays hidden while rows are added and is shown again on both exit
                // paths.
                WDIndirection.get(this.mWD_zsControlListName.getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
                vWD_lnDisplayedLineCount.setValeur(0) ;
                // The existing rows are cleared only if the current record is inside the source;
                // when positioned outside, the control keeps its old content and the loop below
                // does not run.
                vWD_lbLineRead.setValeur(WDAPIHF.hEnDehors(this.mWD_zsCurrentDataSourceName).getBoolean() ? false : vrai) ;
                if (vWD_lbLineRead.getBoolean())
                {
                    // For type 1 every existing row is deleted before refilling; type 2 keeps
                    // whatever the control holds.
                    WDObjet _WDExpSelon0 = this.mWD_znControlListType ;
                    if (_WDExpSelon0.opEgal(1))
                    {
                        WDAPIZoneRepetee.zoneRepeteeSupprimeTout(this.mWD_zsControlListName);
                    }
                    else if (_WDExpSelon0.opEgal(2))
                    {


                    }
                    else
                    {
                        // Add necessary here information in the log file
                        // parameter 1 : short error text
                        // parameter 2 : full error text with necessary variable information
                        GWDCcl_Error.fWD_criticalError(new WDChaineU("Invalid list type."), this.mWD_znControlListType.opPlus(" is an invalid liste type / ").opPlus(this.mWD_zsControlListName)) ;
                    }

                }

                // Starts true so the first pass adds a row; afterwards a new row is added only if
                // the previous record was accepted.
                vWD_lbLastLineUsed.setValeur(true) ;
                while (      (vWD_lbLineRead.getBoolean())
                        && (vWD_lnDisplayedLineCount.opInf(this.mWD_znMaxLinePerPage))
                )

                {
                    // When the load process rejects a record, the same row index is handed to the
                    // next record, so rejected records do not leave extra rows behind.
                    if (vWD_lbLastLineUsed.getBoolean())
                    {
                        WDObjet _WDExpSelon1 = this.mWD_znControlListType ;
                        if (_WDExpSelon1.opEgal(1))
                        {
                            // For type 2 no row is added and lnCurrentIndex keeps its last value,
                            // 0 at first.
                            vWD_lnCurrentIndex.setValeur(WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_zsControlListName)) ;
                        }
                        else if (_WDExpSelon1.opEgal(2))
                        {

                        }
                        else
                        {
                            // Add necessary here information in the log file
                            // parameter 1 : short error text
                            // parameter 2 : full error text with necessary variable information
                            GWDCcl_Error.fWD_criticalError(new WDChaineU("Invalid list type."), this.mWD_znControlListType.opPlus(" is an invalid liste type / ").opPlus(this.mWD_zsControlListName)) ;
                        }

                    }

                    // The load process decides whether the record fills the row, and its result
                    // controls both the displayed count and whether the next pass adds a row.
                    vWD_lbLastLineUsed.setValeur(WDAPIVM.executeTraitement(this.mWD_zsLoadLineProcess, 10, new WDObjet[] { vWD_lnCurrentIndex})) ;
                    // Only accepted records count toward the page limit. With 100 per page and 5
                    // rejected records, 105 records are read to display 100.
                    if (vWD_lbLastLineUsed.getBoolean() != false)
                    {
                        vWD_lnDisplayedLineCount.opInc() ;
                    }

                    // The record number advances for every record read, accepted or not.
                    this.mWD_znCurrentLineNumber.opInc() ;
                    // The loop stops when this read fails, for example past the last record, even
                    // if the page is not full.
                    vWD_lbLineRead.setValeur(WDAPIHF.hLit(this.mWD_zsCurrentDataSourceName, this.mWD_znCurrentLineNumber.getLong())) ;
                }

                // The success path restores visibility, title and hourglass before reporting true.
                WDIndirection.get(this.mWD_zsControlListName.getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
                WDAPIFenetre.titreSuivant("") ;
                WDAPIDivers.sablier(false) ;
                vWD_lbOk.setValeur(true) ;
            }
            catch (WDException expDivers)
            {
                // The same restore steps are repeated here so the control is not left hidden after
                // a failure.
                WDIndirection.get(this.mWD_zsControlListName.getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
                WDAPIFenetre.titreSuivant("") ;
                WDAPIDivers.sablier(false) ;
                GWDCcl_Error.fWD_criticalError(new WDChaineU("Exception while loading datas."), WDAPIVM.exceptionInfo(19)) ;
                vWD_lbOk.setValeur(false) ;
            }
            finally {
                // Clears the pending exception state whether or not one was caught.
                WDException.reset() ;
            }


            return vWD_lbOk ;
        }
        finally {
            finExecMethodeClasse() ;
        }
    }



    /**
     * Sets the state property of the four navigation buttons from the current and total page
     * counts. First and previous get 0 when there is more than one page and the current page is
     * past 1, otherwise 1. Last and next get 0 when there is more than one page and the current
     * page is below the total, otherwise 1.
     */
    public WDObjet fWD_bUpdateButtonsState()
    {

        // Variable Declarations
        WDObjet vWD_lbok = new WDBooleen() ;




        initExecMethodeClasse("bUpdateButtonsState") ;

        try	{
            try	 {
                vWD_lbok.setValeur(true) ;
                // When buttons are not managed, nothing is changed and the result stays true.
                if (this.mWD_zbManageButtons.getBoolean())
                {
                    // With 3 pages, page 1 sets first and previous to 1 while pages 2 and 3 set
                    // them to 0.
                    if (this.mWD_znTotalNumberOfPage.opSup(1) & this.mWD_znCurrentPageNumber.opSup(1))
                    {
                        WDIndirection.get(this.mWD_zsButtonNameFirstPage.getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);
                        WDIndirection.get(this.mWD_zsButtonNamePreviousPage.getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);
                    }
                    else
                    {
                        WDIndirection.get(this.mWD_zsButtonNameFirstPage.getString(), 4).setProp(EWDPropriete.PROP_ETAT, 1);
                        WDIndirection.get(this.mWD_zsButtonNamePreviousPage.getString(), 4).setProp(EWDPropriete.PROP_ETAT, 1);
                    }

                    // With 3 pages, pages 1 and 2 set last and next to 0 while page 3 sets them to
                    // 1; a single page or an empty source sets all four to 1.
                    if (this.mWD_znTotalNumberOfPage.opSup(1) & this.mWD_znCurrentPageNumber.opInf(this.mWD_znTotalNumberOfPage))
                    {
                        WDIndirection.get(this.mWD_zsButtonNameLastPage.getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);
                        WDIndirection.get(this.mWD_zsButtonNameNextPage.getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);
                    }
                    else
                    {
                        WDIndirection.get(this.mWD_zsButtonNameLastPage.getString(), 4).setProp(EWDPropriete.PROP_ETAT, 1);
                        WDIndirection.get(this.mWD_zsButtonNameNextPage.getString(), 4).setProp(EWDPropriete.PROP_ETAT, 1);
                    }

                }

            }
            catch (WDException expDivers)
            {
                GWDCcl_Error.fWD_criticalError(new WDChaineU("Failed to update navigation buttons."), WDAPIVM.exceptionInfo(19)) ;
                vWD_lbok.setValeur(false) ;
            }
            finally {
                WDException.reset() ;
            }


            return vWD_lbok ;
        }
        finally {
            finExecMethodeClasse() ;
        }
    }



    /**
     * Switches to a data source and shows its first page. It stores the source name, counts its
     * records and works out the page count. An empty source clears the control instead of loading.
     */
    public WDObjet fWD_bReload(WDObjet vWD_psdDataSourceName)
    {

        // Variable Declarations
        WDObjet vWD_lbOk = new WDBooleen() ;




        initExecMethodeClasse("bReload") ;

        try	{
            vWD_psdDataSourceName = WDParametre.traiterParametre(vWD_psdDataSourceName, 1, false, 16) ;
            // Procedure Body
            this.mWD_zsCurrentDataSourceName.setValeur(vWD_psdDataSourceName) ;
            // This record count is the basis for the page total and for the empty-source check
            // below.
            this.mWD_znTotalNumberOfLines.setValeur(WDAPIHF.hNbEnr(vWD_psdDataSourceName)) ;
            // The quotient of lines by page size is stored into the integer page count before any
            // rounding up.
            this.mWD_znTotalNumberOfPage.setValeur(this.mWD_znTotalNumberOfLines.opDiv(this.mWD_znMaxLinePerPage)) ;
            // Adds one page when the division leaves a fractional part. With 100 per page, 250
            // lines give 2.5 and gain one extra page, while 200 lines give an exact 2 and do not.
            if (WDAPIMath.partieDecimale(this.mWD_znTotalNumberOfLines.opDiv(this.mWD_znMaxLinePerPage)).opSup(0))
            {
                this.mWD_znTotalNumberOfPage.opInc() ;
            }

            // An empty source sets the current page to 0 and skips reading; only a type 1 control
            // is cleared.
            if (this.mWD_znTotalNumberOfLines.opEgal(0))
            {
                this.mWD_znCurrentPageNumber.setValeur(0) ;
                if (this.mWD_znControlListType.opEgal(1))
                {
                    WDAPIZoneRepetee.zoneRepeteeSupprimeTout(this.mWD_zsControlListName);
                }
                // With total and current both 0, all managed buttons get state 1.
                vWD_lbOk.setValeur(fWD_bUpdateButtonsState()) ;
                return vWD_lbOk ;
            }

            // Non-empty sources always restart at page 1, whatever page was shown before.
            vWD_lbOk.setValeur(fWD_bLoadFirstPage()) ;
            return vWD_lbOk ;
        }
        finally {
            finExecMethodeClasse() ;
        }
    }



    /**
     * Moves one page forward only when the current page is below the total; on the last page it
     * returns false and leaves the control and the buttons unchanged.
     */
    public WDObjet fWD_bLoadNextPage()
    {

        // Variable Declarations
        WDObjet vWD_lbOk = new WDBooleen() ;




        initExecMethodeClasse("bLoadNextPage") ;

        try	{
            // Procedure Body
            if (this.mWD_znCurrentPageNumber.opInf(this.mWD_znTotalNumberOfPage))
            {
                this.mWD_znCurrentPageNumber.opInc() ;
                vWD_lbOk.setValeur(fWD_bLoadAndFillCurrentPageInControl()) ;

            }
            else
            {
                vWD_lbOk.setValeur(false) ;
            }

            return vWD_lbOk ;
        }
        finally {
            finExecMethodeClasse() ;
        }
    }



    /**
     * Moves one page back only when the current page is past 1; on page 1 it returns false without
     * reloading.
     */
    public WDObjet fWD_bloadPreviousPage()
    {

        // Variable Declarations
        WDObjet vWD_lbOk = new WDBooleen() ;




        initExecMethodeClasse("bloadPreviousPage") ;

        try	{
            // Procedure Body
            if (this.mWD_znCurrentPageNumber.opSup(1))
            {
                this.mWD_znCurrentPageNumber.opDec() ;
                vWD_lbOk.setValeur(fWD_bLoadAndFillCurrentPageInControl()) ;

            }
            else
            {
                vWD_lbOk.setValeur(false) ;
            }

            return vWD_lbOk ;
        }
        finally {
            finExecMethodeClasse() ;
        }
    }



    /**
     * Resets navigation to page 1 and fills it, as bReload does for a non-empty source.
     */
    public WDObjet fWD_bLoadFirstPage()
    {

        // Variable Declarations
        WDObjet vWD_lbOk = new WDBooleen() ;




        initExecMethodeClasse("bLoadFirstPage") ;

        try	{
            // Procedure Body
            this.mWD_znCurrentPageNumber.setValeur(1) ;
            // bLoadAndFillCurrentPageInControl recomputes the line number from the page number,
            // which gives 1 for page 1.
            this.mWD_znCurrentLineNumber.setValeur(1) ;
            vWD_lbOk.setValeur(fWD_bLoadAndFillCurrentPageInControl()) ;
            return vWD_lbOk ;
        }
        finally {
            finExecMethodeClasse() ;
        }
    }



    /**
     * Jumps to the page count computed by bReload without comparing it to the current page; with 3
     * pages of 100, the fill starts at record 201.
     */
    public WDObjet fWD_bLoadLastPage()
    {

        // Variable Declarations
        WDObjet vWD_lbOk = new WDBooleen() ;




        initExecMethodeClasse("bLoadLastPage") ;

        try	{
            // Procedure Body
            this.mWD_znCurrentPageNumber.setValeur(this.mWD_znTotalNumberOfPage) ;
            vWD_lbOk.setValeur(fWD_bLoadAndFillCurrentPageInControl()) ;
            return vWD_lbOk ;
        }
        finally {
            finExecMethodeClasse() ;
        }
    }



    /**
     * Positions the source on the first record of the current page, then fills the control, then
     * updates the buttons. Each step runs only if the one before it succeeded. The result is false
     * when positioning fails or when either later step reports false.
     */
    public WDObjet fWD_bLoadAndFillCurrentPageInControl()
    {

        // Variable Declarations
        WDObjet vWD_lbOk = new WDBooleen() ;




        initExecMethodeClasse("bLoadAndFillCurrentPageInControl") ;

        // The first record of a page is (page - 1) * page size + 1; page 3 at 100 per page starts
        // at record 201. It is derived from the page number alone, not from where the previous
        // fill stopped.
        try	{
            // Procedure Body
            this.mWD_znCurrentLineNumber.setValeur(((this.mWD_znCurrentPageNumber.opMoins(1)).opMult(this.mWD_znMaxLinePerPage)).opPlus(1)) ;
            // If this read fails, lbOk keeps its initial false, an error is reported, and neither
            // the fill nor the button update runs.
            if (WDAPIHF.hLit(this.mWD_zsCurrentDataSourceName, this.mWD_znCurrentLineNumber.getLong()).getBoolean())
            {
                vWD_lbOk.setValeur(true) ;
            }
            else
            {
                // Add necessary here information in the log file
                // parameter 1 : short error text
                // parameter 2 : full error text with necessary variable information
                GWDCcl_Error.fWD_criticalError(new WDChaineU("Failed to load record for current page."), new WDChaineU("Current page : ").opPlus(this.mWD_znCurrentPageNumber)) ;
            }

            if (vWD_lbOk.getBoolean())
            {
                vWD_lbOk.setValeur(fWD_bFillCurrentPageInControl()) ;
            }

            if (vWD_lbOk.getBoolean())
            {
                vWD_lbOk.setValeur(fWD_bUpdateButtonsState()) ;
            }



            return vWD_lbOk ;
        }
        finally {
            finExecMethodeClasse() ;
        }
    }



    /**
     * Returns the page total set by the last bReload, which is 0 for an empty source.
     */
    public WDObjet fWD_nGetTotalNumberOfPage()
    {

        initExecMethodeClasse("nGetTotalNumberOfPage") ;

        try	{
            return this.mWD_znTotalNumberOfPage ;
        }
        finally {
            finExecMethodeClasse() ;
        }
    }



    /**
     * Returns the current page member, 1-based, or 0 after reloading an empty source.
     */
    public WDObjet fWD_nGetCurrentPageNumber()
    {

        initExecMethodeClasse("nGetCurrentPageNumber") ;

        try	{
            return this.mWD_znCurrentPageNumber ;
        }
        finally {
            finExecMethodeClasse() ;
        }
    }



    /**
     * Builds a label where %1 is the current page and %2 is the total, for example "Page 2 on 5",
     * or "Page 0 on 0" for an empty source.
     */
    public WDObjet fWD_sGetPageNumberInformation()
    {

        initExecMethodeClasse("sGetPageNumberInformation") ;

        try	{
            return WDAPIChaine.chaineConstruit(new WDChaineU("Page %1 on %2"), new String[] { this.mWD_znCurrentPageNumber.getString(), this.mWD_znTotalNumberOfPage.getString() }) ;
        }
        finally {
            finExecMethodeClasse() ;
        }
    }


}

// END OF FILE
