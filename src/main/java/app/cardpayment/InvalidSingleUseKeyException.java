package app.cardpayment;

/**
 * Used for an invalid digitized card single use key.
 */
public class InvalidSingleUseKeyException extends CardException2 {

  /**
   * Tagged INVALID_DIGITIZED_CARD_SINGLE_USE_KEY.
   */
  public InvalidSingleUseKeyException(String msg) {
    super(msg, ErrorCode.INVALID_DIGITIZED_CARD_SINGLE_USE_KEY);
  }
}
