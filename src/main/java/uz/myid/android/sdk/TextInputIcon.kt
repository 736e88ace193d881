/*
 * Defines the icons that can sit at the end of a text input: a Clear icon that empties the text
 * and a Custom icon with its own image and click action. Both forward to the shared Icon
 * composable. Icon draws a tinted 24dp image, centred in a box as tall as the outlined field, and
 * adds a ripple click only in some cases.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

sealed class TextInputIcon {

    data object Clear : TextInputIcon() {
        override val isEnabled: Boolean = true

        @Composable
        override fun drawInput(
            hasInputtedChars: Boolean,
            hasError: Boolean,
            onValueChange: (String) -> Unit,
        ) {
            // Clicking reports an empty string to the field's owner.
            val onClick = { onValueChange("") }

            val value = IconValue(R.drawable.clear)

            // With text entered and no error, Icon receives hasError true and isEnabled false, so
            // the clear click is attached and enabled.
            Icon(
                value = value,
                hasError = hasInputtedChars,
                isEnabled = hasError,
                onClick = onClick,
            )
        }

    }

    class Custom(
        val value: IconValue,
        val enabled: Boolean,
        val onClick: () -> Unit,
    ) : TextInputIcon() {

        override val isEnabled: Boolean
            get() = enabled

        @Composable
        override fun drawInput(
            hasInputtedChars: Boolean,
            hasError: Boolean,
            onValueChange: (String) -> Unit,
        ) = Icon(
            value = value,
            hasError = hasInputtedChars,
            isEnabled = hasError,
            onClick = onClick,
        )

        /**
         * Compares the image, the click lambda and the flag. Lambdas compare by identity, so two
         * Customs built with separate lambda instances are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Custom

            if (value != other.value) return false
            if (onClick != other.onClick) return false
            return enabled == other.enabled
        }

        /**
         * Combines the same three fields as equals, so equal instances hash alike.
         */
        override fun hashCode(): Int {
            var result = value.hashCode()
            result = 31 * result + onClick.hashCode()
            result = 31 * result + enabled.hashCode()
            return result
        }

        override fun toString(): String = "Custom(value=$value, enabled=$enabled, onClick=$onClick)"

    }

    abstract val isEnabled: Boolean

    @Composable
    abstract fun drawInput(
        hasInputtedChars: Boolean,
        hasError: Boolean,
        onValueChange: (String) -> Unit,
    )

    @Composable
    fun Icon(
        value: IconValue,
        hasError: Boolean,
        isEnabled: Boolean,
        onClick: () -> Unit,
    ) {

        // The click is attached only when isEnabled is false, and it then works only while
        // hasError is true. Otherwise the box gets no click handling.
        val clickableModifier = if (!isEnabled) {
            // remember keeps one interaction source across recompositions.
            val interactionSource = remember { MutableInteractionSource() }

            // An unbounded ripple, so pressing shows it around the icon.
            val indication = ripple(bounded = false)

            Modifier.clickable(
                indication = indication,
                interactionSource = interactionSource,
                enabled = hasError,
                onClick = onClick
            )
        } else Modifier

        // The minimum height matches the outlined text field, so the icon centres vertically
        // beside the input.
        val modifier = Modifier.defaultMinSize(minHeight = OutlinedTextFieldDefaults.MinHeight).padding(start = 8.dp)
            .then(clickableModifier)

        Box(modifier, Alignment.Center) {
            IconImage(
                value,
                Modifier.size(24.dp),
                tint = themeColors().inputIconTint,
            )
        }

    }

}
