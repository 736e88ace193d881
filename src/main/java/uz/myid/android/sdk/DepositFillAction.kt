/*
 * Writes the deposit name and a fixed entry point into event parameters, value first, key second.
 */
package uz.myid.android.sdk

class DepositFillAction(
    private val depositName: String
) : (EventParams) -> Unit {
    override fun invoke(parameters: EventParams) {
        parameters.put(depositName, "deposit_name")
        parameters.put("All_services", "entry_point")
    }
}
