package app.cardpayment;

/**
 * A string that is not hexadecimal.
 */
public class HexParseException extends Exception {
    public HexParseException(String message) {
        super(message);
    }
}
