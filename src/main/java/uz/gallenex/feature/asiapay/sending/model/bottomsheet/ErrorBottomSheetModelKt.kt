/*
 * Turns a numeric error code into a ready error bottom sheet. toErrorTypeModel maps the code to an
 * ErrorTypeModel, and a when over that type picks the icon, texts and buttons. Only the
 * server-error branch uses the text argument; the other two branches always use fixed string
 * resources.
 */
@file:JvmName("ErrorBottomSheetModelKt")

package uz.gallenex.feature.asiapay.sending.model.bottomsheet

import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseUiModel
import uz.myid.android.sdk.ObjectWrapper

/**
 * Used when no code is passed; since it is neither 0 nor 1, it maps to SERVER_ERROR and yields the
 * server-not-responding sheet.
 */
private const val DEFAULT_ERROR_CODE = 400

internal fun buildErrorBottomSheet(errorCode: Int = DEFAULT_ERROR_CODE, text: String? = null): ErrorBottomSheetModel {
    val errorType = errorCode.toErrorTypeModel()
    return when (errorType) {
        // Code 0 gives an info icon, a button to complete identification and a cancel button.
        ErrorTypeModel.NEED_IDENTIFICATION_ERROR -> {
            ErrorBottomSheetModel(
                icon = R.drawable.info,
                title = ObjectWrapper(R.string.asia_pay_need_identification_error_title),
                subtitle = ObjectWrapper(R.string.asia_pay_need_identification_error_subtitle),
                primaryButton = BaseUiModel.ComponentFactory.create(
                    textRes = R.string.asia_pay_complete_identification,
                ),
                secondaryButton = BaseUiModel.ComponentFactory.create(
                    textRes = R.string.common_cancel,
                ),
                errorType = errorType
            )
        }
        // Code 1 gives only a primary acknowledgement button, so secondaryButton keeps its null
        // default and the sheet has a single action.
        ErrorTypeModel.INTERNAL_CONTROL_CHECK_ERROR -> {
            ErrorBottomSheetModel(
                icon = R.drawable.error_circle,
                title = ObjectWrapper(R.string.asia_pay_transfer_blocked_due_to_internal_control_title),
                subtitle = ObjectWrapper(R.string.asia_pay_transfer_blocked_due_to_internal_control_subtitle),
                primaryButton = BaseUiModel.ComponentFactory.create(
                    textRes = R.string.common_well,
                ),
                errorType = errorType
            )
        }
        else -> {
            // Every other code lands here. A non-null text replaces the title, so
            // buildErrorBottomSheet(500, "Timeout") titles the sheet "Timeout", while the subtitle
            // and buttons stay fixed.
            ErrorBottomSheetModel(
                icon = R.drawable.error_circle,
                title = text?.let { ObjectWrapper(it) }
                    ?: ObjectWrapper(R.string.asia_pay_amount_input_server_not_responding_title),
                subtitle = ObjectWrapper(R.string.asia_pay_amount_input_server_not_responding_subtitle),
                primaryButton = BaseUiModel.ComponentFactory.create(
                    textRes = R.string.ui_load_state_error_message,
                ),
                secondaryButton = BaseUiModel.ComponentFactory.create(
                    textRes = R.string.common_later,
                ),
                errorType = ErrorTypeModel.SERVER_ERROR
            )
        }
    }
}
