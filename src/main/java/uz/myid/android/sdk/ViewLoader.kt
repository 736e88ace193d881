package uz.myid.android.sdk

import android.view.View

/** Shows a screen's loading indicator. */
fun View.showLoader() {
    visibility = View.VISIBLE
}

/** Hides a screen's loading indicator. */
fun View.hideLoader() {
    visibility = View.GONE
}
