/*
 * Supplies a TransactionsMainRepository through a single provide() call.
 */
package uz.myid.android.sdk

interface ScreenProvider {

    fun provide(): TransactionsMainRepository
}
