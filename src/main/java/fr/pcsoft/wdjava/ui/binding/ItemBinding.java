/*
 * Declares the item-level contract a list-type binding adds to the UI and data binding contracts
 * it extends: value acceptance, per-index and range queries, flag and range updates, silent mode,
 * and closing.
 */
package fr.pcsoft.wdjava.ui.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.DataBinding;
import fr.pcsoft.wdjava.ui.common.UiBindable;

/**
 * ListBinding fixes T to IndexedCollection, the type its getBindingSource returns.
 */
public interface ItemBinding<T> extends UiBindable,DataBinding<T>
{

  public abstract boolean acceptsValue(WDObjet oValue);

  public abstract void setFlags(int iIndex,boolean i_bChoix,boolean i_b);

  public abstract void setRange(int iIndex,int i_iNombre,boolean i_bChoix);

  public abstract boolean containsRange(int iIndexPremier,int iIndexDernier);

  public abstract boolean isEmptyAt(int iIndex);

  public abstract void setSilent(boolean bRespect);

  public abstract boolean isFiltered();


  public abstract boolean isModified();

  public abstract boolean hasItemAt(int iIndex);

  public abstract void close();

}
