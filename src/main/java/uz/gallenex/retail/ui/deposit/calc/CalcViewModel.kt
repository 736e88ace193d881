/*
 * Holds view state for a deposit calculation screen, a text value and a list of CalcData rows,
 * while the preferences and session are handed on to BaseViewModel.
 */
package uz.gallenex.retail.ui.deposit.calc

import android.content.SharedPreferences

import com.google.firebase.analytics.FirebaseAnalytics

import uz.gallenex.retail.ui.base.BaseViewModel
import uz.gallenex.retail.ui.deposit.model.CalcData
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.DepositCloseUseCase
import uz.myid.android.sdk.DeviceSession

class CalcViewModel(
    private val repository: DepositCloseUseCase,
    sharedPreferences: SharedPreferences,
    sessionDate: DeviceSession,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel(sharedPreferences, sessionDate) {

    private val mutableText = CardSelectLiveData<String>()
    /**
     * Same object as mutableText, so a write through either name reaches the one holder.
     */
    val text: CardSelectLiveData<String> = mutableText

    val calculations = CardSelectLiveData<ArrayList<CalcData>>()
}
