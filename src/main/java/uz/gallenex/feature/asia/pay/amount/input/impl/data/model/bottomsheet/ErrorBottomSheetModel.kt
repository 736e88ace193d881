/*
 * Describes an error bottom sheet as data: a title wrapper plus visibility and two optional
 * buttons, shown by default.
 */
package uz.gallenex.feature.asia.pay.amount.input.impl.data.model.bottomsheet

import uz.myid.android.sdk.BaseUiModel
import uz.myid.android.sdk.BottomSheetConfig
import uz.myid.android.sdk.ObjectWrapper

/**
 * The default button values call the builders in the sibling file each time an instance is created
 * without them.
 */
data class ErrorBottomSheetModel(
    val title: ObjectWrapper,
    override val isVisible: Boolean = true,
    override val primaryButton: BaseUiModel? = primaryButtonModel(),
    override val secondaryButton: BaseUiModel? = secondaryButtonModel()
) : BottomSheetConfig()
