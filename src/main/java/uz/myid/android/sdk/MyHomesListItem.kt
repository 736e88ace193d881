/*
 * Home items as a list payload; List calls go to list.
 */
package uz.myid.android.sdk

data class MyHomesListItem(
    val list: List<MyHomeListItem>,
    override val listId: String = "My homes container"
) : ListItemPayload, List<MyHomeListItem> by list
