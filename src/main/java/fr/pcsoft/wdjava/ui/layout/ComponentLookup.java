package fr.pcsoft.wdjava.ui.layout;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.exception.MessageException;
import fr.pcsoft.wdjava.core.exception.ObjectException;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.ui.WDComponent;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowLayout;
import fr.pcsoft.wdjava.ui.menu.OptionMenu;

/**
 *          classe permettant de regrouper les recherches de
 *          composantes
 */

public class ComponentLookup
{
   /** messages. */
   private static final String encodedStrings[] = {
         "L'élément %1 est introuvable.",
         "La fenêtre %1 est introuvable.",
         "L'option de menu numéro %1 est introuvable dans la fenêtre %2.",
         "L'option de menu %1 est introuvable dans la fenêtre %2." };

   /**
    * Permet de cibler un élément : le contexte courant si le nom est vide,
    * sinon l'indirection correspondant au nom.
    *
    *
    * @param pElement
    *           élément à cibler.
    * @return la cible à résoudre sous la forme d'une cible (WDObjet) .
    */
   private final static WDObjet resolveTarget( String pElement )
   {
      return pElement.equals( "" ) ? WDAppelContexte.getContexte().i()
            : WDIndirection.get2( pElement,
																	   4 );
   }

   /**
    * Retrouve une fenêtre à partir d'un objet, de son nom ou, à défaut,
    * la fenêtre courante.
    */
   public static WindowLayout findFenetre( WDObjet pElementFenetre,
                                           boolean pChercherEnMemoireSinonCharger,
                                           boolean pSiFenetreOuverteRequis )
         throws MessageException
   {
      WindowLayout toReturn=null;

      // si objet ciblé
      if( pElementFenetre != null )
         // vérifie si fenêtre
         toReturn = pElementFenetre.checkType( WindowLayout.class );

      if( toReturn == null )
      {
         String titreFenetre = pElementFenetre != null ? pElementFenetre
               .getString() : "";
         if( titreFenetre.equals( "" ) )
            // cible fenêtre courante
            toReturn = WDAppelContexte.getContexte().w();
         else
            // cible fenêtre souhaitée
            toReturn = (WindowLayout)WDProjet.getInstance().getFenetre( pElementFenetre
                  .getString(),
                                                                            pChercherEnMemoireSinonCharger );

         if( toReturn == null )
            throw new MessageException( MessageResources.getMessage( encodedStrings[1],
                                                                     titreFenetre ) );

      }


      // vérif: fenêtre ouverte
      if( pSiFenetreOuverteRequis )
         toReturn.verifierOuverte();

      return toReturn;
   }


   /**
    * Méthode permettant de retrouver une option de menu à partir d'un WDObjet.
    *
    * @param pIdOuLibelle un WDObjet pouvant être soit un id entier , soit un libellé (Chaine).
    * @return l'option de menu ciblée.
    * @throws MessageException si l'option n'a pas été trouvée...
    */
   public final static OptionMenu findOptionMenu( WDObjet pIdOuLibelle,
                                                  WindowLayout pFenetreContenant )
         throws MessageException
   {
      OptionMenu toReturn=null;

      if( pIdOuLibelle != null )
         toReturn = pIdOuLibelle.checkType( OptionMenu.class );

      if( toReturn == null )
      {
         // le wdobjet peut être un id ou une chaine de caractères contenant le
         // libellé de l'option de menu.
         if( pIdOuLibelle.isNumerique() )
         {
            int idOption = pIdOuLibelle.getInt();
            toReturn = pFenetreContenant.chercherOptionMenu( idOption );
            if( toReturn == null )
               throw new MessageException( MessageResources.getPlainMessage(encodedStrings[2],
                                                                            String.valueOf( idOption ),
                                                                            pFenetreContenant.getNomFenetre() ) );
         }
         else
         {
            toReturn = pFenetreContenant.chercherOptionMenu( pIdOuLibelle
                  .getString() );
            if( toReturn == null )
               throw new MessageException( MessageResources.getPlainMessage(encodedStrings[3],
                                                                            pIdOuLibelle
                                                                                  .getString(),
                                                                            pFenetreContenant.getNomFenetre() ) );
         }
      }

      return toReturn;
   }


   /**
    * Permet de récupérer une {@link WDComponent} grâce au contexte
    * d'appel de la méthode.
    *
    * <p>
    * Si l'élément est absent ou est une chaine, la méthode recherche la
    * composante par indirection sur ce nom (ou le contexte courant si le
    * nom est vide).
    *
    * @param pComposante
    *           l'élément représentant la composante à chercher.
    * @param pClsRequis
    *           classe de la composante à retourner
    * @return la composante résolue.
    * @throws MessageException
    *            si la composante n'a pas pu être trouvée.
    * @throws ObjectException
    *            si elle ne correspond pas à la classe requise.
    */
   public final static <T extends WDComponent> T resolveComponent( WDObjet pComposante,
                                                                   Class<T> pClsRequis )
         throws MessageException, ObjectException
   {
      if( pComposante == null || pComposante.isChaine() )
      {
         String nomVariable = pComposante != null ? pComposante.getString() : "";
         pComposante = resolveTarget( nomVariable );

         if( pComposante == null )
            throw new MessageException( MessageResources.getMessage( encodedStrings[0],
                                                                     nomVariable ) );
      }

      // retourne le type d'objet recherché
      T toReturn = pComposante.checkType( pClsRequis );

      if( toReturn == null )
         throw new ObjectException( pComposante);

      return toReturn;
   }
}
