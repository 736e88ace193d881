/*
 * Data class that carries the TransferMainMethod the recipient selector opens with.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.main.arg.TransferMainMethod

internal data class OpenRecipientSelector(
    val type: TransferMainMethod,
) : CardNumberLengthCheck9
