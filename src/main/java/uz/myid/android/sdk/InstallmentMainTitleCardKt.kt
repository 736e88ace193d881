/*
 * Composes a full-width title row. On the left, a fixed 24dp icon, a 4dp gap and the installment
 * title text share the weighted part of the row. On the right sits an optional 24dp icon supplied
 * by the caller.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun InstallmentMainTitleCard(
    modifier: Modifier = Modifier,
    icon: IconValue? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets this group take all the width the trailing icon leaves, which pushes
        // that icon to the right edge.
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                value = IconValue(defaultRes = R.drawable.ic_gallenex),
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            StyledText(
                R.string.installment_main_title_card,
                style = LocalTypography.current.headingLarge,
                color = LocalColors.current.text.primary()
            )
        }
        // With a null icon nothing is drawn here, and the title group fills the whole row.
        icon?.let {
            Icon(
                value = it,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
