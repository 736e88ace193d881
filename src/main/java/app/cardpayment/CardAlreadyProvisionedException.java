/*
 * Carries the id of the digitized card that already exists and always uses the code
 * INVALID_DIGITIZED_CARD_ID, so a catcher can read both.
 */
package app.cardpayment;

public class CardAlreadyProvisionedException extends CardPaymentException {
    public final String digitizedCardId;

    public CardAlreadyProvisionedException(String digitizedCardId, String message) {
        super(message, ErrorCode.INVALID_DIGITIZED_CARD_ID);
        this.digitizedCardId = digitizedCardId;
    }
}
