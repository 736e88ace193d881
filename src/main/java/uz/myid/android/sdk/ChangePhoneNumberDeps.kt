/*
 * Implementers supply a view-model store owner, a content slot, a router and an account API.
 */
package uz.myid.android.sdk

import androidx.lifecycle.ViewModelStoreOwner

interface ChangePhoneNumberDeps : BaseComponent {

    val storeOwner: ViewModelStoreOwner

    fun contentSlot(): ContentSlot

    fun flowRouter(): ChangePhoneNumberRouter

    fun accountApi(): ChangePhoneNumberApi

}
