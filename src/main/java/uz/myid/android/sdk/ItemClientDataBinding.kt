/*
 * Binds one receiver row by looking up its content container, icon, title, subtitle and extra text
 * once in bind and keeping them as properties.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of item_client_data: a row of the T-Bank receivers list. */
class ItemClientDataBinding private constructor(
    private val rootView: View,
    val content: LinearLayout,
    val iconImageView: ImageView,
    val titleTextView: TextView,
    val subTitleTextView: TextView,
    val textView: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each lookup is forced with !!, so binding a view that lacks any of the five ids throws
         * NullPointerException instead of producing a partly filled binding. JvmStatic lets Java
         * callers write ItemClientDataBinding.bind(view).
         */
        @JvmStatic
        fun bind(view: View) = ItemClientDataBinding(
            view,
            view.findViewById<LinearLayout>(R.id.content)!!,
            view.findViewById<ImageView>(R.id.iconImageView)!!,
            view.findViewById<TextView>(R.id.titleTextView)!!,
            view.findViewById<TextView>(R.id.subTitleTextView)!!,
            view.findViewById<TextView>(R.id.textView)!!,
        )
    }
}
