package uz.myid.android.sdk

import android.widget.TextView

/**
 * The amount part of a transfer form's binding: the field that shows the amount (or its
 * commission) that the form's amount binders write.
 */
interface TransferAmountBinding {
    val amountText: TextView
}

/** The same part under the name the amount binder gives it. */
typealias AmountViewBinding = TransferAmountBinding
