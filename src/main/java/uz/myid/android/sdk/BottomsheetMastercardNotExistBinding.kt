/*
 * Wraps a root and two buttons that the caller has already found. @JvmField lets Java callers read
 * btnAddCard and btnOrderCard as plain fields, without getters.
 */
package uz.myid.android.sdk

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding

/** Binding of bottomsheet_mastercard_not_exist (MastercardNotExistSheet): its root and two buttons. */
class BottomsheetMastercardNotExistBinding(
    private val rootView: FrameLayout,
    @JvmField val btnAddCard: AppCompatButton,
    @JvmField val btnOrderCard: AppCompatButton,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
