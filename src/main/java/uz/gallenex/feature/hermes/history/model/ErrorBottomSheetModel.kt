package uz.gallenex.feature.hermes.history.model

import uz.myid.android.sdk.BottomSheetConfig
import uz.myid.android.sdk.ObjectWrapper

/**
 * Model class for error modal bottom sheet.
 *
 * @see BottomSheetConfig details.
 */
data class ErrorBottomSheetModel(
    val type: ErrorType,
    val title: ObjectWrapper,
    val primaryBtnText: ObjectWrapper,
    val description: ObjectWrapper? = null,
    val secondaryBtnText: ObjectWrapper? = null,
    override val isVisible: Boolean = true,
    override val skipPartiallyExpanded: Boolean = true,
) : BottomSheetConfig()
