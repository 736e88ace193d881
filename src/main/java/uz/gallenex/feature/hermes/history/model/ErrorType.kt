/*
 * Sealed error kinds that pick the icon and colors for an error sheet. The base class gives an
 * info icon and the scheme's plain icon and text colors. ServerError switches to an error-circle
 * icon and a red icon and title, but keeps the default description color. The color getters are
 * composable, so they must be called during composition.
 */
package uz.gallenex.feature.hermes.history.model

import androidx.compose.runtime.Composable
import uz.anormobile.retail.R
import uz.myid.android.sdk.IconValue
import uz.myid.android.sdk.myIdColorScheme

sealed class ErrorType {

    internal open fun getIcon(): IconValue {
        return IconValue(R.drawable.info)
    }

    @Composable
    open fun getIconColor(): Long {
        return myIdColorScheme().iconColor
    }

    @Composable
    open fun getTitleColor(): Long {
        return myIdColorScheme().textColor
    }

    @Composable
    open fun getDescriptionColor(): Long {
        return myIdColorScheme().textColor
    }

    /**
     * Server error type.
     */
    internal data object ServerError : ErrorType() {

        override fun getIcon(): IconValue {
            return IconValue(R.drawable.error_circle)
        }

        @Composable
        override fun getIconColor(): Long {
            return myIdColorScheme().decorationRed
        }

        @Composable
        override fun getTitleColor(): Long {
            return myIdColorScheme().decorationRed
        }
    }


    /**
     * Takes every default from the base class.
     */
    data object Unknown : ErrorType()
}
