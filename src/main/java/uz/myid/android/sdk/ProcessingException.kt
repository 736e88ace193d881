/*
 * SDK exception for processing failures, carrying only a message; serialVersionUID is fixed at 1.
 */
package uz.myid.android.sdk

public class ProcessingException(
    message: String,
) : SdkException3(message = message) {
    companion object {
        const val serialVersionUID: Long = 1L
    }
}
