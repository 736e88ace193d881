/*
 * Compose button drawing a 40 by 40 dp box with a save icon. When saved is true it shows the saved
 * icon in the active icon colour, otherwise the save icon in the inactive colour. Clicking passes
 * this button's index to onClick.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun saveButton(
    modifier: Modifier = Modifier,
    saved: Boolean = false,
    index: Int = 0,
    onClick: (Int) -> Unit = {},
) {
    val iconResId = if (saved) R.drawable.saved else R.drawable.save
    val color = if (saved) {
        MaterialTheme.colors.activeIcon
    } else {
        MaterialTheme.colors.inactiveIcon
    }
    // remember keyed on index and onClick keeps one click lambda across recompositions and
    // replaces it only when either key changes.
    Box(
        modifier = modifier
            .width(40.dp)
            .height(40.dp)
            .clickable(onClick = remember(index, onClick) { { onClick(index) } }),
    ) {
        HeadingText(
            modifier = Modifier.fillMaxSize(),
            model = HeadingTextModel(
                icon = iconResId,
            ),
            color = color,
        )
    }
}
