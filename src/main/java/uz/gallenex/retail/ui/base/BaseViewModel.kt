/*
 * Holds the shared preferences and rn4 session object for subclasses, and a loading flag that
 * observers can watch.
 */
package uz.gallenex.retail.ui.base

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.rn4

open class BaseViewModel(
    protected val sharedPreferences: SharedPreferences,
    protected val sessionDate: rn4,

) : ViewModel() {
    val loadingState = MutableLiveData<Boolean>()
}
