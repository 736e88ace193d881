/*
 * StateException fixed to the WRONG_STATE code; only the message varies.
 */
package app.cardpayment;

public class WrongStateException extends StateException {

  public WrongStateException(final String message) {
    super(message, ErrorCode.WRONG_STATE);
  }
}
