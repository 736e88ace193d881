package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/** An icon given by a drawable resource (the UI kit's name for [IconValue]'s resource form). */
typealias ResourceIcon = IconValue

/** The UI kit list row's layouts. */
enum class ListItemType { Default }

/** The UI kit list row's text styles. */
enum class ListItemStyle { Default, Regular, Secondary }

/** What a UI kit list row shows at its end. */
sealed interface ListItemTrailing {
    /** Nothing. */
    data object Default : ListItemTrailing

    /** An icon; [clickable] says whether it takes taps of its own (else the row's tap applies). */
    data class Icon(val icon: IconValue, val clickable: Boolean) : ListItemTrailing
}

/** A URL icon with an optional drawable shown while it loads or when it fails. */
fun gS1(defaultRes: Int? = null, url: String): IconValue = IconValue(url, defaultRes, null)

/**
 * The UI kit's list row: an icon, a label with an address line under it, the cashback percent
 * when there is one, and a trailing element. A tap anywhere on the row calls [onClick].
 */
@Composable
fun ListItem(
    type: ListItemType,
    style: ListItemStyle,
    label: Any,
    address: Any?,
    iconUrl: IconValue?,
    cashback: Double?,
    trailing: ListItemTrailing,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (iconUrl != null) {
            Image(painter = iconUrl.painter(), contentDescription = null, modifier = Modifier.size(40.dp))
            Spacer(Modifier.width(12.dp))
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = context.resolveText(label).toString(),
                style = if (style == ListItemStyle.Secondary) MaterialTheme.typography.bodyMedium else MaterialTheme.typography.bodyLarge,
            )
            if (address != null) {
                Text(text = context.resolveText(address).toString(), style = MaterialTheme.typography.bodySmall)
            }
        }
        if (cashback != null) {
            Text(text = "$cashback%", style = MaterialTheme.typography.labelMedium, modifier = Modifier.padding(horizontal = 8.dp))
        }
        if (trailing is ListItemTrailing.Icon) {
            val iconModifier = Modifier.size(24.dp)
            Image(
                painter = trailing.icon.painter(),
                contentDescription = null,
                modifier = if (trailing.clickable) iconModifier.clickable(onClick = onClick) else iconModifier,
            )
        }
    }
}
