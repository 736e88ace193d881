package uz.myid.android.sdk

import android.view.View

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view and gives its space up. */
fun View.gone() {
    visibility = View.GONE
}

/** Shows the view (the name that some screens give [visible]). */
fun View.show() = visible()
