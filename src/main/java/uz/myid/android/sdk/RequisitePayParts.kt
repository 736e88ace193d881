package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.retail.ui.deposit.model.SenderData
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequestItem
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequestRequisite
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.CheckMfoCoroutine
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.UserName
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.userName

// What the requisite payment form with the recipient's bank code (RequisitePayFragment, the other
// version of RequisitePayFragment2) and its listener (RequisitePayEventHandler) name under shrunk
// names, written from their calls: the form's binding over payment_by_requisite_pay, its listeners
// and watchers, and the dialogs it opens (the review and the cheque of RequisitePayFragment2).

typealias uK1 = BaseFragment
typealias Jz3 = RequisitePayBinding
typealias Zz3 = RequisiteReviewDialog
typealias tz3 = RequisiteChequeDialog
typealias Az3 = RequisiteMfoSourceClick
typealias Bz3 = BackPressClick
typealias Cz3 = RequisiteClickHandler
typealias Dz3 = RequisiteMfoAmountCallbacks
typealias Ez3 = RequisiteMfoNameWatcher
typealias Fz3 = RequisiteMfoCodeWatcher
typealias Gz3 = AccountTextWatcher
typealias Hz3 = RequisiteMfoCommentWatcher
typealias yz3 = RequisiteMfoSourceObserver
typealias zz3 = RequisiteMfoLoadingObserver
typealias Sc0 = RequisiteMfoFocusListener
typealias Iz3 = SenderDataLambda

/**
 * Binding of payment_by_requisite_pay under the names the form uses: the source picker [H] with its
 * icon [P], name [b0], number [c0] and balance [a0]; the bank code [D] with the bank's name [R] and
 * its warning [M]; the account [U], the recipient's name [V], the amount [K], the comment [S] with
 * its hint [d0]; back [L] and pay [W]. The setters bind the form's flags to the views.
 */
class RequisitePayBinding private constructor(val root: View) {
    val L: ImageView = root.requireViewById<ImageView>(uz.anormobile.retail.R.id.requisite_back)
    val H: ConstraintLayout = root.requireViewById<ConstraintLayout>(uz.anormobile.retail.R.id.requisite_source)
    val P: ImageView = root.requireViewById<ImageView>(uz.anormobile.retail.R.id.requisite_source_icon)
    val b0: TextView = root.requireViewById<TextView>(uz.anormobile.retail.R.id.requisite_source_name)
    val c0: TextView = root.requireViewById<TextView>(uz.anormobile.retail.R.id.requisite_source_number)
    val a0: TextView = root.requireViewById<TextView>(uz.anormobile.retail.R.id.requisite_source_balance)
    val D: EditText = root.requireViewById<EditText>(uz.anormobile.retail.R.id.requisite_mfo)
    val R: TextView = root.requireViewById<TextView>(uz.anormobile.retail.R.id.requisite_bank_name)
    val M: TextView = root.requireViewById<TextView>(uz.anormobile.retail.R.id.requisite_mfo_warning)
    val U: EditText = root.requireViewById<EditText>(uz.anormobile.retail.R.id.requisite_account)
    val V: EditText = root.requireViewById<EditText>(uz.anormobile.retail.R.id.requisite_name)
    val K: EditText = root.requireViewById<EditText>(uz.anormobile.retail.R.id.requisite_amount)
    val S: EditText = root.requireViewById<EditText>(uz.anormobile.retail.R.id.requisite_comment)
    val d0: TextView = root.requireViewById<TextView>(uz.anormobile.retail.R.id.requisite_purpose_hint)
    val W: Button = root.requireViewById<Button>(uz.anormobile.retail.R.id.requisite_pay)
    // The same views under the names that the form's first listeners (RequisiteClickHandler,
    // SenderDataLambda, AccountTextWatcher) read them by.
    val mfoInput: EditText get() = D
    val bankMfo: EditText get() = D
    val bankCode: EditText get() = D
    val nameInput: EditText get() = V
    val rName: EditText get() = V
    val accountInput: EditText get() = U
    val rip: EditText get() = U
    val senderNumber: EditText get() = U
    val appointment: EditText get() = S
    private val noFunds: View = root.requireViewById<View>(uz.anormobile.retail.R.id.requisite_no_funds)
    private val commissionRow: View = root.requireViewById<View>(uz.anormobile.retail.R.id.requisite_commission)
    private val progress: ProgressBar = root.requireViewById<ProgressBar>(uz.anormobile.retail.R.id.requisite_progress)

    /** Pay is enabled while the flag holds. */
    fun y(isPayEnabled: ObservableBoolean) = follow(isPayEnabled) { W.isEnabled = it }

    /** The "insufficient funds" line shows while the balance does not cover the amount. */
    fun z(hasEnoughBalance: ObservableBoolean) = follow(hasEnoughBalance) { noFunds.visibility = if (it) View.GONE else View.VISIBLE }

    fun A(isCommissionVisible: ObservableBoolean) = follow(isCommissionVisible) { commissionRow.visibility = if (it) View.VISIBLE else View.GONE }

    fun B(isLoading: ObservableBoolean) = follow(isLoading) { progress.visibility = if (it) View.VISIBLE else View.GONE }

    fun C(isAmountValid: ObservableBoolean) = follow(isAmountValid) { K.error = if (it) null else root.context.getString(uz.anormobile.retail.R.string.hermes_min_amount_validation_error) }

    fun D(isMfoFilled: ObservableBoolean) = follow(isMfoFilled) { D.error = if (it) null else root.context.getString(uz.anormobile.retail.R.string.mfo) }

    fun E(isNameFilled: ObservableBoolean) = follow(isNameFilled) { V.error = if (it) null else "" }

    private fun follow(flag: ObservableBoolean, apply: (Boolean) -> Unit) {
        apply(flag.get())
        flag.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = apply(flag.get())
        })
    }

    companion object {
        fun bind(view: View) = RequisitePayBinding(view)
    }
}

/** The source picker: the card or wallet picked becomes the main view model's selected one, which the form observes. */
class RequisiteMfoSourceClick(private val fragment: RequisitePayFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        FragmentCardSelectLauncher(fragment).launch(
            fragment.childFragmentManager,
            fragment.viewLifecycleOwner,
            CardSelectLauncher.Type.ALL,
            null,
            null,
            object : CardSelectLauncher.SelectionListener {
                override fun onCardSelected(card: AbstractCard) {
                    val mainViewModel = fragment.sharedViewModel()
                    mainViewModel.cardsLiveData.value?.firstOrNull { it.token == card.token }
                        ?.let { mainViewModel.selectedCardLiveData.value = it }
                }

                override fun onWalletSelected(wallet: AbstractWallet) {
                    val mainViewModel = fragment.sharedViewModel()
                    mainViewModel.walletsLiveData.value?.firstOrNull { it.account == wallet.account }
                        ?.let { mainViewModel.selectedWalletLiveData.value = it }
                }
            }
        )
    }
}

/** The amount field: kept in tiyin ("1 250.5" is 125050), an empty field is 0. */
class RequisiteMfoAmountCallbacks(private val fragment: RequisitePayFragment) : StatusCallback {
    override fun onSuccess() {
        fragment.amount = 0.0
        fragment.updateButtonState()
    }

    override fun onError(message: String) {
        fragment.amount = message.replace(" ", "").toDouble() * 100
        fragment.updateButtonState()
    }
}

/** The recipient's name: typing clears the field's error. */
class RequisiteMfoNameWatcher(private val binding: RequisitePayBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        binding.V.error = null
    }
}

/**
 * The bank code (as the first commit's MfoTextWatcher): a full code (5 digits) is checked with the
 * bank once (onNotice with the bank's name, or onWarning); editing it again allows a new check.
 */
class RequisiteMfoCodeWatcher(
    private val binding: RequisitePayBinding,
    private val fragment: RequisitePayFragment,
) : TextWatcher {
    private var mfoRequested = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length == 5 && !mfoRequested) {
            mfoRequested = true
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch { CheckMfoCoroutine(viewModel, s.toString()).run() }
        } else {
            mfoRequested = false
            binding.R.text = ""
        }
    }
}

class RequisiteMfoCommentWatcher(private val fragment: RequisitePayFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.updateButtonState()
    }
}

/** The main view model's selected card or wallet becomes the form's source. */
class RequisiteMfoSourceObserver(private val fragment: RequisitePayFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) = RequisitePayFragment.onSourceSelected(fragment, value)
}

class RequisiteMfoLoadingObserver(private val fragment: RequisitePayFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = fragment.isLoading.set(value)
}

/** The bank code's field ([kind] 2, as the first commit's InputFocusChangeListener): leaving it is tracked. */
class RequisiteMfoFocusListener(
    private val fragment: RequisitePayFragment,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (kind == 2 && !hasFocus) {
            EventBusHolder.instance.get().bus().post(PaymentsRequisiteMfoInputEvent())
        }
    }
}

/** The chosen source, under the member name that the form's listeners call (the form's companion does it). */
fun RequisitePayFragment.onSourceSelected(item: Any?) = RequisitePayFragment.onSourceSelected(this, item)

/** The form's flags under the names that the pay button's handler reads them by. */
val RequisitePayFragment.mfoFilled: ObservableBoolean get() = isMfoFilled
val RequisitePayFragment.nameFilled: ObservableBoolean get() = isNameFilled

/** The signed-in payer, whose name goes in the payment's sender. */
class RequisitePayerInfo(val personalInfo: UserName)

val RequisitePayFragment.payerInfo: RequisitePayerInfo
    get() = RequisitePayerInfo(sharedViewModel().userName)
