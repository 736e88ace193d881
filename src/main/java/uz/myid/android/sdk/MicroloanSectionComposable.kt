/*
 * Draws one section as a padded column that shows each of its rows as a TableText line.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.microloan.send.application.data.model.SectionItem

internal object MicroloanSectionComposable {
    @Composable
    fun SectionContent(section: SectionItem) {
        // The clip gives the surface background the theme's small shape, because the background
        // itself is drawn as a plain rectangle; the padding sits inside that shape.
        Column(
            modifier = Modifier
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.surface, shape = RectangleShape)
                .padding(vertical = 6.dp, horizontal = 16.dp)
        ) {
            // Rows render in list order, each with 6dp of vertical spacing, so an empty section
            // leaves only the padded surface.
            section.rows.forEach {
                TableText(
                    tableRow = it,
                    modifier = Modifier.padding(vertical = 6.dp, horizontal = 0.dp)
                )
            }
        }
    }
}
