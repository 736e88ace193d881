/*
 * Composable that stacks the section's rows vertically as BlockCardContent cards, each with 3 dp
 * vertical padding. Every card is built from a new PropertyRowsSection of consecutive rows and
 * gets the same setState callback.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Splits the rows into blocks of seven and shows each block as its own card.
 */
@Composable
fun renderChunkedRows(
    propertyRowsSection: PropertyRowsSection,
    setState: (Any?) -> Unit,
) {
    // chunked keeps the row order and puts the remainder in the last chunk: 16 rows give chunks of
    // 7, 7 and 2, and no rows give no cards.
    val sections = propertyRowsSection.rows.chunked(7)

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Column(modifier = Modifier.align(Alignment.TopCenter)) {

            sections.forEach { chunkedRows ->
                BlockCardContent(PropertyRowsSection(chunkedRows),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 3.dp),
                    setState)
            }
        }
    }
}
