/*
 * Holds a transaction count and sending and receiving switches as a BottomSheetConfig, with
 * isVisible defaulting to true.
 */
package uz.gallenex.feature.international.transactions.data.model.bottomsheet

import uz.myid.android.sdk.BottomSheetConfig

data class AstraSendModalBottomSheetModel(
    val transactionCount: Int,
    val enableSending: Boolean,
    val enableReceiving: Boolean,
    override val isVisible: Boolean = true
) : BottomSheetConfig()
