/*
 * Exception type that carries only a message, passed to WDException2.
 */
package fr.pcsoft.wdjava.core.exception;

public class MessageException extends WDException2 {
   public MessageException(String message) {
      super(message);
   }
}
