/*
 * ViewModel built from a ContactsRepository and an rn4, holding two private MutableLiveData fields
 * of type Any that start with no value.
 */
package uz.gallenex.retail.ui.main.fragments.contact

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.ContactsRepository
import uz.myid.android.sdk.rn4

class ContactViewModel(repository: ContactsRepository, sessionData: rn4) :
    ViewModel() {
    private val checkClientData = MutableLiveData<Any>()
    private val getStatusLiveData = MutableLiveData<Any>()
}
