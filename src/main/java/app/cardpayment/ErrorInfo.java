/*
 * Describes an error by numeric code, message and causing exception.
 */
package app.cardpayment;

public interface ErrorInfo {
   int getCode();

   String getMessage();

   Exception getCause();
}
