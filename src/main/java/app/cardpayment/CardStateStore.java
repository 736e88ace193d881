package app.cardpayment;

/**
 * Takes the remote management server's push notifications.
 */
public interface CardStateStore {
    /** Runs the task that a push notification of the server carries. */
    void process(String pushData);
}
