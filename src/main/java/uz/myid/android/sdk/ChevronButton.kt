/*
 * Draws a rounded button showing a caller-given drawable and a chevron-down icon side by side, and
 * calls onClick on tap. The Box gives the shape, background and click area, and the inner Row
 * places the icons 8dp apart.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun ChevronButton(
    icon: Int,
    onClick: () -> Unit
){
    // The background comes before the 44dp top padding, so it also fills that band. Clip and
    // clickable come after it, so taps only register below the band.
    Box(
        modifier = Modifier
            .background(
                color = AppTheme.colors.buttonBackground,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(top = 44.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable {
                 onClick.invoke() // вызываем переданный onClick
            },
        contentAlignment = Alignment.Center
    )  {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The extra start and top padding shift this icon right and down compared with the
            // chevron.
            IconImage(
                DrawableIcon(icon),
                Modifier.padding(start = 22.dp, top = 16.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            IconImage(
                DrawableIcon(R.drawable.ic_chevron_down),
                Modifier.size(20.dp),
                tint = AppTheme.colors.iconTint,
            )
        }
    }

}
