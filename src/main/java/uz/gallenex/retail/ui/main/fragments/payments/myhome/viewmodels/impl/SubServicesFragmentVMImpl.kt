/*
 * A view model that keeps an item repository and one untyped observable data holder, with no
 * behaviour of its own.
 */
package uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.ItemRepository

class SubServicesFragmentVMImpl(
    savedStateHandle: SavedStateHandle,
    val repository: ItemRepository
) : ViewModel() {

    val data = CardSelectLiveData<Any>()

}
