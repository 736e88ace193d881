/*
 * Creates the fragment's controller for a ViewModel factory by finding, in ControllerFactory's
 * map, the provider stored for the key's runtime class and calling its get().
 */
package uz.gallenex.retail.ui.main.fragments.moneysend.otp

import androidx.lifecycle.viewmodel.CreationExtras

class ControllerInitializer(
        val factory: ControllerFactory,
        private val key: VerificationMoneySendContract.Controller.Key
) : (CreationExtras) -> VerificationMoneySendContract.Controller {
    override fun invoke(initializer: CreationExtras): VerificationMoneySendContract.Controller {
        // The lookup uses the concrete class of the key, so each key subclass needs its own map
        // entry; a missing entry makes requireNotNull throw IllegalArgumentException with the key
        // in the message.
        return requireNotNull(factory.providers[key::class.java]?.get()) {
            "Controller not found via key = $key"
        }
    }
}
