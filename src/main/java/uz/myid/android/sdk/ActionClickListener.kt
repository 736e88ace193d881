package uz.myid.android.sdk

import android.view.View

internal class ActionClickListener(
    private val type: Int,
    private val action: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Both branches run the action, so the value of type never changes what happens on a
        // click.
        when (type) {
            0 -> {
                action()
            }
            else -> {
                action()
            }
        }
    }
}
