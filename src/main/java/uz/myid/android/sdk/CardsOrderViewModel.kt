package uz.myid.android.sdk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.IdentificationStatus

/**
 * The card-order list's view model ([CardsOrderFragment.viewModel]): what the list shows, read from
 * the main screen's data (role, identification, wallets, cards, the credit product, the TRIA setting
 * product and the installment limits).
 */
class CardsOrderViewModel(private val main: MainViewModel) : ViewModel() {

    val clientRole: LiveData<AppConstants.ClientRole> = main.userRoleLiveData

    /**
     * The role with the remote identification status, once the role is known; worked out when read
     * (the list reads its value at a tap and observes nothing, so a mediator would stay empty).
     */
    val clientStatus: LiveData<Pair<AppConstants.ClientRole, IdentificationStatus?>> =
        object : LiveData<Pair<AppConstants.ClientRole, IdentificationStatus?>>() {
            override fun getValue() = main.userRoleLiveData.value?.let { it to main.remoteRequestStatusLiveData.value }
        }

    /** The wallets to pay the order from; the one chosen on the main screen (else the first) is the default. */
    val wallets: LiveData<List<WalletWrapper>> = main.walletsLiveData.map { list ->
        val selected = main.selectedWalletLiveData.value?.id ?: list.firstOrNull()?.id
        list.map { WalletWrapper(it.id, it.currency ?: "", it.id == selected, it.sOut ?: 0.0) }
    }

    /** The issuing bank's name and logo: no source in this version, so it stays empty. */
    val bankInfo = MutableLiveData<BankInfo?>()

    /** The installment (credit) product of the client's products list. */
    val product: LiveData<BankProductsModel> = main.creditProduct

    /** The client's products hold the TRIA setting product. */
    val hasTriaForm: Boolean get() = main.triaSettingProductId != 0L

    val hasVirtualCard: Boolean get() = main.cardsLiveData.value.orEmpty().any { it.isVirtual == true }

    /** The client's cards as order payment sources. */
    val paySources: LiveData<List<PaySource>> = main.cardsLiveData.map { cards ->
        cards.map { PaySource(it.token, it.currency ?: "", "", it.maskedPan) }
    }

    val balanceInfo = MutableLiveData<BalanceInfo?>()

    val accessToken: LiveData<String> = MutableLiveData(main.sessionData.accessToken())

    /** The installment limit of the client's default card: the amount the credit screen may offer. */
    fun loadBalanceInfo() {
        viewModelScope.launch {
            val limit = runCatching { main.loadInstallmentLimits() }.getOrNull()
                ?.limits?.mapNotNull { it.limit }?.maxOrNull()
            balanceInfo.value = BalanceInfo((limit ?: 0.0).toLong(), (limit ?: 0.0) > 0.0)
        }
    }
}

/** The order list's view model, kept per screen over the activity's main view model. */
val CardsOrderFragment.viewModel: CardsOrderViewModel
    get() = ViewModelProvider(this, viewModelFactory {
        initializer { CardsOrderViewModel(ViewModelProvider(requireActivity())[MainViewModel::class.java]) }
    })[CardsOrderViewModel::class.java]

fun CardsOrderFragment.logEvent(eventId: String) =
    ViewModelProvider(requireActivity())[MainViewModel::class.java].logEvent(eventId)

/** A credit product is offered unless the bank marks it unavailable. */
val BankProductsModel.isVisibleToClient: Boolean get() = available != false

data class WalletWrapper(val id: Long, val currency: String, val default: Boolean, val activeBalance: Double)

data class PaySource(val uid: String, val currency: String, val image: String, val cardNumber: String)

data class PaySourceObject(val uid: String, val currency: String, val imageUrl: String, val cardNumber: String)

data class BankImages(val small: String?, val medium: String?, val large: String?)

data class BankInfo(val name: String?, val images: BankImages?)

data class BalanceInfo(val amount: Long, val available: Boolean)

/** The order list's wallet spinner: each wallet with its currency and balance. */
fun WalletAdapter(context: Context, wallets: List<WalletWrapper>): SpinnerAdapter =
    ArrayAdapter(context, android.R.layout.simple_spinner_item, wallets.map { "${it.activeBalance} ${it.currency}" })
        .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

/** The order list's payment-source spinner: each card's number and currency. */
class PaymentSourceAdapter(context: Context, items: MutableList<PaySourceObject>) :
    ArrayAdapter<PaySourceObject>(context, android.R.layout.simple_spinner_item, items) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getDropDownView(position, convertView, parent), position)

    private fun label(view: View, position: Int): View = view.also {
        val item = getItem(position) ?: return@also
        (it as? TextView)?.text = "${item.cardNumber} ${item.currency}"
    }
}

/** The order screens' event bus: what they post goes to the app's analytics. */
class OrderEventBus(private val analytics: AnalyticsManager) {
    fun post(event: Any) = analytics.track(event)
    fun send(event: Any) = analytics.track(event)
}

class DiInjector private constructor() {
    fun bus(): OrderEventBus = OrderEventBus(AnalyticsManager.getInstance())

    companion object {
        val instance = DiInjector()
    }
}

/** What an event leaves for the events after it (the store it belongs to, ...). */
typealias AnalyticsPayload = AnalyticsStore

fun putObject(payload: AnalyticsPayload, key: String, value: String) = payload.dispatchMessage(key, value)

/**
 * The status dialog call the order list makes under the utility name CameraUtils2 (its import in
 * CardsOrderFragment; the R8-merged CameraUtils2 is outside the build): shows the dialog tagged by
 * its class, as CameraUtils2.show does.
 */
object OrderDialogs {
    fun showDialogFragment(c: Class<*>, dialog: StatusDialogArgs, manager: FragmentManager) =
        dialog.show(manager, c.name)
}
