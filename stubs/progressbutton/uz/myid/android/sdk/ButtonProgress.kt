// Stand-in for the button-progress library that the app's buttons use (no registry serves it).
// showProgress puts a spinning progress drawable in place of the button's label; hideProgress takes
// it away and shows the given label. The options that the configure block sets are not drawn.
package uz.myid.android.sdk

import android.widget.TextView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/** The library's base of the options that showProgress hands to its configure block (SelectionState2). */
open class SelectionBase {
    /** The spinner's colour (the app sets it; not drawn). */
    var progressColor: Int = 0
}

fun TextView.showProgress(configure: (SelectionState2) -> Unit) {
    configure(SelectionState2())
    val spinner = CircularProgressDrawable(context).apply {
        setStyle(CircularProgressDrawable.DEFAULT)
        setColorSchemeColors(currentTextColor)
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        start()
    }
    text = null
    setCompoundDrawables(spinner, null, null, null)
}

fun TextView.hideProgress(label: String?) {
    (compoundDrawables[0] as? CircularProgressDrawable)?.stop()
    setCompoundDrawables(null, null, null, null)
    text = label
}
