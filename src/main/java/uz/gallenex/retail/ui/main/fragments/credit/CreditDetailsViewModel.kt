package uz.gallenex.retail.ui.main.fragments.credit

import uz.gallenex.retail.ui.main.fragments.credit.model.GraphData
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditMonitoringItem
import uz.gallenex.retail.ui.main.model.CreditAutoPaySubscriptionResponse
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.Job2
import uz.myid.android.sdk.MainRepository

/**
 * Holds the credit detail screen's observable state; every field starts empty and is filled by
 * callers, since this class loads nothing itself.
 */
class CreditDetailsViewModel(
    private val mainRepository: MainRepository,
    private val sessionData: DeviceSession
) : Disposable() {

    val takenCredit: CardSelectLiveData<TakenCredit> =
        CardSelectLiveData<TakenCredit>()
    val graphData: CardSelectLiveData<GraphData> =
        CardSelectLiveData<GraphData>()

    val autoPaySubscription: CardSelectLiveData<CreditAutoPaySubscriptionResponse> =
        CardSelectLiveData<CreditAutoPaySubscriptionResponse>()

    /**
     * Nullable because it is attached after construction; callers must handle it being unset.
     */
    var navigator: Job2? = null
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
    
}
