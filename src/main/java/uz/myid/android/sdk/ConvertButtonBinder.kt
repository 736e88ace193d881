/*
 * Observer that copies BalanceState.isConvertEnabled onto the fragment's convert button,
 * remembering the last value so the button and log are only touched on the first render or when
 * the flag changes.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.CrossConversionFragment.Companion.binding

class ConvertButtonBinder(
    val fragment: CrossConversionFragment
) : StateObserver {
    /**
     * Null until the first render, which forces the first value to be applied.
     */
    var convertEnabled: Boolean? = null

    override fun render(model: Any) {
        // A model that is not a BalanceState throws ClassCastException here.
        val enabled = (model as BalanceState).isConvertEnabled
        val previous = convertEnabled
        convertEnabled = enabled
        // Only touch the button when the flag actually changes
        if ((previous == null) || (enabled != previous)) {
            Logger2.Log2.log("btnConvertEnabled -> " + enabled)
            fragment.binding.btnConvert.isEnabled = enabled
        }
    }
}
