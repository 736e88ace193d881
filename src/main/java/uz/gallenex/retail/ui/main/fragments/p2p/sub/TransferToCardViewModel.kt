package uz.gallenex.retail.ui.main.fragments.p2p.sub

import android.content.SharedPreferences

import uz.myid.android.sdk.BaseViewModel
import uz.myid.android.sdk.CardToCardRepository
import uz.myid.android.sdk.CoroutineLauncher
import uz.myid.android.sdk.DataResult
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.EventLiveData
import uz.myid.android.sdk.LoadTransactionLimitsContinuation
import uz.myid.android.sdk.ObservableState
import uz.myid.android.sdk.ObservableStates
import uz.myid.android.sdk.SdkUtils
import uz.myid.android.sdk.TransactionTask
import uz.myid.android.sdk.TransferRequester

class TransferToCardViewModel(
    val repository: CardToCardRepository,
    sharedPreferences: SharedPreferences,
    val transactionInvoker: TransferRequester<TransactionTask>,
    sessionData: DeviceSession
) : BaseViewModel() {

    /**
     * Delivers each result once as an event; the payload is a DataResult wrapping a String.
     */
    val resultLiveData = EventLiveData<DataResult<String>>()

    init {
        // Starts loading the transaction limits in the view model scope
        CoroutineLauncher.launch(
            SdkUtils.viewModelScope(this),
            null,
            null,
            LoadTransactionLimitsContinuation(this, null),
            3
        )
        // Created and discarded; no reference is kept to either instance.
        EventLiveData<Any?>()
        EventLiveData<Any?>()
    }

    /**
     * Declared after the first init block, so it is still null while that block runs; the second
     * init block runs after it is set.
     */
    val limitsState: ObservableState = ObservableStates.create(null)

    init {
        EventLiveData<Any?>()
        EventLiveData<Any?>()
        EventLiveData<Any?>()
    }
}
