package app.cardpayment;

/**
 * A write outside its buffer.
 */
public class OnErrorBlock extends Exception {
    public OnErrorBlock(String message) {
        super(message);
    }
}
