/*
 * Mirrors a TransferState's isShowSubmit onto the root view's enabled flag, writing to the view
 * only when the value changes.
 */
package uz.myid.android.sdk

class EnabledBinder(
    val binding: BindingHolder,
) : ModelObserver {

    var lastEnabled: Boolean? = null

    override fun render(model: Any) {
        val next = (model as TransferState).isShowSubmit

        val previous = lastEnabled

        lastEnabled = next
        // The first render always writes because lastEnabled starts null; after that, repeated
        // equal values are skipped.
        if (previous == null || previous != next) binding.viewBinding.root.isEnabled = next
    }
}
