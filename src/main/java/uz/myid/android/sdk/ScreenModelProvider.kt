/*
 * Extends ScreenDependencies8 with one accessor that returns the screen's ScreenHeader.
 */
package uz.myid.android.sdk

interface ScreenModelProvider : ScreenDependencies8 {
    fun getHeader(): ScreenHeader
}
