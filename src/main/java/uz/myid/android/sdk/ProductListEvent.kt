/*
 * A sealed set of events whose only member, GetProductList, carries no data.
 */
package uz.myid.android.sdk

sealed interface ProductListEvent {
    data object GetProductList: ProductListEvent
}
