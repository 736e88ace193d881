/*
 * Banner items wrapped as a list payload that is itself a List through delegation to the wrapped
 * list. The list id has a fixed default.
 */
package uz.myid.android.sdk

data class BannersList(
    val list: List<BannerListItem2>,
    override val listId: String = "BannersList"
) :
    ListItemPayload, List<BannerListItem2> by list
