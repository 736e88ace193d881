package app.cardpayment;

/**
 * The state of one transaction credential (single-use key) as the server is told of it.
 */
public class TokenCredentialStatus {
    public enum CredentialStatus {
        UNUSED_ACTIVE, UNUSED_DISCARDED, USED_FOR_CONTACTLESS, USED_FOR_DSRP
    }

    public final int atc;
    public final String status;
    public final String timeStamp;

    public TokenCredentialStatus(int atc, String status, String timeStamp) {
        this.atc = atc;
        this.status = status;
        this.timeStamp = timeStamp;
    }

    public int getAtc() {
        return atc;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
