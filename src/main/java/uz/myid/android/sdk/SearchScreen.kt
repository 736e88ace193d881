package uz.myid.android.sdk

/**
 * A screen with a search field, told each time its query changes.
 */
interface SearchScreen {
    fun onQueryChanged(query: String)
}
