/*
 * Holds the controller providers, keyed by controller key class, which ControllerInitializer looks
 * up.
 */
package uz.gallenex.retail.ui.main.fragments.moneysend.otp

import uz.myid.android.sdk.FQ3

class ControllerFactory(
        val providers: Map<Class<out VerificationMoneySendContract.Controller.Key>, FQ3<VerificationMoneySendContract.Controller>>
)
