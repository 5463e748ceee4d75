/*
 * Binds a list control to an IndexedCollection named by an expression, giving the control one
 * binding item per collection element. initialize resolves the name through setBindingExpression;
 * then updateExpectedCount snapshots the element count and populateItems appends that many items,
 * and rebuildItems and handleEvent repeat the clear, count and fill cycle. rowCount is shared
 * state: reset zeroes it, populateItems advances it while adding items, and evaluate reads the
 * element at that position to resolve path bindings. Most other interface hooks do nothing or
 * return fixed values.
 */
package fr.pcsoft.wdjava.ui.binding.list;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Binding;
import fr.pcsoft.wdjava.core.binding.BindingNode;
import fr.pcsoft.wdjava.core.binding.PathBinding;
import fr.pcsoft.wdjava.core.binding.StorageType;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.core.types.collection.IndexedCollection;
import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.ui.champs.ListItem;
import fr.pcsoft.wdjava.ui.champs.ItemListControl;
import fr.pcsoft.wdjava.ui.binding.ItemBinding;
import fr.pcsoft.wdjava.ui.WDNamedObject;

public class ListBinding implements ItemBinding<IndexedCollection>
{
  private static final String[] messageKeys={
      xorTransform(toCharBuffer("")),
      xorTransform(toCharBuffer("")),
      xorTransform(toCharBuffer("")),
      xorTransform(toCharBuffer("")),
      xorTransform(toCharBuffer("")),
      xorTransform(toCharBuffer(""))};

  // XOR-decodes a buffer with a repeating 5-value key
  private static String xorTransform(char[] buf)
  {
    int n=buf.length;
    for(int i=0;i<n;i++)
    {
      char ch=buf[i];
      int key=0;
      switch(i%5)
      {
        case 0:
          key=0x4E;
          break;
        case 1:
          key=0x7D;
          break;
        case 2:
          key=0x29;
          break;
        case 3:
          key=0x51;
          break;
        default:
          key=0x09;
          break;
      }
      buf[i]=(char)(ch^key);
    }
    return new String(buf).intern();
  }

  private static char[] toCharBuffer(String s)
  {
    char[] buf;
    buf=s.toCharArray();
    if(buf.length<2)
    {
      buf[0]^=9;
    }
    return buf;
  }

  /**
   * Control that receives the binding items; set by the constructor and nulled by release.
   */
  private ItemListControl itemContainer=null;

  private String     bindingName   =null;

  private IndexedCollection bindingSource =null;

  /**
   * Row cursor into the source: reset sets it to 0, populateItems counts it up once per added
   * item, and evaluate reads the element at it.
   */
  private int        rowCount      =0;

  /**
   * Element count captured by updateExpectedCount; populateItems adds exactly this many items, so
   * it must be refreshed before each fill.
   */
  private long       expectedCount =0;

  private boolean    active        =false;

  public ListBinding(ItemListControl container,String name)
  {
    itemContainer=container;
    bindingName=name;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public WDObjet evaluate(Binding bindingCourant)
  {
    // Only a PathBinding whose first node targets this very source (reference comparison) is
    // resolved; anything else, or a null record at rowCount, yields Binding.NO_VALUE.
    if((bindingCourant instanceof PathBinding))
    {
      BindingNode parent=((PathBinding)bindingCourant).getNode(0);
      if((parent!=null)&&(parent.getTarget()==this.bindingSource))
      {
        WDObjet record=this.bindingSource.getElementAt(rowCount);
        if(record!=null)
        {
          return parent.resolve(record);
        }
      }
    }
    return Binding.NO_VALUE;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object getItem(int iIndex)
  {
    ListItem ch=null;
    int n=this.itemContainer.getItemCount();
    // Valid indexes run from 0 to getItemCount()-1; an empty container first gets its own message,
    // then the general out-of-range message with the display index and item count is reported, and
    // ch stays null.
    if((iIndex<0)||(iIndex>=n))
    {
      if(this.itemContainer.getItemCount()==0)
      {
        WDErreurManager.raiseError(MessageResources.getUnformattedMessage(messageKeys[3])+"\n"
            +MessageResources.getPlainMessage(messageKeys[1],this.itemContainer.getName(),String.valueOf(NumberParser.toDisplayIndex(iIndex))));
      }
      WDErreurManager.raiseError(MessageResources.getMessage(messageKeys[2],this.itemContainer.getName())+"\n"
          +MessageResources.getMessage(messageKeys[0],NumberParser.toDisplayIndex(iIndex)+"",this.itemContainer.getName(),"",String.valueOf(n)));
    }
    else
    {
      ch=this.itemContainer.getItemAt(iIndex);
    }
    return ch;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void reset()
  {
    this.rowCount=0;
  }

  @Override
  public void setRange(int iIndex,int i_iNombre,boolean i_bChoix)
  {
  }

  @Override
  public void setFlags(int iIndex,boolean bChoix,boolean b)
  {
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setBindingExpression(String e)
  {
    // The previous source is dropped and the cursor rewound before the new expression is examined,
    // so a null or empty expression leaves the binding with no source.
    if(this.bindingSource!=null)
    {
      this.reset();
      this.bindingSource=null;
    }
    if(!StringEscaper.isNullOrEmpty(e))
    {
      e=e.trim();
      if(e.startsWith(""))
      {
        e=e.substring(1);
      }
      // A null result from WDIndirection.get2 leaves bindingSource null with no report, while a
      // value that is not an IndexedCollection reports an error naming the expression and the
      // control.
      WDObjet o2=WDIndirection.get2(e,5);
      if(o2!=null)
      {
        this.bindingSource=o2.checkType(IndexedCollection.class);
        if(this.bindingSource==null)
        {
          WDErreurManager.raiseError(MessageResources.getPlainMessage(messageKeys[5],e,this.itemContainer.getName()));
        }
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setSilent(boolean bRespect)
  {
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean containsRange(int i_iIndexPremier,int i_iIndexDernier)
  {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean acceptsValue(WDObjet o)
  {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void release()
  {
    // After this, rebuildItems, populateItems, initialize, getItem and handleEvent must not run,
    // since each dereferences itemContainer.
    this.bindingSource=null;
    this.itemContainer=null;
    this.bindingName=null;
  }

  @Override
  public void rebuildItems(int i_iIndexPremier)
  {
    // The start index is ignored: every binding item is removed and the list rebuilt, with the
    // count refreshed first so the new size is used.
    this.itemContainer.removeAllBindingItem();
    this.updateExpectedCount();
    this.populateItems();
  }

  @Override
  public void updateRange(int i_iIndexPremier,int i_iIndexDernier)
  {
  }

  @Override
  public void applyFlags(int i_iIndexPremier,boolean i_bExisteChoix)
  {
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void handleEvent(String event)
  {
    // Matching is case-insensitive; only the matching event calls appelPCode(14), which needs the
    // container to be a WDNamedObject, but every event ends in a full rebuild.
    if(event.equalsIgnoreCase(messageKeys[4]))
    {
      ((WDNamedObject)this.itemContainer).appelPCode(14);
    }
    this.rebuildItems(0);
  }

  public final void setActive(boolean b)
  {
    active=b;
  }

  @Override
  public void updateExpectedCount()
  {
    if(bindingSource!=null)
    {
      this.expectedCount=bindingSource.getElementCount();
    }
  }

  @Override
  public StorageType getStorageType()
  {
    return StorageType.MEMORY;
  }

  @Override
  public boolean isEmptyAt(int i_iIndex)
  {
    return false;
  }

  /**
   * Chargement du contenu de la liaison.
   */
  @Override
  public void populateItems()
  {
    if(bindingSource!=null)
    {
      // Items are appended after those already present, e.g. 2 existing items and expectedCount 3
      // add items at indexes 2, 3 and 4, leaving rowCount at 3.
      int iIndexParent=itemContainer.getItemCount();
      rowCount=0;
      long iNb2Max=0;
      while(iNb2Max<expectedCount)
      {
        itemContainer.addBindingItem(iIndexParent);
        rowCount++;
        iNb2Max++;
        iIndexParent++;
      }
    }
  }

  @Override
  public boolean hasItemAt(int i_iIndex)
  {
    return false;
  }

  @Override
  public boolean isAvailable()
  {
    return true;
  }

  @Override
  public String getBindingName()
  {
    return this.bindingName;
  }

  @Override
  public void initialize() throws WDException
  {
    // The constructor's name doubles as the binding expression; the container is set up and filled
    // only when it resolves to a collection.
    this.setBindingExpression(bindingName);
    if(this.bindingSource!=null)
    {
      this.itemContainer.initLiaisonsBinding();
      updateExpectedCount();
      populateItems();
    }
  }

  @Override
  public boolean isActive()
  {
    return active;
  }

  @Override
  public int getCount()
  {
    // Read live from the source rather than from expectedCount, narrowed from long to int, and 0
    // with no source.
    return bindingSource!=null?(int)bindingSource.getElementCount():0;
  }

  @Override
  public int getSize()
  {
    return getCount();
  }

  @Override
  public boolean hasSource()
  {
    return bindingSource!=null;
  }

  @Override
  public void flush()
  {
  }

  @Override
  public IndexedCollection getBindingSource()
  {
    return bindingSource;
  }

  @Override
  public boolean isFiltered()
  {
    return false;
  }

  @Override
  public void close()
  {
  }

  @Override
  public boolean isModified()
  {
    return false;
  }
  
  
}
