/*
 * Wraps the inflated dialog_lifehack layout and looks up its five views once, when the binding is
 * built, so callers read fields instead of searching the tree again.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** The views of dialog_lifehack, one lifehack shown full screen (LifehackDialogFragment). */
class DialogLifehackBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Fields initialise in declaration order inside the private constructor; a missing id makes
     * the !! throw NullPointerException there, before the binding exists.
     */
    val ivClose: ImageView = rootView.findViewById<ImageView>(R.id.ivClose)!!
    val ivImage: ImageView = rootView.findViewById<ImageView>(R.id.ivImage)!!
    val tvTitle: TextView = rootView.findViewById<TextView>(R.id.tvTitle)!!
    val tvMessage: TextView = rootView.findViewById<TextView>(R.id.tvMessage)!!
    val tvDate: TextView = rootView.findViewById<TextView>(R.id.tvDate)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogLifehackBinding =
            DialogLifehackBinding(inflater.inflate(R.layout.dialog_lifehack, parent, attachToParent))
    }
}
