/*
 * Describes an error bottom sheet: its icon, title and subtitle wrappers, optional primary and
 * secondary buttons, and the error category. buildErrorBottomSheet fills these per category, and
 * isRedAlert lets identification errors be styled apart from the rest.
 */
package uz.gallenex.feature.asiapay.sending.model.bottomsheet

import androidx.annotation.DrawableRes
import uz.myid.android.sdk.BaseUiModel
import uz.myid.android.sdk.BottomSheetConfig
import uz.myid.android.sdk.ObjectWrapper

internal class ErrorBottomSheetModel(
    @DrawableRes val icon: Int,
    val title: ObjectWrapper,
    val subtitle: ObjectWrapper,
    val errorType: ErrorTypeModel,
    override val primaryButton: BaseUiModel? = null,
    override val secondaryButton: BaseUiModel? = null,
    override val isVisible: Boolean = true,
) : BottomSheetConfig() {
    // Identification errors are informational; every other error type is shown as an alert.
    fun isRedAlert() = errorType != ErrorTypeModel.NEED_IDENTIFICATION_ERROR
}
