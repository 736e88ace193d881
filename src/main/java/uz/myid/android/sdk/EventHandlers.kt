/*
 * Groups six optional keyboard-action callbacks so they can be passed around and compared as one
 * value. Equality compares each callback by reference. Two instances built from the same lambda
 * objects are equal, while equivalent but separate lambdas are not. hashCode uses the same six
 * fields, so equal instances hash alike.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.text.KeyboardActionScope

class EventHandlers(
    val onAccountSelected: ((KeyboardActionScope) -> Unit)? = null,
    val onCardSelected: ((KeyboardActionScope) -> Unit)? = null,
    val onPhoneChanged: ((KeyboardActionScope) -> Unit)? = null,
    val onAmountChanged: ((KeyboardActionScope) -> Unit)? = null,
    val onSubmitClick: ((KeyboardActionScope) -> Unit)? = null,
    val onDismiss: ((KeyboardActionScope) -> Unit)? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventHandlers) return false
        return onAccountSelected === other.onAccountSelected &&
            onCardSelected === other.onCardSelected &&
            onPhoneChanged === other.onPhoneChanged &&
            onAmountChanged === other.onAmountChanged &&
            onSubmitClick === other.onSubmitClick &&
            onDismiss === other.onDismiss
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31, and a null callback contributes 0.
        var result = onAccountSelected?.hashCode() ?: 0
        result = 31 * result + (onCardSelected?.hashCode() ?: 0)
        result = 31 * result + (onPhoneChanged?.hashCode() ?: 0)
        result = 31 * result + (onAmountChanged?.hashCode() ?: 0)
        result = 31 * result + (onSubmitClick?.hashCode() ?: 0)
        result = 31 * result + (onDismiss?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Shared instance with all six callbacks null.
         */
        val DEFAULT = EventHandlers()
    }
}
