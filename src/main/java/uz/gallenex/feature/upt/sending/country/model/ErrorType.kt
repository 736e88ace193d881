/*
 * Gives each kind of error sheet its icon and colours. Identification and UserIsBlocked keep the
 * base info icon, info icon colour and text colours. Both server kinds swap in the error circle
 * icon and use the error colour for icon and title. Descriptions keep the text colour in every
 * kind.
 */
package uz.gallenex.feature.upt.sending.country.model

import androidx.compose.runtime.Composable
import uz.anormobile.retail.R
import uz.myid.android.sdk.IconValue
import uz.myid.android.sdk.colorData

sealed class ErrorType {
    internal open val icon: IconValue
        get() = IconValue(R.drawable.info)

    /**
     * These colour getters are composable, so they can only be read during composition.
     */
    open val iconColor: Long @Composable get() = colorData().infoIconColor
    open val titleColor: Long @Composable get() = colorData().textColor
    open val descriptionColor: Long @Composable get() = colorData().textColor

    object Identification : ErrorType()

    object UserIsBlocked : ErrorType()

    /**
     * Styled the same as ServerErrorDefault, and the description still uses the text colour.
     */
    object ServerError : ErrorType() {
        override val icon get() = IconValue(R.drawable.error_circle)
        override val iconColor: Long @Composable get() = colorData().errorColor
        override val titleColor: Long @Composable get() = colorData().errorColor
    }

    object ServerErrorDefault : ErrorType() {
        override val icon get() = IconValue(R.drawable.error_circle)
        override val iconColor: Long @Composable get() = colorData().errorColor
        override val titleColor: Long @Composable get() = colorData().errorColor
    }
}
