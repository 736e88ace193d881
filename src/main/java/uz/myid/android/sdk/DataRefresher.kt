/*
 * Declares two suspend operations for implementers: refreshing data and resetting it.
 */
package uz.myid.android.sdk

interface DataRefresher {
    suspend fun refreshData()
    suspend fun resetData()

}
