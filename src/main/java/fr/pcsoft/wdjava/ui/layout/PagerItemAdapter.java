/*
 * Feeds three pages to a pager: each page view is taken by position from the PagerLayout's pages
 * list, then added to or removed from the PagerLayout itself, not from the container argument.
 */
package fr.pcsoft.wdjava.ui.layout;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapteur d'affichage des pages.
 */
class PagerItemAdapter
   extends PagerAdapter
{
   /** La vue contenant les pages. */
   final PagerLayout pagerLayout;

   /**
    * Constructeur.
    *
    * @param pWrapTabView le conteneur de pages.
    */
   PagerItemAdapter( PagerLayout pWrapTabView )
   {
      pagerLayout = pWrapTabView;
   }

   @Override
   public int getCount()
   {
      return 3;
   }


   @Override
   public boolean isViewFromObject( View view, Object object )
   {
      // The key returned by instantiateItem is the page view itself, so an identity check is
      // enough.
      return view == object;

   }


   @Override
   public Object instantiateItem( ViewGroup container, int position )
   {
      View fieldTabHost = pagerLayout.pages.get( position );

      int indexPosition;

      // Clamps the insert index to the child count, since addView rejects a larger index; position
      // 2 with one child inserts at index 1.
      if( position >= pagerLayout.getChildCount() )
         indexPosition = pagerLayout.getChildCount();
      else
         indexPosition = position;

      // Ajoute la page dans le conteneur
      pagerLayout.addView( fieldTabHost, indexPosition );

      return fieldTabHost;
   }


   @Override
   public void destroyItem( ViewGroup container, int position, Object object )
   {
      // Removes by position, so this relies on each child's index matching its page position.
      pagerLayout.removeViewAt( position );
   }
}
