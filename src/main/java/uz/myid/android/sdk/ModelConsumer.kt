/*
 * Declares a single callback that receives a TransferConfirmationNavResult.
 */
package uz.myid.android.sdk

public interface ModelConsumer {
    public fun accept(model: TransferConfirmationNavResult)
}
