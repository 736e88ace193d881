/*
 * Holds the state of a payment screen: a loading flag, two message holders, and a channel for each
 * provider count plus one for pay events, built around a history repository and shared
 * preferences. Each public val refers to the same object as its private backing field. Code
 * elsewhere in the module reaches these objects through the internal getters at the end of the
 * class.
 */
package uz.gallenex.retail.ui.main.fragments.payments.tkb

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.CardSelectLiveData
import kotlinx.coroutines.channels.Channel
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.MutableStateFlow
import uz.myid.android.sdk.TkbHistoryRepository

class TkbViewModel(
    internal val repository: TkbHistoryRepository,
    private val sharedPreferences: SharedPreferences,
    sessionData: DeviceSession
) : ViewModel() {

    /**
     * The same object is also reachable through the internal getter mutableMessage.
     */
    private val _message = CardSelectLiveData<String>()
    val message = _message

    /**
     * Starts as false, and the same flow object backs isLoading and mutableIsLoading.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading


    /**
     * Channel() with no capacity is a rendezvous channel: each send suspends until a receiver
     * takes the value, and each value reaches only one receiver.
     */
    private val _asiaPayCount = Channel<Any>()
    val asiaPayCount = _asiaPayCount
    private val _hermesCount = Channel<Any>()
    val hermesCount = _hermesCount
    private val _astraSendCount = Channel<Any>()
    val astraSendCount = _astraSendCount
    private val _uptCount = Channel<Any>()
    val uptCount = _uptCount
    private val _payEvents = Channel<Any>()
    val payEvents = _payEvents
    /**
     * Has no public val, so code outside this class reaches it only through errorMessages.
     */
    private val _errorMessage = CardSelectLiveData<String>()

    /** The names that the loaders of the counts, each in its own file, read the state by. */
    internal val mutableIsLoading get() = _isLoading
    internal val mutableMessage get() = _message
    internal val mutablePayEvents get() = _payEvents
    internal val mutableAstraSendCount get() = _astraSendCount
    internal val asiaPayHistoryCount get() = _asiaPayCount
    internal val errorMessages get() = _errorMessage
    /**
     * Hands the constructor's SharedPreferences to code in the same module.
     */
    internal val preferences get() = sharedPreferences


}
