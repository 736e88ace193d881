package uz.gallenex.retail.ui.main.fragments.home

import android.content.SharedPreferences
import androidx.databinding.ObservableBoolean
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import uz.gallenex.retail.ui.main.fragments.finance.model.CurRate
import uz.gallenex.retail.ui.main.fragments.finance.model.CurrencyListResponse
import uz.myid.android.sdk.MainRepository as CF2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import uz.myid.android.sdk.FQ3
import uz.myid.android.sdk.HomeFlowCollector
import androidx.lifecycle.MutableLiveData as Q53
import uz.myid.android.sdk.WalletsManager as S95
import kotlinx.coroutines.flow.transformLatest
import uz.myid.android.sdk.MyHomeFlowProvider
import uz.myid.android.sdk.MainMonitoringRepository as gF2
import uz.myid.android.sdk.HomeRepository as gO1
import androidx.lifecycle.ViewModel as n75
import androidx.lifecycle.viewModelScope
import uz.myid.android.sdk.DeviceSession as rn4
import uz.myid.android.sdk.FeatureConfig as so1
import uz.myid.android.sdk.ApiSuccess2 as tB
import uz.myid.android.sdk.BooleanFlagValue
import uz.myid.android.sdk.ClientStatusState
import uz.myid.android.sdk.FeatureFlag
import uz.myid.android.sdk.getFeature
import uz.myid.android.sdk.CurrencyRatesRepository as yq1

class HomeViewModel(
    val monitoringRepository: gF2,
    val repository: gO1,
    walletManager: FQ3<S95>,
    val financeRepository: yq1,
    val sessionData: rn4,
    val sharedPreferences: SharedPreferences,
    val mainRepository: CF2,
    val featureConfig: so1
) : n75() {

    /**
     * Same instance as the constructor argument, exposed under the narrower FQ3<S95> type.
     */
    val walletManager: FQ3<S95> = walletManager

    val loading = ObservableBoolean(true)
    val errorMessage = Q53<String>()
    /**
     * Same object as errorMessage, exposed under a separate name; values posted to one appear on
     * the other.
     */
    val errorMessageExposed: Q53<String> = errorMessage

    val balanceUzs = Q53(0L)
    val balanceUsd = Q53(0L)
    // First day of the current month, at start of day
    val selectedDate =
        Q53<Date>(
            Date.from(
                LocalDate.now()
                    .withDayOfMonth(1)
                    .atStartOfDay(ZoneId.systemDefault())
                    .toInstant()
            )
        )
    val statusText = Q53<CharSequence>()

    val refreshing = ObservableBoolean(false)

    val curRates= Q53<ArrayList<CurRate>>()
    // The rates under the name that the home's currency section observes
    val currencyLiveData: Q53<ArrayList<CurRate>> get() = curRates
    // The preferences under the name that the home's sections read
    val prefs: SharedPreferences get() = sharedPreferences
    // Whether the cards section is collapsed, as saved under "pref_hide_cards"
    val hideCardsState = Q53<Boolean>()

    val lastUpdated = MutableStateFlow(Date())

    /**
     * Rebuilt from lastUpdated, so any new timestamp assigned there triggers whatever this flow
     * feeds.
     */
    val lastUpdatedFlow = lastUpdated.transformLatest { HomeFlowCollector(this@HomeViewModel).collect(this, it) }


    /**
     * Read once at construction; later config changes are not picked up by this instance.
     */
    val featureOneEnabled = featureConfig.getFeature(HomeFeatureOneFlag).value
    val featureTwoEnabled = featureConfig.getFeature(MyHomeFlowProvider).value

    // True when the repository answers the cancellation with a success result
    suspend fun cancelForm(uuid: Long) =
        repository.cancelForm(uuid) is tB<*>

    val amount = Q53<Double>()
    val amountExposed: Q53<Double> = amount

    // Whether the user already has my-home groups; until the groups are known, none are assumed
    var hasMyHomeGroups = false

    // Whether a remote promotion takes the home carousel's promo slot; none unless one is set
    var hasRemotePromotion = false

    // Whether the home tab is the selected one
    val selectedTab = Q53<Boolean>()

    // Loads the exchange rates from url into curRates
    fun getLimits(url: String) {
        viewModelScope.launch {
            val result = financeRepository.getCurrencyRates(url)
            if (result is tB<*>) {
                val list = (result.data as? CurrencyListResponse)?.list
                if (list != null) curRates.value = list
            }
        }
    }

    // Loads the exchange rates that the home's currency section shows
    fun loadCurrencies() = getLimits(financeRepository.exchangeRatesUrl)

    // Pushes a new timestamp so that everything depending on lastUpdated reloads
    fun updateAll() {
        // Runs in the view model's own scope, so the timestamp update is dropped once the view
        // model is cleared.
        viewModelScope.launch {
            lastUpdated.value = Date()
        }
    }

    /** The client's statuses, as the identity check after a failed identification reads them. */
    val state = ClientStatusState()

    init {
        viewModelScope.launch {
            val result = mainRepository.getClientStatuses()
            if (result is tB) state.status = result.data.data.joinToString(",")
        }
    }
}

/** The home's first remote switch (featureOneEnabled). No remote config answers here, so it keeps this default. */
object HomeFeatureOneFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(false)
    override fun getId() = "home_feature_one"
}
