/*
 * Exception type that carries an integer error code next to its message and details.
 */
package fr.pcsoft.wdjava.core.exception;

public class CodedException extends WDException2 {
   /**
    * Stays 0 unless the (message, code) constructor sets it; getErrorCode returns it unchanged.
    */
   private int code = 0;

   public CodedException() {
      super("");
   }

   public CodedException(String message) {
      super(message);
   }

   public CodedException(String message, int code) {
      super(message);
      this.code = code;
   }

   public CodedException(String message, String details) {
      super(message, details);
   }

   @Override
   public int getErrorCode() {
      return this.code;
   }
}
