/*
 * Shows a full-screen overlay with a card image hint, drawn over a light or dark background chosen
 * from the system night mode. Below the image, text explains where the expiration date is and that
 * either side of the card will do. The close icon and the bottom button both call onClose, so the
 * caller decides how the overlay is dismissed. The outer box swallows taps, so content behind it
 * cannot be pressed while the overlay is shown.
 */
package uz.myid.android.sdk

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun CardPhotoScreen(
    widthPx: Long,
    heightPx: Long,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            // Consumes taps so they do not reach the content underneath.
            .composed {
                // A null indication shows no ripple, and remember keeps one interaction source
                // across recompositions.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                )
            }
    ) {
        // Masking uiMode leaves only the night bits, so UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED both fall through to the light image.
        val imageRes = if ((LocalConfiguration.current.uiMode
                    and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        ) R.drawable.stories_dark
        else R.drawable.stories_light
        // The background is drawn first so the column sits on top of it, and Crop fills the box,
        // clipping edges when aspect ratios differ.
        Icon(
            icon = IconValue(imageRes),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier.fillMaxSize().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // widthPx and heightPx pass straight through unchanged, and the image is centred
            // horizontally.
            CardImageHost(
                XSize = widthPx,
                YSize = heightPx,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            IconButton(
                variant = IconValue(
                    R.drawable.close,
                ),
                size = SizeToken.SmallSize,
                onClick = onClose,
            )

            Spacer(Modifier.height(8.dp))
            StyledText(
                text = R.string.expiration_date_is_indicated_under_card,
                style = ButtonStyles.default.body,
            )
            StyledText(
                text = R.string.can_be_front_or_back,
                style = ButtonStyles.default.caption,
                color = ButtonStyles.colors.textSecondary,
            )
            // A weighted spacer takes all leftover height, which pushes the action button to the
            // bottom; spacedBy still adds 16.dp on each side of it.
            Spacer(Modifier.weight(1f))
            ActionButton(
                text = R.string.second_device_new_device_secondary_button,
                style = ButtonStyle.PrimaryStyle,
                size = SizeToken.LargeSize,
                modifier = Modifier.fillMaxWidth(),
                onClick = onClose
            )
        }
    }
}
