/*
 * Extends ScreenDependencies with a single accessor that returns the screen's StoreFeature.
 */
package uz.myid.android.sdk

interface ScreenStateProvider : ScreenDependencies {
    fun getScreenState(): StoreFeature
}
