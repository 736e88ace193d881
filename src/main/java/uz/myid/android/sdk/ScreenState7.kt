/*
 * Two-state screen status: Idle or Loading.
 */
package uz.myid.android.sdk

sealed class ScreenState7 : ComposeState() {

    object Idle : ScreenState7()

    object Loading : ScreenState7()
}
