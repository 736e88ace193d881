package app.cardpayment;

/**
 * Any unexpected internal errors are represented by this exception.
 */
public class InternalErrorException extends CardException {

  /**
   * A null errorCode falls back to INTERNAL_ERROR.
   */
  public InternalErrorException(String message) {
    super(message, ErrorCode.INTERNAL_ERROR);
  }

  public InternalErrorException(String message, ErrorCode errorCode) {
    super(message, errorCode == null ? ErrorCode.INTERNAL_ERROR : errorCode);
  }
}
