/*
 * Builds the bottom sheet model for a server error, showing the given message with a close button.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.sending.input.model.ErrorBottomSheetModel
import uz.gallenex.feature.hermes.sending.input.model.ErrorType
import uz.anormobile.retail.R

object ErrorBottomSheetFactory {
    /**
     * Exposed as a static method so Java callers need no INSTANCE field.
     */
    @JvmStatic
    fun createServerErrorModel(message: String): ErrorBottomSheetModel {
        return ErrorBottomSheetModel(
            type = ErrorType.ServerError,
            text = message,
            buttonTextRes = R.string.common_close
        )
    }
}
