/*
 * Turns a deposit action into a permission check on the view model. TakeOff and FillUp each hand a
 * DepositIsAllowedCollector for the deposit to launchTransformed, differing only in the operation
 * string, "WITHDRAW" or "REPLENISH".
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.deposit.sub.details.DepositDetailsViewModel

class DepositIntentCoroutine(
    val intent: DepositAction2,
    val model: DepositDetailsViewModel,
) {

    /**
     * Each call builds a new collector; nothing is cached between calls.
     */
    fun run() {
        when (intent) {
            is DepositAction2.TakeOff -> model.launchTransformed(
                DepositIsAllowedCollector(
                    model,
                    intent.depositId,
                    "WITHDRAW",
                    null
                )
            )

            is DepositAction2.FillUp -> model.launchTransformed(
                DepositIsAllowedCollector(
                    model,
                    intent.depositId,
                    "REPLENISH",
                    null
                )
            )
        }
    }
}
