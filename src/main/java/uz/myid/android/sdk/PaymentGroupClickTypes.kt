package uz.myid.android.sdk

import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem

/** What a payment group row does when it is tapped: [DebouncedClickListener18] hands it the row's item. */
internal interface ClickCallback {
    /** Runs the tap on [item]. */
    fun action(item: PaymentGroupItem)
}
