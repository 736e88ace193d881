package uz.myid.android.sdk

/**
 * Gives the phone number flow its store owner and the slot where its content is placed.
 */
interface ChangePhoneNumberDeps : BaseComponent {

    val storeOwner: StoreOwner

    fun contentSlot(): ContentSlot

    fun flowRouter(): ChangePhoneNumberRouter

    fun accountApi(): ChangePhoneNumberApi

}
