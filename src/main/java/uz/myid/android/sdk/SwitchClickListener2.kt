/*
 * Runs the same onClick lambda on every click whatever type holds, and ignores the clicked view.
 */
package uz.myid.android.sdk

import android.view.View

class SwitchClickListener2(
    val type: Int,
    val onClick: () -> Unit,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (type == 0) {
            onClick.invoke()
        } else if (type == 1) {
            onClick.invoke()
        } else if (type == 2) {
            onClick.invoke()
        } else {
            onClick.invoke()
        }
    }
}
