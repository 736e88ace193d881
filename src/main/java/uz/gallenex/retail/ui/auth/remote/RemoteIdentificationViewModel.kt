package uz.gallenex.retail.ui.auth.remote

import android.content.SharedPreferences
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.RemoteIdentityRepository as RemoteIdentificationRepository
import kotlinx.coroutines.flow.MutableStateFlow

class RemoteIdentificationViewModel(
        private val sharedPreferences: SharedPreferences,
        private val repository: RemoteIdentificationRepository
) : Disposable() {

    /**
     * resultData is this same instance under a public name, so values set through mutableResult
     * are what observers receive.
     */
    private val mutableResult = CardSelectLiveData<String>()
    val resultData: CardSelectLiveData<String> = mutableResult

    /**
     * Loading starts as false before any request runs.
     */
    private val mutableLoading = MutableStateFlow(false)

}
