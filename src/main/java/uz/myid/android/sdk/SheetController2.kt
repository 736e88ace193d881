/*
 * Sheet control contract: show with a PaymentResult2, dismiss, or hide.
 */
package uz.myid.android.sdk

interface SheetController2 {
    fun show(result: PaymentResult2)
    fun dismiss()
    fun hide()
}
