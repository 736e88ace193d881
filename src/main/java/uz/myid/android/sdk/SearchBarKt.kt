/*
 * Shows a clickable search-field header with a back button, wrapped in AppTheme. The field's value
 * is empty, so only placeHolder is shown; taps on the field call onClick and the back button calls
 * onBackClick.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SearchBar(
    placeHolder: Any,
    onClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppTheme {
        // This local shadows the parameter, adding 16dp horizontal and 12dp vertical padding after
        // the caller's modifier.
        val modifier = modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)

        Footer(
            type = PageHeaderType.SearchField(
                value = "",
                style = SearchFieldStyle.Default,
                placeHolder = placeHolder,
                onClick = onClick,
                clickable = true
            ),
            modifier = modifier,
            leftIconButton = PageHeaderIconButton.BackPageHeaderIconButton(onBackClick)
        )
    }
}
