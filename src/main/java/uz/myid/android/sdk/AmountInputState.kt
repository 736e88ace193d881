/*
 * Holds the display state of a money amount input field: text, currency, label and error
 * resources, enabled flag, font size, icon visibility and an optional cashback string. DefaultImpl
 * is the only subtype. The Factory companion builds one with fixed defaults through create, and
 * its copy extension derives updated states from an existing one.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

sealed class AmountInputState : IdentifiedItem2 {
    abstract val amount: String
    abstract val currency: String
    abstract val label: Int?
    abstract val placeholderText: String?
    abstract val errorMessage: Int?
    abstract val caption: Int?
    abstract val enabled: Boolean
    abstract val fontSize: TextUnit
    abstract val primaryIconVisible: Boolean
    abstract val isError: Boolean
    /**
     * Create always passes null here, so only the copy extension can set a cashback value.
     */
    abstract val cashback: String?

    data class DefaultImpl(
        override val id: String,
        override val amount: String,
        override val currency: String,
        override val caption: Int?,
        override val cashback: String?,
        override val enabled: Boolean,
        override val errorMessage: Int?,
        override val label: Int?,
        override val placeholderText: String?,
        override val isError: Boolean,
        override val fontSize: TextUnit,
        override val primaryIconVisible: Boolean,

        val secondaryIconVisible: Boolean,

        ) : AmountInputState()

    companion object Factory {

        // Currency defaults to UZS and enabled to true, but placeholderText has no default and
        // must be passed even when null. Font size is always 12.sp and callers cannot choose it.
        fun create(
            initialAmount: String,
            currency: String = "UZS",
            caption: Int? = null,
            isEnabled: Boolean = true,
            errorMessage: Int? = null,
            label: Int? = null,
            placeholderText: String?,
            isPrimaryIconVisible: Boolean = true,
            isSecondaryIconVisible: Boolean = false,
            isError: Boolean = false
        ): DefaultImpl {
            // Every state made by create gets this same id, and copy carries it over unchanged.
            val computedId = "unspecified"
            return DefaultImpl(
                id = computedId,
                amount = initialAmount,
                currency = currency,
                caption = caption,
                cashback = null,
                enabled = isEnabled,
                errorMessage = errorMessage,
                label = label,
                placeholderText = placeholderText,
                isError = isError,
                fontSize = 12.sp,
                primaryIconVisible = isPrimaryIconVisible,
                secondaryIconVisible = isSecondaryIconVisible
            )
        }

        // Keeps id, currency, enabled, label, placeholder, font size and primary icon from the
        // receiver and replaces the rest. Amount, isError and isSecondaryIconVisible have no
        // defaults, and the base type exposes no secondary icon flag to default from.
        fun AmountInputState.copy(
            amount: String,
            caption: Int? = this.caption,
            cashback: String? = this.cashback,
            errorMessage: Int? = this.errorMessage,
            isError: Boolean,
            isSecondaryIconVisible: Boolean
        ): DefaultImpl = DefaultImpl(
            id = id,
            amount = amount,
            currency = currency,
            caption = caption,
            cashback = cashback,
            enabled = enabled,
            errorMessage = errorMessage,
            label = label,
            placeholderText = placeholderText,
            isError = isError,
            fontSize = fontSize,
            primaryIconVisible = primaryIconVisible,
            secondaryIconVisible = isSecondaryIconVisible
        )
    }
}
