/*
 * Inflates the wait dialog's layout and wraps its root with three of its children. The dialog can
 * then set the title, the menu icon and the button without searching the view tree.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of humo_pay_wait, the wait dialog of a contactless payment. */
class HumoPayWaitBinding(
    private val rootView: LinearLayout,
    @JvmField val imageViewMenu: ImageView,
    @JvmField val textViewTitle: TextView,
    @JvmField val rvBtnGo: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Unlike the bind-only bindings here, this one inflates the layout as well. The view
         * returned by inflate is cast to LinearLayout. The three ids are then required, so a
         * missing one throws at once.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HumoPayWaitBinding {
            val view = inflater.inflate(R.layout.humo_pay_wait, parent, attachToParent) as LinearLayout
            return HumoPayWaitBinding(
                view,
                ViewCompat.requireViewById(view, R.id.image_view_menu),
                ViewCompat.requireViewById(view, R.id.text_view_title),
                ViewCompat.requireViewById(view, R.id.rv_btn_go),
            )
        }
    }
}
