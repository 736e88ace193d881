/*
 * ErrorException fixed to the INVALID_PROTOCOL_MESSAGE code; only the message varies.
 */
package app.cardpayment;

public class InvalidProtocolMessageException extends ErrorException {

  public InvalidProtocolMessageException(String message) {
    super(message, ErrorCode.INVALID_PROTOCOL_MESSAGE);
  }
}
