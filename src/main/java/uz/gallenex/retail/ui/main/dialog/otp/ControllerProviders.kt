/*
 * Holds the map from controller key classes to FQ3 entries that ControllerInitializer reads to
 * build controllers.
 */
package uz.gallenex.retail.ui.main.dialog.otp

import uz.myid.android.sdk.FQ3

class ControllerProviders(
    providers: Map<Class<out OrderVirtualMasterCardVerificationContract.Controller.Key>, @JvmSuppressWildcards FQ3<OrderVirtualMasterCardVerificationContract.Controller>>,
) {

    val controllersByKey = providers
}
