/*
 * Shows a number above a label as a composable item: the number uses the theme's number style and
 * primary color, the label sits 4 dp lower in label style and secondary color. Equality and hash
 * use both texts, and only objects of exactly this class can be equal.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class NumberPriorityItem (val wholeNumbers: UiText, val name: UiText) :
    ComposableContent {
    @Composable
    override fun Content(modifier: Modifier) {
        Column(modifier = modifier) {
            StyledText(
                wholeNumbers,
                androidx.compose.foundation.layout.h.c(Modifier, 1f),
                AppTheme.typography.numberStyle,
                AppTheme.colors.primaryText
            )
            StyledText(
                name,
                androidx.compose.foundation.layout.h.c(Modifier, 1f)
                    .padding(top = 4.dp),
                AppTheme.typography.labelStyle,
                AppTheme.colors.secondaryText
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares runtime classes, so null or a subclass instance is never equal.
        if (NumberPriorityItem::class.java != other?.javaClass) {
            return false
        }
        other as NumberPriorityItem
        return wholeNumbers == other.wholeNumbers &&
                name == other.name
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal items always share a hash.
        var result = wholeNumbers.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "NumberPriority(wholeNumbers=$wholeNumbers, name=$name, )"
    }
}
