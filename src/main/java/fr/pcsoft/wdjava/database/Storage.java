/*
 * Contract for a named store: entries are read as strings or lengths, written, deleted, created,
 * aliased and watched through callbacks, and a current directory and a root can be read and
 * changed. Only close2 and isOpen declare no WDException2, so cleanup and state checks need no
 * handler; every other call must be ready for it.
 */
package fr.pcsoft.wdjava.database;

import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.exception.WDException2;

public abstract interface Storage
{
  public abstract int execute(String name, CallbackHandler callback, int options, WDObjet value)
    throws WDException2;

  public abstract long getSize()
    throws WDException2;

  public abstract String getString(int index)
    throws WDException2;

  /**
   * Each string reader comes in a plain form and a Value form that adds a boolean flag, reached
   * either by position or by entry name.
   */
  public abstract String getStringValue(int index, boolean flag)
    throws WDException2;

  public abstract String readString(String name, int index)
    throws WDException2;

  public abstract String readStringValue(String name, int index, boolean flag)
    throws WDException2;

  public abstract void delete(String name)
    throws WDException2;

  public abstract void setValue(String name, WDObjet value)
    throws WDException2;

  public abstract void writeBlock(String name, WDObjet first, WDObjet second, int size, byte[] data)
    throws WDException2;

  public abstract void setAlias(String name, String alias)
    throws WDException2;

  /**
   * Listeners are added and removed with the same four arguments: entry name, event, callback and
   * option flags.
   */
  public abstract void addListener(String name, String event, CallbackHandler callback, int options)
    throws WDException2;

  public abstract void close2();

  public abstract void removeListener(String name, String event, CallbackHandler callback, int options)
    throws WDException2;

  public abstract boolean exists(String name)
    throws WDException2;

  public abstract String getPath()
    throws WDException2;

  public abstract void create(String name)
    throws WDException2;

  public abstract String getCurrentDirectory()
    throws WDException2;

  public abstract String resolve(String name)
    throws WDException2;

  public abstract void changeDirectory(String path)
    throws WDException2;

  public abstract boolean isOpen();

  public abstract long getLength(String name)
    throws WDException2;

  public abstract void flush()
    throws WDException2;

  public abstract String getRoot()
    throws WDException2;

  public abstract void setRoot(String root)
    throws WDException2;
}
