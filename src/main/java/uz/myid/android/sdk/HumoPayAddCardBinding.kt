/*
 * Wraps an already inflated humo_pay_add_card layout: bind looks each child view up once by id and
 * keeps it with the root, so the screen reads them as fields.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of humo_pay_add_card (HumoPayAddCardFragment): the views the screen looks up. */
class HumoPayAddCardBinding(
    private val rootView: LinearLayout,
    @JvmField val imageViewMenu: ImageView,
    @JvmField val textViewTitle: TextView,
    @JvmField val linearAddCard: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root must itself be the LinearLayout. requireViewById throws
         * IllegalArgumentException for a missing id, so a layout change shows up here at bind
         * time.
         */
        fun bind(view: View): HumoPayAddCardBinding = HumoPayAddCardBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.image_view_menu),
            ViewCompat.requireViewById(view, R.id.text_view_title),
            ViewCompat.requireViewById(view, R.id.linear_add_card),
        )
    }
}
