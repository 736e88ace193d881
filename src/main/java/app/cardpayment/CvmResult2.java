package app.cardpayment;

/**
 * The last cardholder verification of a card and when it happened.
 */
public class CvmResult2 {
    public final boolean verified;
    public final long time;

    public CvmResult2(boolean verified, long time) {
        this.verified = verified;
        this.time = time;
    }
}
