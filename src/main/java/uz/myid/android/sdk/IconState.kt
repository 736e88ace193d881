/*
 * Describes an icon together with an enabled flag, and the custom variant compares by both values.
 */
package uz.myid.android.sdk

sealed interface IconState {
    val icon: IconValue
    val isEnabled: Boolean

    class CustomIconState(
        override val icon: IconValue,
        override val isEnabled: Boolean
    ) : IconState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomIconState) return false
            if (icon != other.icon) return false
            if (isEnabled != other.isEnabled) return false
            return true
        }

        /**
         * The hash adds the Boolean constants 1231 or 1237 to icon.hashCode() times 31. Equal
         * icons with different flags therefore differ by 6.
         */
        override fun hashCode(): Int = icon.hashCode() * 31 + (if (isEnabled) 1231 else 1237)

        override fun toString(): String = "Custom(icon=$icon, enabled=$isEnabled)"
    }
}
