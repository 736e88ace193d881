package uz.myid.android.sdk

import android.view.View

internal class ActionClickListener(
    private val type: Int,
    private val action: () -> Unit
) : View.OnClickListener {

    /** The services tab's cross-conversion tile: opens cross-conversion through the fragment's wallet checks. */
    constructor(fragment: AllServicesFragment, type: Int) : this(type, { fragment.openCardsOrPopup { CrossConversionFragment() } })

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
