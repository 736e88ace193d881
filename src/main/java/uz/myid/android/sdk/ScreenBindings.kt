/*
 * Extends BaseComponent with accessors for a ScreenCallbacks5 and a ContentSlot.
 */
package uz.myid.android.sdk

interface ScreenBindings : BaseComponent {
    fun getRouter2(): ScreenCallbacks5
    fun getDispatcher(): ContentSlot
}
