package app.cardpayment;

/**
 * ## Represents the consent outcome of a payment flow.
 */
public enum ConsentResult {
    ABORT(2), AGREE(1), DECLINE(3), ERROR(4);

    private int severityLevel;

    ConsentResult(int severityIn) {
        severityLevel = severityIn;
    }

    public int getSeverityLevel() {
        return severityLevel;
    }
}
