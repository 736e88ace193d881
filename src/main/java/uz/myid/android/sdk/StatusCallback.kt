/*
 * Reports an operation's outcome: success with no data, or an error message.
 */
package uz.myid.android.sdk

public interface StatusCallback {
    public fun onSuccess()
    public fun onError(message: String)
}
