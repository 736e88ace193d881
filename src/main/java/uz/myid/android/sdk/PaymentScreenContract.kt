/*
 * Component contract exposing a details content slot and resettable settings.
 */
package uz.myid.android.sdk

interface PaymentScreenContract : BaseComponent {
    fun getDetails(): ContentSlot

    fun getSettings(): Resettable
}
