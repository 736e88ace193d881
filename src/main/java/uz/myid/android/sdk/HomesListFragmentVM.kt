package uz.myid.android.sdk

/**
 * The "my homes" list screen's view model: the homes, their loading and error states, and the
 * remote-identification suggestion shown on the home screen.
 */
interface HomesListFragmentVM {
    val homesLoadingState: MutableLiveDataState<Boolean>
    val actionInProgressState: MutableLiveDataState<Boolean>
    val errorMessageState: MutableLiveDataState<String>
    val homesListState: MutableLiveDataState<Event<ArrayList<HomeDto>>>
    val createdHomeState: MutableLiveDataState<Event<HomeDto>>

    fun disableSuggestRemoteDialog()

    fun shouldShowSuggestDialog(): Boolean

    suspend fun deleteHome(itemId: String): Boolean

    fun getMyHomes()

    fun saveHomesOrder(myHomesList: ArrayList<HomeDto>)

    fun createMyHome(name: String)
}
