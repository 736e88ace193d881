package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the support screen (main_support): the root, the call row, the chat row and the
 * back (menu) icon, as SupportFragment looks them up and builds it.
 */
class MainSupportBinding(
    private val rootView: ConstraintLayout,
    val bcSup1: ConstraintLayout,
    val bcSupChat: ConstraintLayout,
    val imageViewMenu: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
