package app.cardpayment;

/**
 * The certificates of a card's contactless session.
 */
public class CertificateBundle {
    public final byte[] certificates;

    public CertificateBundle(byte[] certificates) {
        this.certificates = certificates;
    }
}
