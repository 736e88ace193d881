package uz.gallenex.retail.ui.main.dialog

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.Region
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.CurrencyRatesRepository
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.FeatureConfig
import uz.myid.android.sdk.IntentChannelFactory
import uz.myid.android.sdk.MainRepository

class OrderCardViewModel(
    val featureConfig: FeatureConfig,
    val repository: MainRepository,
    val sharedPreferences: SharedPreferences,
    val sessionData: DeviceSession,
    val currencyRatesRepository: CurrencyRatesRepository
) : ViewModel() {

    /**
     * Each mutable state that the screen reads is exposed through a public field of the same type;
     * the public one points at the same object.
     */
    val mutableText: MutableLiveData<String> = MutableLiveData()
    val text: MutableLiveData<String> = mutableText

    private val mutableRegions: MutableLiveData<List<Region>> = MutableLiveData()
    val regions: MutableLiveData<List<Region>> = mutableRegions

    val mutableBankProducts: MutableLiveData<BankProductsModel> = MutableLiveData()

    val mutableEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val enabled: MutableLiveData<Boolean> = mutableEnabled

    val mutableTimestamp: MutableLiveData<Long> = MutableLiveData()

    /** The id of an accepted order; each one opens the success screen. */
    val order: MutableLiveData<Long> = mutableTimestamp

    val channel: Channel<Any?> = IntentChannelFactory.create()

    /**
     * Starts as null, so readers can tell "no amount yet" apart from a real value.
     */
    internal val mutableAmount: MutableLiveData<Long?> = MutableLiveData(null)

    /** The rate at which the client buys the product's currency to pay its price in sum (1 for a price in sum). */
    val acquiredRate: MutableLiveData<Double> = MutableLiveData()

    /**
     * Looks up the sell rate of the loaded product's currency (ISO or numeric code) among the bank's
     * exchange rates, as the exchange screens load them; a positive [price] only. No rate changes nothing.
     */
    fun getAcquiredExchangeRate(price: Double) {
        if (price <= 0) return
        val currency = mutableBankProducts.value?.currency.orEmpty()
        if (currency.isEmpty() || currency == "UZS" || currency == "860") return acquiredRate.setValue(1.0)
        viewModelScope.launch {
            val rates = (currencyRatesRepository.run { getCurrencyRates(exchangeRatesUrl) } as? ApiSuccess2)?.data?.list
            rates?.firstOrNull { it.isoCode == currency || it.code == currency }?.let { acquiredRate.setValue(it.rateSell.toDouble()) }
        }
    }

    /** Loads the card delivery regions with their districts (the TRIA form's lists); a refusal sets text. */
    fun loadRegions() {
        viewModelScope.launch {
            when (val result = repository.getCardOrderRegions()) {
                is ApiSuccess2 -> mutableRegions.setValue(result.data.data.orEmpty())
                is ApiFailure2 -> mutableText.setValue(result.error)
                is ApiCommonError -> mutableText.setValue(result.errorMessage)
            }
        }
    }

    /** Loads the bank product [id] among the client's products into mutableBankProducts; a refusal sets text. */
    fun loadProductById(id: Long) {
        viewModelScope.launch {
            when (val result = repository.getServicesForClient()) {
                is ApiSuccess2 -> result.data.data.firstOrNull { it.id == id }?.let { mutableBankProducts.setValue(it) }
                    ?: mutableText.setValue(result.data.message ?: "")
                is ApiFailure2 -> mutableText.setValue(result.error)
                is ApiCommonError -> mutableText.setValue(result.errorMessage)
            }
        }
    }
}
