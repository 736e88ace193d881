package uz.myid.android.sdk

import android.view.View

// Runs the click action of the target; the type selects which kind of target it is.
class ClickHandler4(val target: Any, val type: Int) : View.OnClickListener {
    /**
     * Type 0 expects a ShareFileFragment and type 1 a SeeAllAdapterDelegate; any other type must
     * carry a (View) -> Unit, or the cast fails.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as ShareFileFragment).dismiss()
            1 -> {
                val obj = target as SeeAllAdapterDelegate
                obj.onSeeAllClick.invoke()
            }
            else -> (target as ((View) -> Unit)).invoke(view)
        }
    }
}
