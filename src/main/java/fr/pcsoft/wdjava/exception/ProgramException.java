/*
 * WDException2 subtype built from a message alone, which it passes to its superclass.
 */
package fr.pcsoft.wdjava.exception;

import fr.pcsoft.wdjava.core.exception.WDException2;

public class ProgramException extends WDException2
{
  public ProgramException(String message)
  {
    super(message);
  }
}
