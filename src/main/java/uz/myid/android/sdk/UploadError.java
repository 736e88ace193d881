/*
 * Checked exception that keeps a message together with its underlying cause.
 */
package uz.myid.android.sdk;

public final class UploadError extends Exception {
    public UploadError(String message, Throwable cause) {
        super(message, cause);
    }
}
