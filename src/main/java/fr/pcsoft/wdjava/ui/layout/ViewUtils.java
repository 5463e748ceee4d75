package fr.pcsoft.wdjava.ui.layout;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.context.ContextState;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.thread.UiDispatcher;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.champs.FieldLayoutParams;
import fr.pcsoft.wdjava.ui.champs.FieldView;
import fr.pcsoft.wdjava.ui.champs.ListField;
import fr.pcsoft.wdjava.ui.champs.FieldContext;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.ImageField;
import fr.pcsoft.wdjava.ui.color.ColorStateWrapper;
import fr.pcsoft.wdjava.ui.container.ContainerConfig;
import fr.pcsoft.wdjava.ui.container.ContainerView;
import fr.pcsoft.wdjava.ui.container.ContainerWrapper;

import java.util.Collection;
import java.util.LinkedList;

public class ViewUtils
   extends ComponentLookup
{
   /** message d'erreur, nom du service du clavier. */
   private static final String encodedStrings[] = {
         "Mode de conversion de position inconnu.",
         "input_method" };

   /**
    * Retourne l'alignement horizontal d'un champ de texte.
    *
    * @param pChampTexte
    *           le champ de texte dont on cherche l'alignement horizontal.
    * @return l'alignement horizontal (0 gauche, 1 centre, 2 droite)
    */
   public final static int getHorizontalAlignment( TextView pChampTexte )
   {
      int toReturn = 0;

      switch( pChampTexte.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK )
      {
         case Gravity.LEFT:
         {
            toReturn = 0;
            break;
         }
         case Gravity.CENTER_HORIZONTAL:
         case Gravity.CENTER:
         {
            toReturn = 1;
            break;
         }
         case Gravity.RIGHT:
         {
            toReturn = 2;
            break;
         }
      }

      return toReturn;
   }


   /**
    * Retourne le parent d'une vue dont le type correspond à celui attendu.
    *
    * @param <T>
    *           type du parent attendu.
    * @param pChild
    *           vue fille.
    * @param pTypeAttendu
    *           type de la vue parent attendu.
    * @return la vue parent dont le type correspond.
    */
   public static <T extends ViewGroup> T findParentOfType( View pChild,
                                                           Class<T> pTypeAttendu )
   {
      ViewParent vp = pChild.getParent();
      return vp instanceof ViewGroup
            ? pTypeAttendu.isAssignableFrom( vp.getClass() )
                  ? (T)vp
                  : findParentOfType( ((View)vp), pTypeAttendu ) : null;
   }


   /**
    * Method récursive permettant de sélectionner toutes les filles d'un
    * conteneur dont le type correspond à celui attendu.
    *
    * @param pParent
    *           le conteneur de vue.
    * @param pTypeAttendu
    *           le type des vues filles à chercher.
    * @param pResultatCollect
    *           liste des résultats (nullable).
    * @return la liste des vues correspondantes.
    */
   public static <T extends View> Collection<T> collectChildrenOfType( ViewGroup pParent,
                                                                       Class<T> pTypeAttendu,
                                                                       Collection<T> pResultatCollect )
   {
      if( pResultatCollect == null )
         pResultatCollect = new LinkedList<T>();

      int nbChilds = pParent.getChildCount();
      View v;
      for( int i = 0; i < nbChilds; i++ )
      {
         v = pParent.getChildAt( i );
         if( pTypeAttendu.isAssignableFrom( v.getClass() ) )
            pResultatCollect.add( (T)v );

         if( v instanceof ViewGroup )
            collectChildrenOfType( ((ViewGroup)v), pTypeAttendu,
                                   pResultatCollect );
      }
      return pResultatCollect;
   }


   /**
    * Affiche le clavier virtuel.
    */
   public static void showSoftKeyboard()
   {
      // si la fenêtre n'est pas encore initialisée, l'affichage du clavier
      // est mémorisé pour son ouverture
      WDFenetre fenLaPlusHaute = (WDFenetre) WDAppelContexte.getContexte()
            .w();
      if( fenLaPlusHaute != null && !fenLaPlusHaute.isInitialisee() )
         fenLaPlusHaute.setAfficheClavierEnOuverture( true );
      else
         toggleKeyboard( true );
   }


   /**
    * Demande le focus sur une vue cible en la passant en focusInTouchMode
    * si nécessaire, puis en repassant l'attribut d'origine.
    *
    * @param pView
    *           la vue à focusser.
    */
   public final static void requestFocusSafely( View pView )
   {
      if( pView.isFocusable() )
      {
         boolean bDefFocusTouchMode = pView.isFocusableInTouchMode();
         try
         {
            if( !bDefFocusTouchMode )
               pView.setFocusableInTouchMode( true );
            pView.requestFocus();

            // une zone de saisie active affiche le clavier
            if( pView instanceof EditText && pView.isEnabled()
                  && pView.onCheckIsTextEditor() )
               showSoftKeyboard();
         }
         finally
         {
            if( !bDefFocusTouchMode )
               pView.setFocusableInTouchMode( false );
         }
      }
   }


   /**
    * Dimensionne la vue, si le paramétrage n'est pas déjà correct.
    *
    * @param pView
    *           vue à dimensionner.
    * @param pLargeur
    *           la largeur souhaitée.
    * @param pHauteur
    *           la hauteur souhaité.
    */
   public static void setLayoutSize( View pView, int pLargeur,
                                     int pHauteur )
   {
      ViewGroup.LayoutParams currentLayoutParams = pView.getLayoutParams();

      if( currentLayoutParams == null )
         currentLayoutParams = new FieldLayoutParams( 0, 0, 0, 0 );

      if( currentLayoutParams.width != pLargeur
            || currentLayoutParams.height != pHauteur )
      {
         currentLayoutParams.width = pLargeur;
         currentLayoutParams.height = pHauteur;
         pView.setLayoutParams( currentLayoutParams );
      }
   }


   /**
    * Dimensionne et positionne une vue si le positionnement et le dimensionnement
    * ne sont pas déjà correct.
    *
    * @param pView
    *           vue à dimensionner.
    * @param pLeft
    *           la position gauche souhaitée.
    * @param pTop
    *           la position haute souhaitée.
    * @param pLargeur
    *           la largeur souhaitée.
    * @param pHauteur
    *           la hauteur souhaité.
    */
   public static void setLayoutBounds( View pView, int pLeft, int pTop,
                                       int pLargeur, int pHauteur )
   {
      FieldLayoutParams currentLayoutParams = (FieldLayoutParams)pView
            .getLayoutParams();

      if( currentLayoutParams == null )
         currentLayoutParams = new FieldLayoutParams( 0, 0, 0, 0 );

      if( currentLayoutParams.width != pLargeur
            || currentLayoutParams.height != pHauteur
            || currentLayoutParams.x != pLeft
            || currentLayoutParams.y != pTop )
      {
         currentLayoutParams.x = pLeft;
         currentLayoutParams.y = pTop;
         currentLayoutParams.width = pLargeur;
         currentLayoutParams.height = pHauteur;
         pView.setLayoutParams( currentLayoutParams );
      }
   }


   /**
    * Calcul le décalage en pixels entre deux champs.
    *
    * @param pChampInitial
    *           la composante  initiale.
    * @param pResultat
    *           le résultat à corriger.
    * @param pChampReposition
    *           la composante visuelle servant de réperé de position.
    */
   public final static void computeRelativeOffset( View pChampInitial,
                                                   int[] pResultat,
                                                   View pChampReposition )
   {
      int[] origin = new int[ 2 ];

      // Ajoute la position de la vue initiale dans la fenêtre.
      pChampInitial.getLocationInWindow( origin );
      pResultat[ 0 ] += origin[ 0 ];
      pResultat[ 1 ] += origin[ 1 ];

      // Soustrait la position de la vue de référence dans la fenêtre.
      pChampReposition.getLocationInWindow( origin );
      pResultat[ 0 ] -= origin[ 0 ];
      pResultat[ 1 ] -= origin[ 1 ];
   }


   /**
    * Retourne la hauteur d'une vue.
    * <p>
    * La hauteur des paramètres de layout est utilisée en priorité ; si elle
    * n'est pas définie, la hauteur mesurée de la vue est retournée.
    * </p>
    *
    * @param pView
    *           vue dont on cherche la hauteur.
    * @return la hauteur associer si elle est déterminée sinon la hauteur de la vue.
    */
   public final static int getViewHeight( View pView )
   {
      int toReturn;

      if( pView == null )
      {
         toReturn = 0;
      }
      else
      {
         ViewGroup.LayoutParams layoutParams = pView.getLayoutParams();
         if( layoutParams == null || layoutParams.height < 0 )
         {
            toReturn = pView.getMeasuredHeight();
         }
         else
         {
            toReturn = layoutParams.height;
         }
      }

      return toReturn;
   }


   /**
    * Retourne la position verticale du texte d'un champ texte.
    *
    * @param pChampTexte
    *           le champ de texte dont on cherche l'alignement vertical.
    * @return la position verticale du texte (0 haut, 1 milieu, 2 bas).
    */
   public final static int getVerticalAlignment( TextView pChampTexte )
   {
      int toReturn = 0;

      switch( pChampTexte.getGravity() & Gravity.VERTICAL_GRAVITY_MASK )
      {
         case Gravity.TOP:
         {
            toReturn = 0;
            break;
         }
         case Gravity.CENTER_VERTICAL:
         case Gravity.CENTER:
         {
            toReturn = 1;
            break;
         }
         case Gravity.BOTTOM:
         {
            toReturn = 2;
            break;
         }
      }

      return toReturn;
   }


   /**
    * Masque le clavier virtuel.
    */
   public static void hideKeyboard()
   {
      // si la fenêtre n'est pas encore initialisée, le masquage du clavier
      // est mémorisé pour son ouverture
      WDFenetre fenLaPlusHaute = (WDFenetre) WDAppelContexte.getContexte()
            .w();
      if( fenLaPlusHaute != null && !fenLaPlusHaute.isInitialisee() )
         fenLaPlusHaute.setAfficheClavierEnOuverture( false );
      else
      {
         ContextState contexte = WDAppelContexte.getContexte().d();

         // dans ces contextes, le masquage du clavier est différé
         if( contexte != null && (contexte.getState() == 11
               || contexte.getState() == 15) )
         {
            UiDispatcher.post2( new KeyboardHideTask() );
         }
         else
         {
            toggleKeyboard( false );
         }
      }
   }


   /**
    * Positionne la vue donnée.
    *
    * @param pVue
    *           vue à positionner
    * @param pVueGauche
    *           position horizontale de la vue.
    * @param pVueHaut
    *           position verticale de la vue.
    */
   public static void setLayoutPosition( View pVue, int pVueGauche,
                                         int pVueHaut )
   {
      FieldLayoutParams currentLayoutParams = (FieldLayoutParams)pVue
            .getLayoutParams();

      if( currentLayoutParams == null )
         currentLayoutParams = new FieldLayoutParams( 0, 0, 0, 0 );

      if( currentLayoutParams.x != pVueGauche
            || currentLayoutParams.y != pVueHaut )
      {
         currentLayoutParams.x = pVueGauche;
         currentLayoutParams.y = pVueHaut;
         pVue.setLayoutParams( currentLayoutParams );
      }
   }


   /**
    * Positionne la position verticale d'un TextView.
    *
    * @param pChampTexte
    *           le champ de texte dont on souhaite positionner le texte.
    * @param pAlignement
    *           l'alignement vertical souhaité (0 haut, 1 milieu, 2 bas).
    */
   public final static void setVerticalGravity( TextView pChampTexte,
                                                int pAlignement )
   {
      int gravity = 0;

      switch( pAlignement )
      {
         case 2:
         {
            gravity = Gravity.BOTTOM;
            break;
         }
         case 1:
         {
            gravity = Gravity.CENTER_VERTICAL;
            break;
         }
         default:
         {
            gravity = Gravity.TOP;
            break;
         }
      }
      pChampTexte.setGravity( gravity & Gravity.VERTICAL_GRAVITY_MASK
            | pChampTexte.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK );
   }


   /**
    * Applique un effet de bordure/ombre sur un TextView.
    *
    * @param pChampTexte
    *           Composante visuelle dont le texte doit être stylé.
    * @param pStyle
    *           Le type de bordure/ombre.
    * @param pCouleurBordure
    *           La couleur associée à la bordure/ombre.
    */
   public static final void setShadowStyle( TextView pChampTexte, int pStyle,
                                            int pCouleurBordure )
   {
      float radius = ScreenUtils.DP_1;
      float dx = 0;
      float dy = 0;

      switch( pStyle )
      {
         case 4:
            dx = radius;
            dy = -radius;
            break;
         case 1:
            dx = radius;
            dy = radius;
            break;
         case 3:
            dx = -radius;
            dy = radius;
            break;
         case 2:
            dx = -radius;
            dy = -radius;
            break;
         case 10:
            dy = -radius;
            break;
         case 9:
            dy = radius;
            break;
         case 11:
            dx = -radius;
            break;
         case 12:
            dx = radius;
            break;
         default:
            dx = -radius;
            dy = -radius;
            break;
      }

      pChampTexte.setShadowLayer( radius, dx, dy, pCouleurBordure );
   }


   /**
    * Retourne la largeur d'une vue.
    * <p>
    * La largeur des paramètres de layout est utilisée en priorité ; si elle
    * n'est pas définie, la largeur mesurée de la vue est retournée.
    * </p>
    *
    * @param pView
    *           vue dont on cherche la largeur.
    * @return la largeur associée si elle est déterminée sinon la largeur de la vue.
    */
   public final static int getViewWidth( View pView )
   {
      int toReturn;

      if( pView == null )
      {
         toReturn = 0;
      }
      else
      {
         ViewGroup.LayoutParams layoutParams = pView.getLayoutParams();
         if( layoutParams == null || layoutParams.width < 0 )
         {
            toReturn = pView.getMeasuredWidth();
         }
         else
         {
            toReturn = layoutParams.width;
         }
      }

      return toReturn;
   }


   /**
    * Applique une couleur de texte sur les TextView contenu dans le conteneur.
    *
    * @param pParent
    *           Conteneur de textView.
    * @param pCouleur
    *           La couleur a appliquer.
    * @param pCouleurDisabled
    *           La couleur désactivée a appliquer.
    */
   public static final void applyTextColorRecursive( ViewGroup pParent,
                                                     int pCouleur,
                                                     int pCouleurDisabled )
   {
      if( pParent != null )
      {
         View currentView;
         for( int i = 0, nbClidren = pParent.getChildCount(); i < nbClidren; i++ )
         {
            currentView = pParent.getChildAt( i );

            if( currentView instanceof TextView )
            {
               setTextColorPair((TextView)currentView, pCouleur, pCouleurDisabled);
            }
            else if( currentView instanceof ViewGroup )
            {
               applyTextColorRecursive( ((ViewGroup)currentView), pCouleur, pCouleurDisabled);
            }
         }
      }
   }


   /**
    * Active/desactive les TextView contenu dans le conteneur.
    *
    * @param pParent
    *           Conteneur de textView.
    * @param pActive
    *           <code>true</code> si les TextView doivent être actifs.
    */
   public static final void setEnabledRecursive( ViewGroup pParent,
                                                 boolean pActive )
   {
      if( pParent != null )
      {
         View currentView;
         for( int i = 0, nbClidren = pParent.getChildCount(); i < nbClidren; i++ )
         {
            currentView = pParent.getChildAt( i );

            if( currentView instanceof TextView )
               setTextEnabled( (TextView)currentView, pActive );
            else if( currentView instanceof ViewGroup )
               setEnabledRecursive( (ViewGroup)currentView, pActive );
         }
      }
   }


   /**
    * Positionne l'alignement horizontal du texte d'un champ texte.
    *
    * @param pChampTexte
    *           le champ de texte dont on souhaite positionner le texte.
    * @param pAlignement
    *           l'alignement horizontal souhaité (0 gauche, 1 centre, 2 droite).
    */
   public final static void setHorizontalGravity( TextView pChampTexte,
                                                  int pAlignement )
   {
      int gravity = 0;

      switch( pAlignement )
      {
         case 2:
         {
            gravity = Gravity.RIGHT;
            break;
         }
         case 1:
         {
            gravity = Gravity.CENTER_HORIZONTAL;
            break;
         }
         default:
         {
            gravity = Gravity.LEFT;
            break;
         }
      }

      pChampTexte.setGravity( gravity & Gravity.HORIZONTAL_GRAVITY_MASK
            | pChampTexte.getGravity() & Gravity.VERTICAL_GRAVITY_MASK );

   }


   /**
    * Applique une couleur de texte en prenant en compte la couleur désactivée.
    *
    * @param pTxtView
    *           Le textView dont on veut changé la couleur de texte.
    * @param pCouleur
    *           La nouvelle couleur du texte.
    * @param pCouleurDisabled
    *           La couleur désactivée.
    */
   public static final void setTextColorPair( TextView pTxtView, int pCouleur,
                                              int pCouleurDisabled )
   {
      // Si le textview est actif et que les couleurs active et desactive sont identiques
      // on applique directement la couleur de base au textview.
      if( pTxtView.isEnabled() && pCouleur == pCouleurDisabled )
      {
         pTxtView.setTextColor( pCouleur );
      }
      else if( pCouleur != pCouleurDisabled )
      {
         pTxtView.setTextColor( new ColorStateWrapper( pCouleur,
                                                       pCouleurDisabled ) );
      }
      else
      {
         pTxtView.setTextColor( new ColorStateWrapper( pCouleur ) );
      }

   }


   /**
    * Active ou desactive le textView.
    *
    * @param pTxtView
    *           TextView  dont on veut changé disponibilité.
    * @param bEnabled
    *           <code>true</code> pour activé le TextView.
    */
   public static final void setTextEnabled( TextView pTxtView, boolean bEnabled )
   {
      // Si on change le status.
      if( pTxtView.isEnabled() != bEnabled )
      {
         ColorStateList currentList = pTxtView.getTextColors();

         if( !bEnabled )
         {
            // Si la liste n'est pas en mode 'ColorStateWrapper' alors on bascule dans ce mode.
            if( !(currentList instanceof ColorStateWrapper) )
               pTxtView.setTextColor( new ColorStateWrapper( currentList
                     .getDefaultColor() ) );

            // ombre blanche sur le texte désactivé
            int dp1 = ScreenUtils.DP_1;
            pTxtView.setShadowLayer( dp1, dp1, dp1, Color.WHITE );
         }
         else
         {
            // Supprime l'ombre.
            pTxtView.setShadowLayer( 0f, 0, 0, 0 );
         }

         pTxtView.setEnabled( bEnabled );
      }
   }


   /**
    * Mise à jour d'une taille d'une vue fille dans son conteneur.
    *
    * @param pContainer
    *           La vue contenant du container, celui-ci peut-être un wrapper d'origine.
    * @param pTargetView
    *           La vue cible à mettre à jour.
    * @param pNewWidth
    *           Nouvelle largeur.
    * @param pNewHeight
    *           Nouvelle hauteur.
    * @param pUseWrapper
    *           <code>true</code> Active le mode Wrapper si le wrapper n'existe pas.
    */
   public final static void updateChildView( ContainerView pContainer,
                                             View pTargetView,
                                             int pNewWidth, int pNewHeight,
                                             boolean pUseWrapper )
   {
      // mode "Wrapper"
      if( pNewWidth > pNewHeight && pUseWrapper )
      {
         // On recherche la vue en dessous de la page
         View wrapViewBellowPage = pContainer.getChildAt( 0 );

         if( wrapViewBellowPage == pTargetView
               || wrapViewBellowPage == null )
         {
            // La vue cible est directement dans le conteneur (ou celui-ci est vide) :
            // on l'enveloppe dans un wrapper.
            pContainer.removeAllViews();

            ContainerWrapper wrapperView = new ContainerWrapper( ActivityTracker
                  .getCurrent() );
            wrapperView.addView( pTargetView );

            // reporte la configuration du conteneur sur le wrapper
            ContainerConfig currentWrapperConfig = pContainer.getConfig();
            if( currentWrapperConfig != null )
            {
               wrapperView.setConfig( currentWrapperConfig );
            }

            pContainer.addView( wrapperView );
         }

         // Dans le cas où la vue cible a une taille inférieure au wrapper,
         // on applique au vue cible en fille du wrapper la hauteur du container
         int realContainerHeight = getViewHeight( pContainer );
         int realChildHeight = getViewHeight( pTargetView );

         if( realChildHeight < realContainerHeight )
            setLayoutSize( pTargetView, getViewWidth( pTargetView ), realContainerHeight );
      }
      else
      {
         // Hauteur réelle de la vue cible
         int realChildHeight = getViewHeight( pTargetView );

         // Valeur réelle du container
         int realContainerHeight = getViewHeight( pContainer );

         if( pNewWidth != pNewHeight || realChildHeight < realContainerHeight )
            setLayoutSize( pTargetView, pNewWidth,
                           realChildHeight >= realContainerHeight ? realChildHeight
                                 : realContainerHeight );

         // S'assure que la vue cible ne contient que la vue cible.
         View wrapViewBellowPage = pContainer.getChildAt( 0 );
         if( wrapViewBellowPage != pTargetView )
         {
            // si le conteneur possède une vue en dessous et que cette vue est différente
            // de la vue cible, on la retire du parent potentiel et on nettoie le container.
            if( wrapViewBellowPage != null )
            {
               ViewParent vpp = pTargetView.getParent();
               if( vpp != null )
               {
                  // On retire la vue cible de son parent
                  if( vpp instanceof ViewGroup )
                     ((ViewGroup)vpp).removeView( pTargetView );
               }
               pContainer.removeAllViews();
            }
            pContainer.addView( pTargetView );
         }
      }
   }


   /**
    * Supprime l'assombrissement de l'écran si la fenêtre mère du champ
    * n'est pas maximisée.
    *
    * @param pChamp
    *           le champ dont on souhaite supprimer l'assombrissement de
    *           l'écran.
    */
   public final static void clearDimAmount( FieldContext pChamp )
   {
      WDFenetre fenMere = (WDFenetre)pChamp.getFenetreMere();
      if( fenMere != null && !fenMere.isMaximisee() )
      {
         WindowManager.LayoutParams lp = fenMere.getActivite().getWindow().getAttributes();
         lp.dimAmount = 0.0f;
         fenMere.getActivite().getWindow().setAttributes( lp );
      }
   }


   /**
    * Affiche ou masque le clavier virtuel d'Android.
    *
    * @param afficher
    *           si <code>true</code> le clavier virtuel d'Android est affiché
    *           sinon il est masqué.
    */
   private final static void toggleKeyboard( boolean afficher )
   {
      InputMethodManager inputMgr;

      if( afficher )
      {
         inputMgr = (InputMethodManager)WDAppManager.d().
               getSystemService( encodedStrings[1] );
         inputMgr.toggleSoftInput( 0, InputMethodManager.SHOW_IMPLICIT );
      }
      else
      {
         Activity currentActivity = ActivityTracker.getCurrent();
         inputMgr = (InputMethodManager)currentActivity
               .getSystemService( encodedStrings[1] );
         View view = currentActivity.getWindow().getDecorView();
         if( view != null )
            inputMgr.hideSoftInputFromWindow( view.getWindowToken(), 0 );
      }
   }


   /**
    * Détermine si le point est dans le cercle.
    *
    * @param pPosX
    *           position horizontal du point.
    * @param pPosY
    *           position vertical du point.
    * @param pView
    *           La vue contenant le cercle.
    * @return <b>true</b> si le point pointe dans le cercle.
    */
   public final static boolean isInsideCircle( int pPosX, int pPosY,
                                               View pView )
   {
      boolean toReturn = false;
      int width = pView.getWidth(), height = pView.getHeight();
      int centerX = width / 2, centerY = height / 2, ra = Math.min( width / 2, height / 2 );

      if( (int)Math.sqrt( Math.pow( centerX - pPosX, 2 ) + Math.pow( centerY - pPosY, 2 ) ) <= ra )
         toReturn = true;

      return toReturn;
   }


   /**
    * Détermine si une liste permet un scroll dans une direction.
    *
    * @param pList
    *           la liste à vérifier.
    * @param pSens
    *           le sens vers le haut (&lt;=0) ou le bas (&gt;0)
    * @return <code>true</code> si la liste peut scroller dans la direction
    *         donnée.
    */
   public final static boolean canScrollList( ListField pList, int pSens )
   {
      boolean toReturn = false;
      AbsListView listView = pList.getListView();

      int childCount = listView.getChildCount();

      if( childCount != 0 )
      {
         int firstPosition = listView.getFirstVisiblePosition();
         int lastPosition = firstPosition + childCount;

         if( pSens > 0 )
         {
            // Le scroll est descendant, si la dernière vue visible est en dessous
            // de la position de la liste ou si le dernier élément du modèle
            // n'est pas visible on retourne vrai
            int bottom = listView.getChildAt( childCount - 1 ).getBottom();
            if( lastPosition < pList.getNbElement() || bottom > listView.getHeight()
                  - listView.getPaddingBottom() )
            {
               toReturn = true;
            }
         }
         else
         {
            // Le scroll est ascendant, si des éléments précèdent la première vue
            // visible ou si celle-ci dépasse le haut de la liste
            // on retourne également vrai.
            int top = listView.getChildAt( 0 ).getTop();
            if( firstPosition > 0 || top < listView.getPaddingTop() )
            {
               toReturn = true;
            }
         }
      }
      return toReturn;

   }


   /**
    * Détermine si la vue est partiellement cachée.
    *
    * @param pChamp la vue à tester pour savoir si elle est partiellement cachée.
    * @return <code>true</code> si la vue est cachée partiellement.
    */
   public static boolean isPartiallyHidden( View pChamp)
   {
      Rect r = new Rect();
      boolean toReturn = !pChamp.getGlobalVisibleRect( r );

      // Teste si la vue est complètement visible
      toReturn |= r.width() < pChamp.getWidth() || r.height() < pChamp.getHeight();

      return toReturn;
   }

   /**
    * Convertit une position relative à un champ selon le mode de
    * conversion donné.
    *
    * @param pLeft la position x.
    * @param pTop la position y.
    * @param pView le champ de référence.
    * @param pIndice
    *           le mode de conversion.
    * @return les coordonnées graphiques correspondantes.
    */
   public final static int[] computeScreenPosition( int pLeft,
                                                    int pTop,
                                                    FieldView pView,
                                                    int pIndice )
   {
      int[] toReturn = new int[ 2 ];

      toReturn[ 0 ] = pLeft;
      toReturn[ 1 ] = pTop;

      View compZoneText = ((FieldContext)pView).getCompPrincipal();
      switch( pIndice )
      {
         case 0:
         {
            // relatif à la fenêtre
            pView.getLocationInWindow( toReturn );
            toReturn[ 0 ] =
                  (int)ScreenUtils.toPixels( toReturn[ 0 ] + pLeft, 1,
                                             pView.getDisplayUnit() );
            toReturn[ 1 ] =
                  (int)ScreenUtils.toPixels( toReturn[ 1 ] + pTop, 1,
                                             pView.getDisplayUnit() );

            break;
         }
         case 1:
         {
            // relatif à l'écran
            compZoneText.getLocationOnScreen( toReturn );
             toReturn[ 0 ] =
                   (int)ScreenUtils.toPixels( toReturn[ 0 ] + pLeft, 1,
                                              pView.getDisplayUnit() );
             toReturn[ 1 ] =
                   (int)ScreenUtils.toPixels( toReturn[ 1 ] + pTop, 1,
                                              pView.getDisplayUnit() );
            break;
         }
         case 3:
         {
            ImageField imageField = ((WDObjet)pView)
                  .checkType( ImageField.class );

            if( imageField != null )
            {
               // Convertit la position dans le repère de l'image.
               imageField.convertirPositionDansImage( toReturn );
            }
            else
            {
               // pas un champ image
               toReturn[ 0 ] = toReturn[ 1 ] = -1;
            }
            break;
         }
         default:
         {
            // seule la valeur 2 est attendue ici
            DebugLog.check( pIndice == 2, encodedStrings[ 0 ] );
            break;
         }
      }
      return toReturn;
   }


   /**
    * Retourne un gestionnaire asynchrone pour la vue donnée.
    *
    * <p>
    * Si celui ci est <code>null</code> retourne un nouveau gestionnaire
    * lié au thread courant.
    * </p>
    *
    * @param pView
    *           la vue pour laquelle on souhaite obtenir un gestionnaire.
    * @return le gestionnaire.
    */
   public static Handler getHandlerOrNew( View pView )
   {
      Handler toReturn = null;
      if( pView != null )
         toReturn = pView.getHandler();

      if( toReturn == null )
         toReturn = new Handler();

      return toReturn;
   }
}
