package uz.myid.android.sdk

import android.view.View

/**
 * Holds the view that its callbacks are posted to.
 */
interface ViewHost {
    val view: View
}
