/*
 * Keeps private LiveData for a card list, a loading flag and a result. Of the constructor
 * arguments, only featureConfig is kept as a property.
 */
package uz.gallenex.retail.ui.main.fragments.facePay

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.ApiDataSource as Pm1
import uz.myid.android.sdk.rn4
import uz.myid.android.sdk.FeatureConfig as so1

class FacePayViewModel(
    @JvmField val featureConfig: so1,
    repository: Pm1,
    sharedPreferences: SharedPreferences,
    sessionData: rn4,
) : ViewModel() {

    private val cards = MutableLiveData<List<Any>>()
    private val loadingCards = MutableLiveData<Boolean>()
    private val result = MutableLiveData<Any>()
}
