/*
 * Builds a verification controller for ViewModel creation by looking up the entry registered under
 * the key's concrete runtime class.
 */
package uz.gallenex.retail.ui.main.dialog.otp

import androidx.lifecycle.viewmodel.CreationExtras


class ControllerInitializer(
    val providers: ControllerProviders,
    val key: OrderVirtualMasterCardVerificationContract.Controller.Key,
) : (CreationExtras) -> OrderVirtualMasterCardVerificationContract.Controller {

    override fun invoke(initializer: CreationExtras): OrderVirtualMasterCardVerificationContract.Controller {
        val provider = providers.controllersByKey[key::class.java]
        
        // A missing map entry or a null get() result throws IllegalArgumentException naming the
        // key.
        return requireNotNull(provider?.get()) { "Controller not found via key = ${key}" }
    }

}
