/*
 * List screen state; Items carries the quick action rows.
 */
package uz.myid.android.sdk

sealed interface ListState {

    class Items(val items: List<QuickActionListItem>) : ListState
}
