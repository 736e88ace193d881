/*
 * Holds views the caller has already found; it neither inflates a layout nor looks views up.
 */
package uz.myid.android.sdk

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.textview.AnorTextView

/**
 * Binding of the remote identification suggestion (layout dialog_remote_suggest).
 */
class DialogRemoteSuggestBinding(
    private val rootView: ConstraintLayout,
    val linearCancel: Button,
    val rvBtn: Button,
    val textViewDetails: AnorTextView,
    val textViewTitle: AnorTextView,
) : ViewBinding {
    /**
     * The narrowed return type gives callers the ConstraintLayout without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
