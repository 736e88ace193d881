/*
 * Holds the views of the contactless wallet screen, which bind looks up once from an inflated
 * layout. The fragment fills in the card's number, expiry and name through the fields. It passes
 * its observable flags to the two setters, so the card block and the spinner track the screen's
 * state without any further lookups.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of humo_pay_fragment, the contactless wallet screen. [setCardVisible] and
 * [setLoadingVisible] tie the card and the spinner to the screen's flags: each shows while its
 * flag is set.
 */
class HumoPayBinding(
    private val rootView: LinearLayout,
    @JvmField val imageViewMenu: ImageView,
    @JvmField val textViewTitle: TextView,
    @JvmField val progressLoading: ProgressBar,
    @JvmField val layoutCard: LinearLayout,
    @JvmField val imageViewCard: ImageView,
    @JvmField val textViewCardNumber: TextView,
    @JvmField val textViewCardExp: TextView,
    @JvmField val textViewCardName: TextView,
    @JvmField val textViewSelectCard: TextView,
    @JvmField val rvBtnGo: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /**
     * Both setters hand their flag to follow, and only the target view differs: layoutCard here
     * and progressLoading below.
     */
    fun setCardVisible(flag: ObservableBoolean) = follow(flag, layoutCard)

    fun setLoadingVisible(flag: ObservableBoolean) = follow(flag, progressLoading)

    companion object {
        // The arguments follow the constructor's order. A root that is not a LinearLayout throws
        // ClassCastException, and any missing id makes requireViewById throw
        // IllegalArgumentException. The layout and this binding must therefore change together.
        fun bind(view: View): HumoPayBinding = HumoPayBinding(
            view as LinearLayout,
            ViewCompat.requireViewById<ImageView>(view, R.id.image_view_menu),
            ViewCompat.requireViewById<TextView>(view, R.id.text_view_title),
            ViewCompat.requireViewById<ProgressBar>(view, R.id.progress_loading),
            ViewCompat.requireViewById<LinearLayout>(view, R.id.layout_card),
            ViewCompat.requireViewById<ImageView>(view, R.id.image_view_card),
            ViewCompat.requireViewById<TextView>(view, R.id.text_view_card_number),
            ViewCompat.requireViewById<TextView>(view, R.id.text_view_card_exp),
            ViewCompat.requireViewById<TextView>(view, R.id.text_view_card_name),
            ViewCompat.requireViewById<TextView>(view, R.id.text_view_select_card),
            ViewCompat.requireViewById<Button>(view, R.id.rv_btn_go),
        )
    }
}
