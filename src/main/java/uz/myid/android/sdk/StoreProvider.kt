/*
 * Component contract that exposes a single store slot.
 */
package uz.myid.android.sdk

interface StoreProvider  : BaseComponent {
    abstract val store: ContentSlot
}
