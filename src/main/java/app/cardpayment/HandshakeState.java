package app.cardpayment;

import uz.myid.android.sdk.SessionReadyCallback;

/**
 * The contactless session of a card.
 */
public class HandshakeState {
    public final Logger2 logger;
    public CertificateBundle certificates;
    public boolean established;

    public HandshakeState(Logger2 logger) {
        this.logger = logger;
    }

    public void setCertificates(CertificateBundle certificates) {
        this.certificates = certificates;
    }

    /** Starts the session with the card's key data; the callback hears when it is ready. */
    public void start(BinaryValue keyData, SessionReadyCallback callback) {
        if (keyData == null || keyData.isEmpty()) {
            throw new SessionException("No session keys available");
        }
        established = true;
        logger.log("Contactless session ready");
        callback.onSessionReady();
    }
}
