package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData

/**
 * The "my homes" list screen's view model: the homes, their loading and error states, and the
 * remote-identification suggestion shown on the home screen.
 */
interface HomesListFragmentVM {
    val homesLoadingState: MutableLiveData<Boolean>
    val actionInProgressState: MutableLiveData<Boolean>
    val errorMessageState: MutableLiveData<String>
    val homesListState: MutableLiveData<Event<ArrayList<HomeDto>>>
    val createdHomeState: MutableLiveData<Event<HomeDto>>

    fun disableSuggestRemoteDialog()

    fun shouldShowSuggestDialog(): Boolean

    suspend fun deleteHome(itemId: String): Boolean

    fun getMyHomes()

    fun saveHomesOrder(myHomesList: ArrayList<HomeDto>)

    fun createMyHome(name: String)
}
