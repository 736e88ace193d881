package uz.gallenex.retail.ui.cards.master.p2p

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import uz.anormobile.retail.R
import uz.gallenex.component.view.CardWalletEditText
import uz.gallenex.legacy.lb.LoadingButton

/** Views of res/layout/fragment_money_send.xml; FragmentViewBinder builds it from the fragment's view. */
class FragmentMoneySendBinding(
    private val rootView: ConstraintLayout,
    val actionBack: AppCompatImageView,
    val actionInfo: AppCompatImageView,
    val layoutError: LayoutErrorLoadBinding,
    val layoutForm: LayoutMoneySendBinding,
    val layoutLoading: LayoutProgressBinding,
    val scrollView: ScrollView,
    val submit: LoadingButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * The form section (layout_money_send). MoneySendFragment reads it through the shrunk field names
 * of the original binding (b..j, s, v, w, A, B, C), which follow the constructor order.
 */
class LayoutMoneySendBinding(
    private val rootView: LinearLayoutCompat,
    val cardContent: LayoutCardContentBinding,
    val commissionsLayout: LinearLayout,
    val editReceiverAmount: TextInputEditText,
    val editReceiverName: TextInputEditText,
    val editReceiverPan: CardWalletEditText,
    val inputReceiverAmount: TextInputLayout,
    val tvAmount: TextView,
    val tvAmountErrorMessage: TextView,
    val tvBankInfo: TextView,
    val tvCommission: TextView,
    val tvMonthLimitInfo: AppCompatTextView,
    val tvSenderCardError: TextView,
    val tvTotalPayment: TextView,
    val viewMonthLimitAlert: LinearLayoutCompat,
    val viewMonthLimitInfo: LinearLayoutCompat
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView

    val b get() = cardContent
    val c get() = commissionsLayout
    val d get() = editReceiverAmount
    val e get() = editReceiverName
    val f get() = editReceiverPan
    val g get() = inputReceiverAmount
    val h get() = tvAmount
    val i get() = tvAmountErrorMessage
    val j get() = tvBankInfo
    val s get() = tvCommission
    val v get() = tvMonthLimitInfo
    val w get() = tvSenderCardError
    val A get() = tvTotalPayment
    val B get() = viewMonthLimitAlert
    val C get() = viewMonthLimitInfo
}

/**
 * The sender card block (card_content): its background, the "change card" button, balance, name
 * and masked number. The fragment reads them as a, b, d, e, f.
 */
class LayoutCardContentBinding(
    private val rootView: LinearLayout,
    val btnChangeCard: View,
    val tvCardBalance: TextView,
    val tvCardName: TextView,
    val tvCardPan: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    val a get() = rootView
    val b get() = btnChangeCard
    val d get() = tvCardBalance
    val e get() = tvCardName
    val f get() = tvCardPan

    companion object {
        fun bind(view: View): LayoutCardContentBinding = LayoutCardContentBinding(
            view as LinearLayout,
            view.requireView(R.id.btn_change_card),
            view.requireView(R.id.tv_card_balance),
            view.requireView(R.id.tv_card_name),
            view.requireView(R.id.tv_card_pan)
        )
    }
}

/** The load-error block (layout_error_load) with its retry button. */
class LayoutErrorLoadBinding(
    private val rootView: FrameLayout,
    val repeatLoad: Button
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun bind(view: View): LayoutErrorLoadBinding =
            LayoutErrorLoadBinding(view as FrameLayout, view.requireView(R.id.repeat_load))
    }
}

/** The full-screen loader (layout_progress). */
class LayoutProgressBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun bind(view: View): LayoutProgressBinding = LayoutProgressBinding(view as FrameLayout)
    }
}

/** A required child view, failing with its resource name as generated bindings do. */
private fun <T : View> View.requireView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
