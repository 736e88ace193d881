/*
 * Backs the homes list screen. It loads homes from the repository, splits them by whether they
 * have an order, and publishes the result through homesListState. Successful delete and create
 * calls reload that list. A change notifier is collected in viewModelScope from construction, so
 * every emission triggers getMyHomes again for as long as the ViewModel lives.
 * actionInProgressState marks create and delete calls, and failures are posted to
 * errorMessageState. SharedPreferences holds a flag for a suggestion dialog, and TinyDB holds a
 * saved list of home ids.
 */
package uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.Event
import uz.myid.android.sdk.HomeDto
import uz.myid.android.sdk.HomesListFragmentVM
import uz.myid.android.sdk.ItemRepository
import uz.myid.android.sdk.PanUtils
import uz.myid.android.sdk.RankComparator
import uz.myid.android.sdk.TinyDB
import uz.myid.android.sdk.ValueProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope
import uz.myid.android.sdk.changes
import uz.myid.android.sdk.message

internal class HomesListFragmentVMImpl(
    private val repository: ItemRepository,
    private val tinyDB: TinyDB,
    private val sharedPreferences: SharedPreferences,
    myHomeChangeNotifier: ValueProvider
) : ViewModel(), HomesListFragmentVM {
    override val homesLoadingState = MutableLiveData<Boolean>()
    override val actionInProgressState = MutableLiveData<Boolean>()
    override val errorMessageState = MutableLiveData<String>()
    override val homesListState = MutableLiveData<Event<ArrayList<HomeDto>>>()

    init {
        // Reload the homes whenever the notifier reports a change
        myHomeChangeNotifier.changes.onEach { getMyHomes() }.launchIn(viewModelScope)
    }

    /**
     * Key under which saveHomesOrder stores the list of ids in TinyDB.
     */
    private val homesOrderKey = "KEY_FOR_HOMES_ORDER"
    override val createdHomeState = MutableLiveData<Event<HomeDto>>()

    /**
     * Stores false for the same key that shouldShowSuggestDialog reads, so the dialog is reported
     * as hidden from then on. apply writes to disk asynchronously.
     */
    override fun disableSuggestRemoteDialog() {
        sharedPreferences.edit().apply {
            putBoolean("show_suggest_remote_dialog_homescreen", false)
            apply()
        }
    }

    /**
     * Returns true when the flag was never written, and also when reading it throws, for example
     * if the key holds a non-boolean value.
     */
    override fun shouldShowSuggestDialog(): Boolean {
        return try {
            sharedPreferences.getBoolean("show_suggest_remote_dialog_homescreen", true)
        } catch (_: Throwable) {
            true
        }
    }

    /**
     * Returns true only when the repository reports success with non-null data, and that case also
     * reloads the list. Every other path clears the progress flag and returns false, posting a
     * message for failure and error results.
     */
    override suspend fun deleteHome(itemId: String): Boolean {
        actionInProgressState.postValue(true)
        return when (val result = repository.deleteItem(itemId)) {
            is ApiSuccess2<Boolean?> -> {
                // Set with value rather than postValue, so the flag changes at once; LiveData only
                // allows setValue on the main thread.
                actionInProgressState.value = false
                if (result.data != null) {
                    getMyHomes()
                    true
                } else {
                    errorMessageState.postValue("ERROR")
                    false
                }
            }
            is ApiFailure2<*> -> {
                actionInProgressState.value = false
                errorMessageState.postValue(result.message)
                false
            }
            is ApiError -> {
                actionInProgressState.value = false
                errorMessageState.postValue(result.errorMessage)
                false
            }
            else -> {
                actionInProgressState.value = false
                false
            }
        }
    }

    /**
     * The result is never returned. It arrives through homesListState on success or
     * errorMessageState on failure, and a result of any other type is ignored.
     */
    override fun getMyHomes() {
        PanUtils.logWithTag("request sent", "TTT")
        viewModelScope.launch {
            when (val result = repository.getAllItems()) {
                is ApiSuccess2<ArrayList<HomeDto>?> -> {
                    val response = result.data
                    if (response != null) {
                        // Sorting by RankComparator happens first, and the split below keeps that
                        // relative order within each group. For example, sorted A (order 2), B (no
                        // order), C (order 1) ends up as B, A, C.
                        val responseList = response.sortedWith(RankComparator())
                        val slotsWithOrder = ArrayList<HomeDto>()
                        val slotsWithoutOrder = ArrayList<HomeDto>()
                        for (item in responseList){
                            if(item.order != null){
                                slotsWithOrder.add(item)
                            } else {
                                slotsWithoutOrder.add(item)
                            }
                        }
                        // Homes without an order come first, followed by the ordered ones
                        homesListState.value = Event(ArrayList(slotsWithoutOrder + slotsWithOrder))
                    } else {
                        errorMessageState.postValue("Error")
                    }
                }
                is ApiFailure2<*> -> {
                    errorMessageState.postValue(result.message)
                }
                is ApiError -> {
                    errorMessageState.postValue(result.errorMessage)
                }
                else -> {}
            }
        }
    }

    /**
     * Only the ids are kept, in the list's current order. An empty list stores an empty id list.
     */
    override fun saveHomesOrder(myHomesList: ArrayList<HomeDto>) {
        val ids = arrayListOf<String>()
        for(item in myHomesList){
            ids.add(item.id)
        }
        tinyDB.putListString(homesOrderKey, ids)
    }

    /**
     * The given name is passed to repository.getItemById. On success with data, the list is
     * reloaded and the returned home is published through createdHomeState.
     */
    override fun createMyHome(name: String) {
        actionInProgressState.postValue(true)
        viewModelScope.launch {
            when (val result = repository.getItemById(name)) {
                is ApiSuccess2<HomeDto?> -> {
                    actionInProgressState.value = false
                    if (result.data != null) {
                        getMyHomes()
                        createdHomeState.value = Event(result.data!!)
                    } else {
                        errorMessageState.postValue("Error")
                    }
                }

                is ApiFailure2<*> -> {
                    actionInProgressState.value = false
                    errorMessageState.postValue(result.message)
                }

                is ApiError -> {
                    actionInProgressState.value = false
                    errorMessageState.postValue(result.errorMessage)
                }

                else -> {
                    actionInProgressState.value = false
                }
            }
        }
    }

}
