/*
 * Holds three nullable string selections for an exchange screen: source card, source type and
 * target card. Each sits in its own CardSelectLiveData, and each public property refers to the
 * same object as its private field.
 */
package uz.gallenex.retail.ui.main.fragments.payments.tkb.sub

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.ExchangeRepository
import uz.myid.android.sdk.TkbRepository

class TkbExchangeViewModel(
    private val repository: TkbRepository,
    private val exchangeRepository: ExchangeRepository,
    private val sharedPreferences: SharedPreferences,
) : ViewModel() {

    private val _fromCard = CardSelectLiveData<String?>()
    val fromCard = _fromCard

    private val _fromType = CardSelectLiveData<String?>()
    val fromType = _fromType

    private val _toCard = CardSelectLiveData<String?>()
    val toCard = _toCard

}
