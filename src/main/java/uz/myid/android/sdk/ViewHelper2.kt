/*
 * Clears a view through ViewUtils.clear. The state argument is accepted but not read.
 */
package uz.myid.android.sdk

import android.view.View

object ViewHelper2 {
    fun clearView(view: View, state: ViewState?) {
        ViewUtils.clear(view)
    }
}
