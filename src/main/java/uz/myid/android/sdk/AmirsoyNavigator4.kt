/*
 * Navigation actions for the Amirsoy feature: opening a screen result, ski pass card replenishment
 * or transaction details, getting a loader for a nullable result by request id, and dismissing.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.skipass.card.args.AmirsoyReplenishSkiPassCardArgs
import uz.gallenex.feature.amirsoy.transaction.details.dialog.args.AmirsoyTransactionDetailsDialogArgs

interface AmirsoyNavigator4 {

    fun openScreen(screen: ScreenResult)

    fun openReplenishSkiPassCard(args: AmirsoyReplenishSkiPassCardArgs)

    fun openTransactionDetails(args: AmirsoyTransactionDetailsDialogArgs)

    fun requestData(requestId: String): ResultLoader<NavResult?>

    fun dismiss()
}
