package uz.gallenex.feature.astrasend.receiving.input.model.error

import uz.myid.android.sdk.BottomSheetConfig

/** Why the control-number check found no transfer (written: no file holds it). */
data class ErrorBottomSheetModel(
    val message: String,
    val details: String = "",
    override val isVisible: Boolean = true,
    override val skipPartiallyExpanded: Boolean = true,
) : BottomSheetConfig()
