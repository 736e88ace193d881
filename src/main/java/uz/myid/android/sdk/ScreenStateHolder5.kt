/*
 * Extends ScreenDependencies12 with access to the MicroloanAboutFeature store.
 */
package uz.myid.android.sdk

interface ScreenStateHolder5 : ScreenDependencies12 {
    fun getStore(): MicroloanAboutFeature
}
