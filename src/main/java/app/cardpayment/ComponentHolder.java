package app.cardpayment;

/**
 * Holds the SDK's component for the classes that the system creates.
 */
public enum ComponentHolder {
    INST;

    /** The component of the last wallet created; the payment service injects itself from it. */
    public ServiceComponent cmp;
}
