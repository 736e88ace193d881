/*
 * Keeps a repository and an analytics handle, and exposes one untyped LiveData as the account
 * screen's state.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import uz.myid.android.sdk.MainRepository

class AccountViewModel constructor(
    private val repository: MainRepository,
    private val firebaseAnalytics: FirebaseAnalytics,
) : ViewModel() {
    private val mutableState by lazy { MutableLiveData<Any>() }

    /**
     * Reading mutableState here runs its lazy initializer during construction, so state and
     * mutableState are the same object from the start.
     */
    val state = mutableState

}
