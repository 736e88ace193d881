/*
 * Holds state for a card-to-card transfer screen. On creation it launches the loading of
 * transaction limits in a scope tied to this view model. It exposes a nullable limit in
 * limitsState and a DataResult<String> holder in resultLiveData. The transaction task comes
 * through a lazy provider, so it is built only on its first get().
 */
package uz.gallenex.retail.ui.main.fragments.p2p.sub

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableStateFlow
import uz.myid.android.sdk.CardToCardRepository
import uz.myid.android.sdk.DataResult
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.LoadTransactionLimitsContinuation
import uz.myid.android.sdk.ViewModelScopes
import uz.myid.android.sdk.TransactionTask
import dagger.Lazy as TransferRequester

class TransferToCardViewModel(
    val repository: CardToCardRepository,
    sharedPreferences: SharedPreferences,
    val transactionInvoker: TransferRequester<TransactionTask>,
    sessionData: DeviceSession
) : ViewModel() {

    val resultLiveData = MutableLiveData<DataResult<String>>()

    init {
        // Starts loading the transaction limits in the view model scope
        ViewModelScopes.scopeOf(this).launch { LoadTransactionLimitsContinuation(this@TransferToCardViewModel)() }
        MutableLiveData<Any?>()
        MutableLiveData<Any?>()
    }

    /**
     * Starts as null. Property initializers and init blocks run in declaration order, so this is
     * assigned only after the first init block has launched the limit load.
     */
    val limitsState = MutableStateFlow<Double?>(null)

    init {
        MutableLiveData<Any?>()
        MutableLiveData<Any?>()
        MutableLiveData<Any?>()
    }
}
