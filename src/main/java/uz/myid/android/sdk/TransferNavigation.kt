/*
 * Transfer flow navigation targets: opening card selection, or delivering a recipient result.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.flow.navigation.navresult.TransferRecipientResult

sealed interface TransferNavigation {

    data object CardSelect : TransferNavigation

    class RecipientResult(val arg: TransferRecipientResult): TransferNavigation
}
