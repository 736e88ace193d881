/*
 * Styles error sheets, with each ErrorType supplying an icon plus icon, title and description
 * colours read from composable theme calls. Unknown keeps the info icon and the default colours.
 * ServerError swaps in the error icon and error colours for icon and title, while its description
 * stays textPrimary.
 */
package uz.gallenex.feature.upt.sending.input.model

import androidx.compose.runtime.Composable
import uz.anormobile.retail.R
import uz.myid.android.sdk.IconValue
import uz.myid.android.sdk.appColors

sealed class ErrorType {
    internal open val icon: IconValue
        get() = IconValue(R.drawable.info)

    @Composable
    open fun getIconColor() = appColors().iconInfo

    @Composable
    open fun getTitleColor() = appColors().textPrimary

    @Composable
    open fun getDescriptionColor() = appColors().textPrimary

    data object Unknown : ErrorType()

    data object ServerError : ErrorType() {
        override val icon: IconValue
            get() = IconValue(R.drawable.error_circle)

        @Composable
        override fun getIconColor() = appColors().iconError

        @Composable
        override fun getTitleColor() = appColors().textError
    }
}
