/*
 * Contract for a holder that exposes one read-only screenState value.
 */
package uz.myid.android.sdk

interface ScreenStateHolder {

    val screenState: ScreenState
}
