/*
 * Builds the money-send screen binding from a fragment view that already exists, without inflating
 * a layout. Each required view is looked up by ID under the root, cast to its expected type and
 * checked for null. The error and progress includes are bound by their own binding classes, while
 * the money-send section is assembled here from lookups scoped to that section. The first missing
 * view stops binding with a NullPointerException naming its resource, and a view of the wrong
 * class fails the cast with a ClassCastException. Some views are looked up only to make sure the
 * layout has them, and are then dropped.
 */
package uz.gallenex.retail.ui.cards.master.p2p

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import uz.gallenex.component.view.CardWalletEditText
import uz.gallenex.legacy.image.SquareImageViewH
import uz.gallenex.legacy.lb.LoadingButton
import uz.anormobile.retail.R

/**
 * Holds no fields, so one instance can bind any number of fragments; each call does fresh lookups
 * and returns a new binding, caching nothing.
 */
internal class FragmentViewBinder() : Function1<Fragment, FragmentMoneySendBinding> {
    /** The fragment's delegate passes the case number of the merged binder; this binder has one case. */
    constructor(@Suppress("UNUSED_PARAMETER") case: Int) : this()

    override fun invoke(fragment: Fragment): FragmentMoneySendBinding {
        // requireView throws IllegalStateException when the fragment has no view yet, or no longer
        // has one, so this must run between view creation and view destruction.
        val rootView = fragment.requireView()
        // findChildViewById searches below rootView but not rootView itself. A missing ID gives
        // null, which the elvis turns into the exception; a view of another class fails the cast
        // before that check.
        val actionBack = ViewBindings.findChildViewById<View>(rootView, R.id.action_back) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.action_back)}")
        val actionInfo = ViewBindings.findChildViewById<View>(rootView, R.id.action_info) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.action_info)}")
        // The include goes to its own binding's bind, which checks the include's children itself;
        // only the absence of the include is reported here.
        val layoutErrorLoad = ViewBindings.findChildViewById<View>(rootView, R.id.layout_error_load)?.let {
            LayoutErrorLoadBinding.bind(it)
        } ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_error_load)}")
        // Inside this block, it is the money-send section, so every lookup below searches only
        // that subtree, and these IDs must live inside the section rather than elsewhere under the
        // root.
        val layoutMoneySend = ViewBindings.findChildViewById<View>(rootView, R.id.layout_money_send)?.let {
            // The inner it refers to the card content view only inside this let; the elvis message
            // after the let still gets the resource name through the section view.
            val cardContent = ViewBindings.findChildViewById<View>(it, R.id.card_content)?.let {
                LayoutCardContentBinding.bind(it)
            } ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.card_content)}")
            val commissionsLayout = ViewBindings.findChildViewById<View>(it, R.id.commissions_layout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.commissions_layout)}")
            val editReceiverAmount = ViewBindings.findChildViewById<View>(it, R.id.edit_receiver_amount) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.edit_receiver_amount)}")
            val editReceiverName = ViewBindings.findChildViewById<View>(it, R.id.edit_receiver_name) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.edit_receiver_name)}")
            val editReceiverPan = ViewBindings.findChildViewById<View>(it, R.id.edit_receiver_pan) as CardWalletEditText?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.edit_receiver_pan)}")
            // The result is dropped: the card-type image only has to exist with this class, and
            // the section binding below takes no reference to it.
            ViewBindings.findChildViewById<View>(it, R.id.image_view_card_type) as SquareImageViewH?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.image_view_card_type)}")
            val inputReceiverAmount = ViewBindings.findChildViewById<View>(it, R.id.input_receiver_amount) as TextInputLayout?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.input_receiver_amount)}")
            val tvAmount = ViewBindings.findChildViewById<View>(it, R.id.tv_amount) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_amount)}")
            val tvAmountErrorMessage = ViewBindings.findChildViewById<View>(it, R.id.tv_amount_error_message) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_amount_error_message)}")
            // Presence-only check, like the other unassigned lookups for the commission and
            // total-payment titles and the month-limit alert text.
            ViewBindings.findChildViewById<View>(it, R.id.tv_amount_title) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_amount_title)}")
            val tvBankInfo = ViewBindings.findChildViewById<View>(it, R.id.tv_bank_info) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_bank_info)}")
            val tvCommission = ViewBindings.findChildViewById<View>(it, R.id.tv_commission) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_commission)}")
            ViewBindings.findChildViewById<View>(it, R.id.tv_commission_title) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_commission_title)}")
            ViewBindings.findChildViewById<View>(it, R.id.tv_month_limit_alert) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_month_limit_alert)}")
            val tvMonthLimitInfo = ViewBindings.findChildViewById<View>(it, R.id.tv_month_limit_info) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_month_limit_info)}")
            val tvSenderCardError = ViewBindings.findChildViewById<View>(it, R.id.tv_sender_card_error) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_sender_card_error)}")
            val tvTotalPayment = ViewBindings.findChildViewById<View>(it, R.id.tv_total_payment) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_total_payment)}")
            ViewBindings.findChildViewById<View>(it, R.id.tv_total_payment_title) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_total_payment_title)}")
            val viewMonthLimitAlert = ViewBindings.findChildViewById<View>(it, R.id.view_month_limit_alert) as LinearLayoutCompat?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.view_month_limit_alert)}")
            val viewMonthLimitInfo = ViewBindings.findChildViewById<View>(it, R.id.view_month_limit_info) as LinearLayoutCompat?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.view_month_limit_info)}")
            // The section's root must be a LinearLayoutCompat or this cast fails. Arguments are
            // positional and follow the order of the assigned lookups above; swapping two views of
            // the same type, such as tvAmount and tvCommission, would still compile but wire the
            // wrong views.
            LayoutMoneySendBinding(
                it as LinearLayoutCompat,
                cardContent,
                commissionsLayout,
                editReceiverAmount,
                editReceiverName,
                editReceiverPan,
                inputReceiverAmount,
                tvAmount,
                tvAmountErrorMessage,
                tvBankInfo,
                tvCommission,
                tvMonthLimitInfo,
                tvSenderCardError,
                tvTotalPayment,
                viewMonthLimitAlert,
                viewMonthLimitInfo
            )
        } ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_money_send)}")
        // Progress include, bound through its own binding in the same way as the error include.
        val layoutProgress = ViewBindings.findChildViewById<View>(rootView, R.id.layout_progress)?.let {
            LayoutProgressBinding.bind(it)
        } ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_progress)}")
        val scrollView = ViewBindings.findChildViewById<View>(rootView, R.id.scroll_view) as ScrollView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.scroll_view)}")
        val submit = ViewBindings.findChildViewById<View>(rootView, R.id.submit) as LoadingButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.submit)}")
        // The toolbar is checked for presence only and is left out of the returned binding.
        ViewBindings.findChildViewById<View>(rootView, R.id.toolbar) as LinearLayoutCompat?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.toolbar)}")
        // The root must be a ConstraintLayout. Because the lookups run in order, a broken layout
        // reports only its first missing view; for example, a layout lacking both submit and
        // toolbar fails on submit.
        return FragmentMoneySendBinding(rootView as ConstraintLayout, actionBack, actionInfo, layoutErrorLoad, layoutMoneySend, layoutProgress, scrollView, submit)
    }
}
