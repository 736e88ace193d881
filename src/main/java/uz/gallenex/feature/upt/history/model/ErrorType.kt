/*
 * Error kinds supply the icon and the icon, title and description colors for an error display. The
 * base class gives an info icon and theme colors. Unknown keeps every default, and ServerError
 * swaps in an error-circle icon and a fixed red.
 */
package uz.gallenex.feature.upt.history.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import uz.anormobile.retail.R
import uz.myid.android.sdk.AppTheme
import uz.myid.android.sdk.IconValue

internal sealed class ErrorType {

    @Composable
    open fun getIconColor(): Color = AppTheme.colors.danger

    @Composable
    open fun getTitleColor(): Color = AppTheme.colors.textPrimary

    @Composable
    open fun getDescriptionColor(): Color = AppTheme.colors.textPrimary

    internal open fun getIcon(): IconValue = IconValue(R.drawable.info)

    data object Unknown : ErrorType()

    data object ServerError : ErrorType() {
        // Icon and title share the same color
        @Composable
        override fun getIconColor(): Color = Color(0xFFE33438)

        @Composable
        override fun getTitleColor(): Color = Color(0xFFE33438)

        // The description color is not overridden, so it stays the theme's primary text color.
        override fun getIcon(): IconValue = IconValue(R.drawable.error_circle)
    }
}
