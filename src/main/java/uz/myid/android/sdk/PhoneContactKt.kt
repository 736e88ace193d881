/*
 * Draws a contact card for a phone number in Compose. PhoneContactRow places the contact's image,
 * loaded by Coil, at the left of an 80dp row. Next to it are the formatted number with a +998
 * prefix and the contact name. Two ClickableIcon buttons follow, calling onClear and
 * onContactBtnClick. ClickableIcon is a 24dp circular tappable icon, tinted and rippled in the
 * theme's accent color.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import uz.anormobile.retail.R

/**
 * clip comes before clickable, so the unbounded ripple is drawn within the circular clip. The
 * interaction source is remembered so the same instance is kept across recompositions.
 */
@Composable
fun ClickableIcon(
    icon: IconValue,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(24.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = false, color = AppTheme.colors().accent()),
                onClick = onClick
            )
    ) {
        Icon(
            icon,
            modifier = Modifier.fillMaxSize(),
            tint = AppTheme.colors().accent()
        )
    }
}

@Composable
fun PhoneContactRow(
    item: ContactItem,
    phoneNumber: String,
    onClear: () -> Unit,
    onContactBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(AppTheme.colors().surface(), AppTheme.shapes().card)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = item.image,
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        // weight(1f) gives the text column whatever width is left after the 48dp image and the two
        // icons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Only a 9-character string of digits is split into groups of 2, 3, 2 and 2; for
            // example, 901234567 becomes "+998 90 123 45 67". Any other length, or a 9-character
            // string that is not all digits, is shown unchanged after the prefix.
            Text(
                text =
                    "+998 " + if (phoneNumber.length == 9) "$phoneNumber".replace(
                        "(\\d{2})(\\d{3})(\\d{2})(\\d{2})".toRegex(),
                        "$1 $2 $3 $4"
                    ) else phoneNumber,
                style = AppTheme.typography().title,
                color = AppTheme.colors().textPrimary()
            )
            Text(
                text = item.name,
                style = AppTheme.typography().body,
                color = AppTheme.colors().textSecondary()
            )
        }
        // The clear icon comes first, then a 12dp gap, then the contacts icon at the row's end.
        ClickableIcon(icon = IconValue(R.drawable.clear), onClear)
        Spacer(modifier = Modifier.width(12.dp))
        ClickableIcon(icon = IconValue(R.drawable.users_x), onContactBtnClick)
    }
}
