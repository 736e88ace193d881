/*
 * A ViewModel built with a MyGovRepository whose init block creates a CardSelectLiveData typed to
 * Any.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.web

import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.MyGovRepository

class MyGovWebViewModel ( repository: MyGovRepository): ViewModel(){
    init {
        CardSelectLiveData<Any>()
    }
}
