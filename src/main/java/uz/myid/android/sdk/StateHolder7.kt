/*
 * Component that also exposes a ContentSlot through getDispatcher.
 */
package uz.myid.android.sdk

interface StateHolder7 : BaseComponent {
    fun getDispatcher(): ContentSlot
}
