/*
 * Exposes the P24 providers as a map from Controller.Key subclasses to providers of controllers.
 */
package uz.gallenex.retail.ui.cards.master.otp

import uz.myid.android.sdk.FQ3
import uz.myid.android.sdk.P24

class ControllerFactory(
    providers: P24
) {
    val providers: Map<Class<out VerificationContract.Controller.Key>, FQ3<VerificationContract.Controller>> = providers
}
