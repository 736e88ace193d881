/*
 * Declares argument-less retry and refresh operations for a paged data source.
 */
package uz.myid.android.sdk

interface PagingDataFactory {
    fun retry()
    fun refresh()
}
