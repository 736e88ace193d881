/*
 * Describes the state of a credit contact number input, each case naming an optional string
 * resource to show as the caption, where null means no caption.
 */
package uz.myid.android.sdk

import androidx.annotation.StringRes
import uz.anormobile.retail.R

sealed class CreditContactInputError {

    @get:StringRes
    abstract val errorText: Int?

    data object LengthError : CreditContactInputError() {
        override val errorText: Int? = R.string.credit_contact_input_caption_incorrect_format
    }

    data object OwnNumberError : CreditContactInputError() {
        override val errorText: Int? = R.string.credit_contact_input_caption_enter_other_number
    }

    data object NoError : CreditContactInputError() {
        override val errorText: Int?
            get() = null
    }

    /**
     * The duplicate state can exist without a caption: errorText is null when isShowErrorText is
     * false, so the state is kept but no resource is returned.
     */
    data class DuplicateError(val isShowErrorText: Boolean) : CreditContactInputError() {
        override val errorText: Int?
            get() = if (isShowErrorText) R.string.credit_contact_input_caption_enter_different_number
                                                   else null
    }
}
