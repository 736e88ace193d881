/*
 * Extends ReceivingConfirmationDeps with a router exposed as a ReceivingConfirmationStore.
 */
package uz.myid.android.sdk

internal interface RouterHolder2 : ReceivingConfirmationDeps {
    val router: ReceivingConfirmationStore
}
