/*
 * Renders a country picker as a CountryTextField with a fixed label and placeholder. Taps reach
 * the caller only when the field is enabled.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import uz.anormobile.retail.R

/**
 * enabled defaults to false, so callers must pass true before onClick can ever fire.
 */
@Composable
internal fun CountrySelectField(
    value: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
) {
    // Clicks are only forwarded while the field is enabled
    val onFieldClick = remember(enabled, onClick) { { if (enabled) onClick() } }
    CountryTextField(
        text = value,
        labelRes = R.string.upt_receiver_country,
        placeHolderRes = R.string.upt_select_country,
        modifier = modifier,
        onClick = onFieldClick,
        enabled = enabled
    )
}
