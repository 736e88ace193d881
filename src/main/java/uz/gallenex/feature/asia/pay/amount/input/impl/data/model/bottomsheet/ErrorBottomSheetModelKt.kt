/*
 * Builds the error bottom sheet model and the two default button models from string resources.
 */
@file:JvmName("ErrorBottomSheetModelKt")

package uz.gallenex.feature.asia.pay.amount.input.impl.data.model.bottomsheet

import uz.myid.android.sdk.BaseUiModel
import uz.myid.android.sdk.ObjectWrapper

/**
 * A null text falls back to the server-not-responding title resource; any other text is wrapped
 * and shown as given.
 */
internal fun buildErrorBottomSheet(text: String? = null) = ErrorBottomSheetModel(
    title = text?.let { ObjectWrapper.text(it) }
        ?: ObjectWrapper.res(uz.anormobile.retail.R.string.asia_pay_amount_input_server_not_responding_title)
)

/**
 * Used as the default primary button of ErrorBottomSheetModel.
 */
internal fun primaryButtonModel() =
    BaseUiModel.text(
        value = uz.anormobile.retail.R.string.ui_load_state_error_message
    )

/**
 * Used as the default secondary button of ErrorBottomSheetModel.
 */
internal fun secondaryButtonModel() =
    BaseUiModel.text(
        value = uz.anormobile.retail.R.string.common_later
    )
