/*
 * Bottom sheet configuration for an error: its ErrorType, a required title and primary button
 * text, and an optional description and secondary button text.
 */
package uz.gallenex.feature.upt.sending.input.model

import uz.myid.android.sdk.BottomSheetConfig
import uz.myid.android.sdk.Value

data class ErrorBottomSheetModel(
    val type: ErrorType,
    val title: Value,
    val primaryBtnText: Value,
    val description: Value? = null,
    val secondaryBtnText: Value ? = null,
    override val isVisible: Boolean = true,
    override val skipPartiallyExpanded: Boolean = true
) : BottomSheetConfig()
