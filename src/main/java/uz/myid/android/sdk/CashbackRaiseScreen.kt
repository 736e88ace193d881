package uz.myid.android.sdk

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.anor.AnorTriaCard
import uz.gallenex.legacy.card.api.models.anor.AnorUzCard
import uz.gallenex.legacy.card.api.models.card.HumoCard
import uz.gallenex.legacy.card.api.models.card.UzCard
import uz.gallenex.legacy.card.api.models.card.VisaCard
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.AmountTab
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.CashbackRaiseFragment
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.CashbackRaiseViewModel
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.Action

// The cashback raise screen's helpers: its typed state observers, the tab and cheque listeners,
// the receiver card row and the store calls of its view model.

/** One part of a screen that draws the screen's state of type [T]. */
interface TypedStateObserver<T> {
    fun render(model: T)
}

/** Hands each state on to [observers], in the order they were added. */
abstract class HandyRenderDispatcher<T> {
    val observers: MutableList<TypedStateObserver<T>> = mutableListOf()
}

/** Collects the view model's state and side effects while [owner] is at least started. */
fun <S : Any, E : Any> CoroutineLauncher.observe(
    viewModel: StateContainerOwner<S, E>,
    owner: LifecycleOwner,
    render: (S) -> Unit,
    sideEffect: (E) -> Unit,
) = viewModel.observe(owner, { render(it) }, { sideEffect(it) })

/** A view model's store that starts from [initialState]; [onCreate] runs once on the main thread after construction. */
fun <S : Any, E : Any> ViewModel.createContainer(
    initialState: S,
    onCreate: ((S) -> Unit)? = null,
): OrbitContainer<S, E> {
    val container = OrbitContainer<S, E>(initialState, viewModelScope)
    if (onCreate != null) {
        viewModelScope.launch(Dispatchers.Main) { onCreate(initialState) }
    }
    return container
}

/** Runs [block] as a new intent of the owner's store. */
fun <S : Any, E : Any> StateContainerOwner<S, E>.intent(block: suspend ContainerHolder<S, E>.() -> Unit): Job =
    container.intent(block)

suspend fun <S : Any, E : Any> ContainerHolder<S, E>.postSideEffect(sideEffect: E) = emitSideEffect(sideEffect)

/** Refreshes the wallets, the cashback wallet's balance among them. */
fun MainViewModel.refreshCashbackBalance() = loadWallets()

/**
 * Watches an amount field: [callback] hears onSuccess for a positive amount (spaces ignored),
 * onError with the text otherwise.
 */
fun bind(editText: EditText, callback: StatusCallback) {
    editText.doAfterTextChanged { text ->
        val value = text?.toString()?.replace("\\s+".toRegex(), "")?.toDoubleOrNull()
        if (value != null && value > 0.0) callback.onSuccess() else callback.onError(text?.toString().orEmpty())
    }
}

/**
 * A picked amount tab goes to the screen's view model as a recommendation: All asks for the whole
 * cashback balance (less the commission), a fixed tab for its amount.
 */
class TabSelectionListener(private val fragment: CashbackRaiseFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val viewModel = ViewModelProvider(fragment)[CashbackRaiseViewModel::class.java]
        when (val amountTab = tab.tag) {
            is AmountTab.All -> viewModel.setRecommendation(Action.Dismiss)
            is AmountTab.Fixed -> viewModel.setRecommendation(Action.Amount(amountTab.value))
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = onTabSelected(tab)
}

/** Fills the receiver row with a card: its name, masked number, balance and the card's icon. */
val cardBinder: CardVisitor<WalletItemBinding, Unit> = object : CardVisitor<WalletItemBinding, Unit> {
    private fun bind(card: AbstractCard, row: WalletItemBinding) {
        row.nameView.text = card.name
        row.accountView.text = card.maskedPan
        row.amountView.text = (card as? Payable)?.amount?.formatAmount()
        row.iconView.setImageResource(card.transform(CardIconVisitor, Unit))
    }

    override fun visitAnorMasterCard(card: AnorMasterCard, input: WalletItemBinding) = bind(card, input)
    override fun visitAnorUzCard(card: AnorUzCard, input: WalletItemBinding) = bind(card, input)
    override fun visitHumoCard(card: HumoCard, input: WalletItemBinding) = bind(card, input)
    override fun visitAnorInstallmentCard(card: AnorInstallmentCard, input: WalletItemBinding) = bind(card, input)
    override fun visitUzCard(card: UzCard, input: WalletItemBinding) = bind(card, input)
    override fun visitAnorTriaCard(card: AnorTriaCard, input: WalletItemBinding) = bind(card, input)
    override fun visitVisaCard(visaCard: VisaCard, input: WalletItemBinding) = bind(visaCard, input)
}

/** A transfer party as the cheque's JSON holder: name, masked number, its BIN and the account shown as the source. */
val ParticipantInfo.json: String
    get() = JSONObject().apply {
        put("name", fullName)
        put("pan", cardNumberMasked.orEmpty())
        put("bin", cardNumberMasked.orEmpty().take(6))
        put("account", cardNumberMasked.orEmpty())
    }.toString()

/** The cashback wallet row binder under the name the cashback screen imports. */
val cashbackWalletBinder: WalletCardBinder get() = WalletCardBinder.cashbackWalletBinder

/** The transfer outcome that the cashback raise view model hands to its screen. */
typealias Cr3 = P2PResult

/** The commission calls of the cashback raise view model: the P2P service's calculate-commission. */
typealias CommissionApi = P2PApiService
