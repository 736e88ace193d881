package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments

/**
 * Where the OSAGO policy list leads: a policy's details, a new policy, a payment's cheque, back.
 */
interface OsagoNavigator {
    fun openOsagoDetails(orderId: String, isPaid: Boolean)
    fun openCreateOsago()
    fun openCheque(argument: Arguments.Cheque)
    /** Leaves the list (ClickRouter2 kind 1). */
    fun back()
}
