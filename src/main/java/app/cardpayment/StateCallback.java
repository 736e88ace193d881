/*
 * Receives start, error-with-message, cancel and completion notifications.
 */
package app.cardpayment;

public interface StateCallback {

    void onStart();

    void onError(String msg);

    void onCancel();

    void onComplete();
}
