/*
 * Holds the payment by requisites screen's root, back button, two destination rows,
 * pull-to-refresh container and transactions list. Each is found once by id, so callers reach them
 * as fields.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of payment_by_requisite, the payment by requisites screen. */
class PaymentByRequisiteBinding(
    private val rootView: LinearLayout,
    @JvmField val imageViewBack: ImageView,
    @JvmField val layoutToAccount: LinearLayout,
    @JvmField val layoutToBudget: LinearLayout,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val transactions: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root is cast to LinearLayout, so any other root type throws ClassCastException. Each
         * ViewCompat.requireViewById throws IllegalArgumentException when its id is missing under
         * the view, so a layout change fails here at bind time rather than at first use.
         */
        fun bind(view: View): PaymentByRequisiteBinding = PaymentByRequisiteBinding(
            view as LinearLayout,
            ViewCompat.requireViewById<ImageView>(view, R.id.image_view_back),
            ViewCompat.requireViewById<LinearLayout>(view, R.id.layout_to_account),
            ViewCompat.requireViewById<LinearLayout>(view, R.id.layout_to_budget),
            ViewCompat.requireViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh),
            ViewCompat.requireViewById<RecyclerView>(view, R.id.transactions),
        )
    }
}
