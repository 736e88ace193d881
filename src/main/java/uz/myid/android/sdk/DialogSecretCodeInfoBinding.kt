/*
 * Finds the four views of dialog_secret_code_info under a given root; inflate inflates the layout
 * and passes it to bind, and the root stays public as layoutRoot.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of dialog_secret_code_info: the title, subtitle and body of one credit topic, and close. */
class DialogSecretCodeInfoBinding private constructor(
    val layoutRoot: View,
    val tvTitle: TextView,
    val tvSubtitle: TextView,
    val tvBody: TextView,
    val btnClose: View,
) : ViewBinding {
    override fun getRoot(): View = layoutRoot

    companion object {
        /**
         * Any of the four ids missing throws NullPointerException at its !!, so no partly filled
         * binding is returned.
         */
        fun bind(view: View) = DialogSecretCodeInfoBinding(
            view,
            view.findViewById(R.id.tvTitle)!!,
            view.findViewById(R.id.tvSubtitle)!!,
            view.findViewById(R.id.tvBody)!!,
            view.findViewById(R.id.btnClose)!!,
        )

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.dialog_secret_code_info, parent, attachToParent))
    }
}
