package uz.myid.android.sdk

class ConvertButtonBinder(
    val fragment: CrossConversionFragment
) : StateObserver {
    var convertEnabled: Boolean? = null

    /**
     * A null flag means nothing has been applied yet, so the first model always sets the button.
     */
    override fun onModelChanged(model: Any) {
        val enabled = (model as BalanceState).isConvertEnabled
        val previous = convertEnabled
        convertEnabled = enabled
        // Only touch the button when the flag actually changes
        if ((previous == null) || (enabled != previous)) {
            Log2.log("btnConvertEnabled -> " + enabled)
            // The button changes only when the flag differs from the last value seen.
            fragment.getBinding().btnConvert.isEnabled = enabled
        }
    }
}
