package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The title part of a page header (see [Header]): a heading, or a heading under the step count. */
sealed interface PageHeaderType {

    @Composable
    fun render(modifier: Modifier)

    class HeadingHeader(val title: TextResource) : PageHeaderType {
        constructor(@StringRes title: Int) : this(TextResource(title))

        @Composable
        override fun render(modifier: Modifier) =
            AppText(stringResource(title.resId, *title.formatArgs), modifier, AppTheme.typography.title)
    }

    /** The heading of step [currentStep] of [totalSteps]. */
    class StepperHeading(val totalSteps: Int, val currentStep: Int, val title: TextResource) : PageHeaderType {

        @Composable
        override fun render(modifier: Modifier) = Column(modifier) {
            AppText(
                "$currentStep/$totalSteps",
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary,
            )
            AppText(stringResource(title.resId, *title.formatArgs), style = AppTheme.typography.title)
        }
    }

    /** A search field in the header: the query, its hint and a trailing icon (see [SearchFieldInput]). */
    class SearchField(
        val value: String,
        val onValueChange: (String) -> Unit,
        @StringRes val hint: Int,
        val trailingIcon: TextFieldIcons.Custom?,
    ) : PageHeaderType {
        @Composable
        override fun render(modifier: Modifier) = SearchFieldInput(value, onValueChange, hint, trailingIcon, modifier)
    }
}

enum class IconButtonSize { Regular }

enum class IconButtonStyle { Plain }

/** A header's icon button: the icon alone, with no background. */
@Composable
fun IconButton(icon: IconValue, size: IconButtonSize, style: IconButtonStyle, onClick: () -> Unit) =
    androidx.compose.material3.IconButton(onClick = onClick) {
        IconImage(icon, Modifier.size(24.dp), AppTheme.colors.textPrimary)
    }
