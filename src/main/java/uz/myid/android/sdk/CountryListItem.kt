/*
 * Draws a full-width clickable row with the name and, when the row is selected, a check icon at
 * its end.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One row of the country list: the country's name, marked when it is the selected one.
 */
@Composable
fun CountryListItem(
    name: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so a tap on the padding counts too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight of 1 gives the name all the width the icon leaves, which keeps the check at the
        // end.
        Text(text = name, modifier = Modifier.weight(1f))
        if (isSelected) {
            // It has no description, so screen readers do not announce the mark.
            Icon(imageVector = Icons.Filled.Check, contentDescription = null)
        }
    }
}
