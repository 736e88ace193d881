package uz.gallenex.retail.ui.main.fragments.cards.sub.add

import android.content.SharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import uz.gallenex.retail.ui.main.fragments.cards.model.OTPCardResponse
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.CardsRepository2
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.MainRepository
import uz.myid.android.sdk.MutableLiveDataState
import uz.myid.android.sdk.SmsLiveData

class AddCardViewModel constructor(
    smsLiveData: SmsLiveData,
    val repository: MainRepository,
    private val cardsRepository: CardsRepository2,
    sharedPreferences: SharedPreferences,
    sessionData: DeviceSession,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val analyticsManager: AnalyticsManager,
) : Disposable() {

    /**
     * Set and observed from outside this class; nothing here writes to these holders.
     */
    val isLoading = MutableLiveDataState<Boolean>()
    val errorMessage = MutableLiveDataState<String>()
    /**
     * Same instance as errorMessage under a second name; a value set through either reaches
     * observers of both.
     */
    val errorMessageLiveData: MutableLiveDataState<String> = errorMessage
    val cardResponse = MutableLiveDataState<OTPCardResponse>()
}
