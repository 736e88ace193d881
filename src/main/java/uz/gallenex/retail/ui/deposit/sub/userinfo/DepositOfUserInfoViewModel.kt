package uz.gallenex.retail.ui.deposit.sub.userinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableSharedFlow
import uz.myid.android.sdk.DepositRepository

/**
 * Represents the view model of the deposit user info screen.
 */
class DepositOfUserInfoViewModel(
    private val repository: DepositRepository,
    private val firebaseAnalytics: FirebaseAnalytics,
) : ViewModel() {
    /**
     * @property isLoadingState Defines whether the screen is in a loading state or not.
     */
    private val isLoadingState = MutableLiveData(false)

    /**
     * @property isLoading Defines whether the screen is in a loading state or not.
     */
    val isLoading: MutableLiveData<Boolean> = isLoadingState

    /**
     * A private property that holds the navigation events of the screen.
     */
    private val navigationEvents: MutableSharedFlow<Any> = MutableSharedFlow()

    /**
     * A public reference to [navigationEvents] that can be collected by the UI.
     */
    val navigationEventsFlow = navigationEvents

    /**
     * A private property that holds the UI messages of the screen.
     */
    private val messageEvents: MutableSharedFlow<Any> = MutableSharedFlow()

    /**
     * A public reference to [messageEvents] that can be collected by the UI.
     */
    val messageEventsFlow = messageEvents
}
