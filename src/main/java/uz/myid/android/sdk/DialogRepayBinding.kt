/*
 * Inflates dialog_repay and looks up its body text and two buttons in one step; the private
 * constructor leaves inflate as the only way to build it.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of dialog_repay: the account repayment's question, cancel and confirm. */
class DialogRepayBinding private constructor(
    private val rootView: View,
    val textViewBody: TextView,
    val rvBtnCancel: View,
    val rvBtnConfirm: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogRepayBinding {
            val view = inflater.inflate(R.layout.dialog_repay, parent, attachToParent)
            // Each findViewById takes its type from the constructor parameter; a missing id throws
            // NullPointerException at the !! before the binding is made.
            return DialogRepayBinding(
                view,
                view.findViewById(R.id.textViewBody)!!,
                view.findViewById(R.id.rvBtnCancel)!!,
                view.findViewById(R.id.rvBtnConfirm)!!,
            )
        }
    }
}
