package uz.myid.android.sdk

import android.view.View
import android.widget.CompoundButton
import androidx.viewbinding.ViewBinding

/** A menu row with a check [selector]: a tap toggles it, then runs the row's action. */
class MenuItemSelectableBinding(
    private val rootView: View,
    val selector: CompoundButton,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
