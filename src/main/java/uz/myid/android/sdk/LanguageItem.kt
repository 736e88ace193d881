/*
 * Draws one tappable language row: a flag image followed by the language's localized name. The row
 * is full width with rounded corners and passes its LanguageModel to onClick.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.base.select.language.api.args.LanguageModel

@Composable
internal fun LanguageItem(
    languageModel: LanguageModel,
    onClick: (LanguageModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before clickable, so the ripple stays inside the 12dp corners. Padding comes
    // after it, so the 16dp inset is tappable too. The 48dp minimum height keeps a usable touch
    // target.
    Row(
        modifier = modifier
            .sizeIn(minHeight = 48.dp)
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(12.dp)
            )
            .clickable { onClick(languageModel) }
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The flag has a fixed 22 by 16dp size and a null content description, so screen readers
        // skip it and use the text.
        Image(
            painterResource(languageModel.flagResId),
            null,
            Modifier.size(
                width = 22.dp,
                height = 16.dp
            ),
        )
        // The name comes from a string resource, so it follows the current locale.
        Text(
            text = stringResource(languageModel.nameResId),
            style = MaterialTheme.appTextStyle.semibold14,
        )
    }
}
