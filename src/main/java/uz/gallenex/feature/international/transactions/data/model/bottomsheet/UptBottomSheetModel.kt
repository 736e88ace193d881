/*
 * Holds a transaction count and sending, receiving and history switches as a BottomSheetConfig,
 * with isVisible defaulting to true.
 */
package uz.gallenex.feature.international.transactions.data.model.bottomsheet

import uz.myid.android.sdk.BottomSheetConfig

data class UptBottomSheetModel(
    val transactionCount: Int,
    val enableSending: Boolean,
    val enableReceiving: Boolean,
    val enableHistory: Boolean,
    override val isVisible: Boolean = true
) : BottomSheetConfig()
