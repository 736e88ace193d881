package app.cardpayment;

/**
 * Log of the contactless payment service.
 */
public class HceLogger extends Logger {
    public HceLogger() {
        super("HCEService");
    }
}
