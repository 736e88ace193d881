/*
 * A screen model contract that exposes its ScreenState2 and a ContentSlot through getScope.
 */
package uz.myid.android.sdk

interface ScreenModel2 : BaseScreenModel {
    val state: ScreenState2
    fun getScope(): ContentSlot
}
