/*
 * Adds a filtered CardNavResult loader to the ResultCallback7 contract.
 */
package uz.myid.android.sdk

interface PagingDataSource : ResultCallback7 {
    fun getPagingData(filter: FilterSet): ResultLoader<CardNavResult>
}
