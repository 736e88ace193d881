/*
 * Declares a view contract that hides loading and shows cards on request.
 */
package uz.myid.android.sdk

interface CardSelectView: ModifierProvider2 {
    fun hideLoading()
    fun showCards(readyListener: ReadyListener)
}
