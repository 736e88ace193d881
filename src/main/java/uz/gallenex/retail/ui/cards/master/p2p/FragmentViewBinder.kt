package uz.gallenex.retail.ui.cards.master.p2p

import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import uz.gallenex.component.view.CardWalletEditText
import uz.gallenex.legacy.image.SquareImageViewH
import uz.gallenex.legacy.lb.LoadingButton
import uz.anormobile.retail.R
import uz.myid.android.sdk.FragmentViewBinding
import uz.myid.android.sdk.Kv
import uz.myid.android.sdk.LayoutCardContentBinding
import uz.myid.android.sdk.LayoutErrorLoadBinding
import uz.myid.android.sdk.LayoutMoneySendBinding
import uz.myid.android.sdk.LayoutProgressBinding

/**
 * Builds the screen binding from the fragment's already-inflated view, so it must run only after
 * the view exists; requireView throws otherwise.
 */
internal class FragmentViewBinder : Function1<Fragment, FragmentViewBinding> {
    override fun invoke(fragment: Fragment): FragmentViewBinding {
        val rootView = fragment.requireView()
        // Every required view is looked up by ID and a missing one fails fast with the resource
        // name in the message, which points straight at the layout that lacks it.
        val actionBack = Kv.s(R.id.action_back, rootView) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.action_back)}")
        val actionInfo = Kv.s(R.id.action_info, rootView) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.action_info)}")
        // Included layouts are located first and then bound through their own binding class, so
        // their child IDs are checked by that class, not here.
        val layoutErrorLoad = Kv.s(R.id.layout_error_load, rootView)?.let {
            LayoutErrorLoadBinding.bind(it)
        } ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_error_load)}")
        // The money-send section is bound by hand: its children are searched inside this section
        // only, so an ID found elsewhere in the screen does not satisfy the check.
        val layoutMoneySend = Kv.s(R.id.layout_money_send, rootView)?.let {
            val cardContent = Kv.s(R.id.card_content, it)?.let {
                LayoutCardContentBinding.bind(it)
            } ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.card_content)}")
            val commissionsLayout = Kv.s(R.id.commissions_layout, it) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.commissions_layout)}")
            val editReceiverAmount = Kv.s(R.id.edit_receiver_amount, it) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.edit_receiver_amount)}")
            val editReceiverName = Kv.s(R.id.edit_receiver_name, it) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.edit_receiver_name)}")
            val editReceiverPan = Kv.s(R.id.edit_receiver_pan, it) as CardWalletEditText?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.edit_receiver_pan)}")
            // Looked up only to assert it exists; the result is not kept in the binding.
            Kv.s(R.id.image_view_card_type, it) as SquareImageViewH?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.image_view_card_type)}")
            val inputReceiverAmount = Kv.s(R.id.input_receiver_amount, it) as TextInputLayout?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.input_receiver_amount)}")
            val tvAmount = Kv.s(R.id.tv_amount, it) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_amount)}")
            val tvAmountErrorMessage = Kv.s(R.id.tv_amount_error_message, it) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_amount_error_message)}")
            // Title views are checked for presence but not stored, so a layout without them still
            // fails here even though nothing reads them.
            Kv.s(R.id.tv_amount_title, it) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_amount_title)}")
            val tvBankInfo = Kv.s(R.id.tv_bank_info, it) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_bank_info)}")
            val tvCommission = Kv.s(R.id.tv_commission, it) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_commission)}")
            Kv.s(R.id.tv_commission_title, it) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_commission_title)}")
            Kv.s(R.id.tv_month_limit_alert, it) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_month_limit_alert)}")
            val tvMonthLimitInfo = Kv.s(R.id.tv_month_limit_info, it) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_month_limit_info)}")
            val tvSenderCardError = Kv.s(R.id.tv_sender_card_error, it) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_sender_card_error)}")
            val tvTotalPayment = Kv.s(R.id.tv_total_payment, it) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_total_payment)}")
            Kv.s(R.id.tv_total_payment_title, it) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_total_payment_title)}")
            val viewMonthLimitAlert = Kv.s(R.id.view_month_limit_alert, it) as LinearLayoutCompat?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.view_month_limit_alert)}")
            val viewMonthLimitInfo = Kv.s(R.id.view_month_limit_info, it) as LinearLayoutCompat?
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.view_month_limit_info)}")
            // The section root must be a LinearLayoutCompat or this cast throws
            // ClassCastException, not the NullPointerException used for missing views.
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
        val layoutProgress = Kv.s(R.id.layout_progress, rootView)?.let {
            LayoutProgressBinding.bind(it)
        } ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_progress)}")
        val scrollView = Kv.s(R.id.scroll_view, rootView) as ScrollView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.scroll_view)}")
        val submit = Kv.s(R.id.submit, rootView) as LoadingButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.submit)}")
        // The toolbar is required to exist even though the binding does not hold it.
        Kv.s(R.id.toolbar, rootView) as LinearLayoutCompat?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.toolbar)}")
        // The fragment's root view must be a ConstraintLayout; any other root type fails this
        // cast.
        return FragmentViewBinding(rootView as ConstraintLayout, actionBack, actionInfo, layoutErrorLoad, layoutMoneySend, layoutProgress, scrollView, submit)
    }
}
