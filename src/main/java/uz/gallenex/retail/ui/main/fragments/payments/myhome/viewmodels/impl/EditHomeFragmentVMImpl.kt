/*
 * Edits an existing home. saveHome reads the home stored in the saved state under "homeData",
 * builds a request from the three text fields plus that home's initialDate, and passes it to
 * editHome. editHome calls the repository inside viewModelScope and reports through LiveData:
 * state becomes true when a request starts, events gets Unit on a success that carries data, and
 * errors gets a message otherwise.
 */
package uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.EditHomeFragmentVM
import uz.myid.android.sdk.HomeDTORequest
import uz.myid.android.sdk.HomeDto
import uz.myid.android.sdk.ItemRepository
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import uz.myid.android.sdk.FragmentEditHomeBinding
import uz.myid.android.sdk.HomeDTO
import uz.myid.android.sdk.message

internal class EditHomeFragmentVMImpl constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: ItemRepository
) : ViewModel(), EditHomeFragmentVM {
    override val state: MutableLiveData<Boolean> = MutableLiveData()
    override val errors: MutableLiveData<String> = MutableLiveData()
    override val events: MutableLiveData<Unit> = MutableLiveData()
    private val homeState: MutableLiveData<Any> = MutableLiveData()

    override fun editHome(homeID: String, request: HomeDTORequest) {
        // Posted before the coroutine starts, so observers see the request as under way before any
        // result arrives.
        state.postValue(true)
        viewModelScope.launch {
            val result = repository.addItem(homeID, request)
            // A success whose data is null still counts as an error and posts the fixed text
            // "Error". A result of any type other than the three checked here posts nothing.
            if (result is ApiSuccess2<HomeDto>) {
                if (result.data != null) {
                    events.postValue(Unit)
                } else {
                    errors.postValue("Error")
                }
            } else if (result is ApiFailure2) {
                errors.postValue(result.message)
            } else if (result is ApiError) {
                errors.postValue(result.errorMessage)
            }
        }
    }

    /** The screen's home (its "homeData" argument) gets the name, street and house number typed. */
    override fun saveHome(binding: FragmentEditHomeBinding) {
        // Without a "homeData" entry the method returns quietly and no request is made.
        val home = savedStateHandle.get<HomeDTO>("homeData") ?: return
        // Argument order is name, street, house number, then the initialDate carried over
        // unchanged from the stored home.
        editHome(home.id, HomeDTORequest(binding.etHomeName.text.toString(), binding.etStreetName.text.toString(), binding.etHomeNumber.text.toString(), home.initialDate))
    }

}
