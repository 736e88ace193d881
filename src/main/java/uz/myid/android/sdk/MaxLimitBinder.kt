/*
 * Shows the maximum transfer amount from each BalanceState in the fragment's text field, and skips
 * renders where the limit has not changed.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.CrossConversionFragment.Companion.binding

import uz.anormobile.retail.R

class MaxLimitBinder(
    private val fragment: CrossConversionFragment,
) : StateObserver {

    /**
     * Holds the last limit written and starts as null, so the first render always draws; a null
     * limit is never skipped, while 500.0 followed by 500.0 renders once.
     */
    private var lastMaxLimit: Double? = null

    override fun render(model: Any) {
        // Any model that is not a BalanceState throws ClassCastException here.
        val balanceState = model as BalanceState
        val maxLimit = balanceState.maxLimit

        // Skip only when a previous limit is known and unchanged
        if (lastMaxLimit != null && lastMaxLimit == maxLimit) return
        lastMaxLimit = maxLimit

        Logger3.composite.logVerbose("maxLimit -> $maxLimit")

        if (maxLimit == null) {
            // With no limit, the text is left empty and the label is not shown.
            fragment.binding.maxLimitText.text = ""
        } else {
            val formatted = UiUtils.formatPlainAmount(maxLimit)
            fragment.binding.maxLimitText.text = fragment
                .getString(R.string.maximum_transfer_amount_text, formatted.toString())
        }
    }
}
