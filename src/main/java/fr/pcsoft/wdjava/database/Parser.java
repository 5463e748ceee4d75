/*
 * Contract for parsers that turn a single text line into a FileInfo.
 */
package fr.pcsoft.wdjava.database;

public abstract interface Parser
{
  public abstract FileInfo parse(String filename, String line);

  public abstract boolean isEnabled();

  public abstract void release();
}
