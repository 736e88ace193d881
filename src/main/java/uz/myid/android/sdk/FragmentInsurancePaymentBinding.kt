/*
 * Binds the insurance payment confirmation layout and groups its views into a paying-card holder
 * and a confirmation holder, so a binder can take just the group it fills. bind builds both
 * holders from lookups on the root. The constructor is public, so a binding can also be assembled
 * from views already at hand.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.legacy.lb.LoadingButton

/** Views of res/layout/fragment_insurance_payment.xml: the insurance payment confirmation. */
class FragmentInsurancePaymentBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val cardDetails: CardLayout,
    val layout: ConfirmLayout,
    val submit: LoadingButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The paying card's field, as the card binder names it. */
    val cardLayout: CardLayout
        get() = cardDetails

    /** The paying card: holder, masked number, balance and payment system logo. */
    class CardLayout(
        val root: View,
        val holderNameTv: TextView,
        val numberTv: TextView,
        val balanceTv: TextView,
        val cardIconIv: ImageView,
    )

    /** The policy's preview rows, drivers, term, commission, premium and total. */
    class ConfirmLayout(
        val previewContainer: LinearLayout,
        val driversList: RecyclerView,
        val yearText: TextView,
        val commissionText: TextView,
        val premText: TextView,
        val totalText: TextView,
    )

    companion object {
        /**
         * Every lookup, including those for the nested holders, searches the whole root, not the
         * holder's container. The holders' ids must therefore not repeat elsewhere, or
         * requireViewById returns whichever match the tree search reaches first. card_details
         * supplies only CardLayout.root, and its children are found separately. A missing id
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(view: View): FragmentInsurancePaymentBinding = FragmentInsurancePaymentBinding(
            view,
            ViewCompat.requireViewById(view, R.id.toolbar),
            CardLayout(
                ViewCompat.requireViewById(view, R.id.card_details),
                ViewCompat.requireViewById(view, R.id.holder_name_tv),
                ViewCompat.requireViewById(view, R.id.number_tv),
                ViewCompat.requireViewById(view, R.id.balance_tv),
                ViewCompat.requireViewById(view, R.id.card_icon_iv),
            ),
            ConfirmLayout(
                ViewCompat.requireViewById(view, R.id.preview_container),
                ViewCompat.requireViewById(view, R.id.drivers_list),
                ViewCompat.requireViewById(view, R.id.year_text),
                ViewCompat.requireViewById(view, R.id.commission_text),
                ViewCompat.requireViewById(view, R.id.prem_text),
                ViewCompat.requireViewById(view, R.id.total_text),
            ),
            ViewCompat.requireViewById(view, R.id.submit),
        )
    }
}
