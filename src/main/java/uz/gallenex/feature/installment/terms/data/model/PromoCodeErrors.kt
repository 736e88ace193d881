/*
 * Maps numeric promo code error codes to string resources, so a code can be turned into a
 * localized message. The companion valueOf accepts a possibly missing code and always returns an
 * entry.
 */
package uz.gallenex.feature.installment.terms.data.model

import androidx.annotation.StringRes
import uz.anormobile.retail.R

internal enum class PromoCodeErrors(
    val code: Int,
    @StringRes
    val resId: Int
) {
    /**
     * Code 1 doubles as the fallback for any null or unlisted code.
     */
    UNKNOWN_ERROR(
        code = 1,
        resId = R.string.installment_terms_unknown_promo_code_error
    ),
    INVALID_PROMO_CODE(
        code = 40001,
        resId = R.string.installment_terms_invalid_promo_code_error
    ),
    EXPIRED_PROMO_CODE(
        code = 40002,
        resId = R.string.installment_terms_expired_promo_code_error
    ),
    ALREADY_USED_PROMO_CODE(
        code = 40003,
        resId = R.string.installment_terms_already_used_promo_code_error
    ),
    CANNOT_BE_DELETED_PROMO_CODE(
        code = 40004,
        resId = R.string.installment_terms_cannot_be_deleted_promo_code_error
    ),
    NOT_ACTIVATED_PROMO_CODE(
        code = 40005,
        resId = R.string.installment_terms_not_activated_promo_code_error
    ),
    ALREADY_ACTIVATED_PROMO_CODE(
        code = 40006,
        resId = R.string.installment_terms_already_activated_promo_code_error
    );

    companion object {
        // Falls back to UNKNOWN_ERROR when the code is null or matches no entry.
        fun valueOf(codeValue: Int?): PromoCodeErrors {
            // Scans entries in declaration order, so on a duplicate code the first entry wins. For
            // example, 40002 gives EXPIRED_PROMO_CODE, and 99999 falls through to UNKNOWN_ERROR.
            return entries.firstOrNull {
                codeValue != null && it.code == codeValue
            } ?: UNKNOWN_ERROR
        }
    }
}
