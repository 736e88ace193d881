/*
 * Wraps active product items as a list payload, delegating List calls to list.
 */
package uz.myid.android.sdk

class ActiveProductList(val list: List<ActiveProductListItem>) :
    ListItemPayload, List<ActiveProductListItem> by list {
    override val listId = "ActiveProductList"
}
