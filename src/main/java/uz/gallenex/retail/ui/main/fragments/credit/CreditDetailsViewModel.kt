package uz.gallenex.retail.ui.main.fragments.credit

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import uz.gallenex.retail.ui.main.fragments.credit.model.GraphData
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditMonitoringItem
import uz.gallenex.retail.ui.main.model.CreditAutoPaySubscriptionResponse
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.MainRepository
import uz.myid.android.sdk.ApiSuccess2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditMonitoringRequest

/**
 * Holds the credit detail screen's observable state; every field starts empty and is filled by
 * callers, since this class loads nothing itself.
 */
class CreditDetailsViewModel(
    val mainRepository: MainRepository,
    private val sessionData: DeviceSession
) : ViewModel() {

    val takenCredit: CardSelectLiveData<TakenCredit> =
        CardSelectLiveData<TakenCredit>()
    val graphData: CardSelectLiveData<GraphData> =
        CardSelectLiveData<GraphData>()

    val autoPaySubscription: CardSelectLiveData<CreditAutoPaySubscriptionResponse> =
        CardSelectLiveData<CreditAutoPaySubscriptionResponse>()

    /**
     * Nullable because it is attached after construction; callers must handle it being unset.
     */
    var navigator: Job? = null
    /**
     * Empty string means no loan has been selected yet; callers must set it before using it as a
     * request key.
     */
    var loanId = ""
    val message = CardSelectLiveData<String>()

    // Read-only alias of autoPaySubscription for observers
    val autoPaySubscriptionState: CardSelectLiveData<CreditAutoPaySubscriptionResponse> =
        autoPaySubscription
    
    /**
     * Exposed as ArrayList, so observers get the same mutable list that was posted rather than a
     * copy.
     */
    val monitoringItems: CardSelectLiveData<ArrayList<TakenCreditMonitoringItem>> = 
        CardSelectLiveData<ArrayList<TakenCreditMonitoringItem>>()

    // The names the credit details screen observes: the same states under the screen's words.
    val takenCreditLive: CardSelectLiveData<TakenCredit> get() = takenCredit
    val monitoringLive: CardSelectLiveData<ArrayList<TakenCreditMonitoringItem>> get() = monitoringItems
    val effectsLive: CardSelectLiveData<String> get() = message

    /**
     * Reloads the credit [id] from the client's taken credits (the list the home tab shows; its
     * trans id is the client id) and posts it to takenCredit; a failed answer posts its message.
     */
    /** Loads credit [id]'s payment schedule into graphData; a failed answer posts its message. */
    fun loadCreditGraph(id: String) {
        viewModelScope.launch {
            val response = (mainRepository.getCreditGraph(id) as? ApiSuccess2)?.data
            if (response?.success == true) {
                response.data?.let { graphData.postValue(it) }
            } else {
                response?.message?.let { message.postValue(it) }
            }
        }
    }

    /**
     * Loads credit [id]'s operations from its start ([startDate], "yyyy-MM-dd" before any time)
     * to today into monitoringItems.
     */
    fun loadMonitoring(id: String, startDate: String) {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val request = TakenCreditMonitoringRequest(id, startDate.split(" ")[0], today)
        viewModelScope.launch {
            val response = (mainRepository.getCreditMonitoring(request) as? ApiSuccess2)?.data
            if (response?.success == true) {
                monitoringItems.postValue(response.data ?: ArrayList())
            } else {
                response?.message?.let { message.postValue(it) }
            }
        }
    }

    fun loadCreditDetails(id: String) {
        loanId = id
        viewModelScope.launch {
            val response = (mainRepository.getTakenCredits(sessionData.clientId) as? ApiSuccess2)?.data
            if (response?.success == true) {
                response.data.creditList.firstOrNull { it.id == id }?.let { takenCredit.postValue(it) }
            } else {
                response?.message?.let { message.postValue(it) }
            }
        }
    }
    
}
