/*
 * Declares a single source that hands out a PaymentAddListItem on request.
 */
package uz.myid.android.sdk

interface FlowProvider {
    fun provideFlow(): PaymentAddListItem
}
