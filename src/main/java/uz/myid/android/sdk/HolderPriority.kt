/*
 * Composable content that shows a holder value on one line. Below it sits a row with a name next
 * to a masked card number built from the last digits. The error flag switches all three parts to
 * the error colour scheme. Equality, the hash code and the string form are written out by hand
 * over all four fields, so two instances with the same values compare equal and can be used
 * interchangeably as keys.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class HolderPriority(val holder: Any, val name: String, val lastDigit: String, val error: Boolean) : ComposableContent {

    @Composable
    override fun Content(modifier: Modifier) {
        Column(modifier = modifier) {
            StyledText(
                text = holder,
                modifier = Modifier.fillMaxWidth(),
                style = appTypography().body1,
                color = if (error) appColors().onPrimary else appColors().onSurface
            )
            Row {
                StyledText(
                    text = name,
                    modifier = Modifier.padding(end = 2.dp),
                    style = appTypography().caption,
                    color = if (error) appColors().onPrimary else appColors().secondary
                )
                // The card number takes a whole colour set rather than a single colour, chosen by
                // the same error flag as the texts above.
                MaskedCardNumber(
                    CardItem2.create(
                        lastDigit,
                        if (error) ContentColors.ErrorContentColors else ContentColors.DefaultContentColors
                    )
                )
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as HolderPriority
        return holder == other.holder && name == other.name && lastDigit == other.lastDigit && error == other.error
    }

    override fun hashCode(): Int {
        // Because holder is typed Any, this field's contribution to equals and the hash depends on
        // the hashCode and equals of its actual runtime type.
        var result = holder.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + lastDigit.hashCode()
        // Fields are combined with the usual multiply-by-31 scheme, so equal objects give equal
        // hashes; Boolean.hashCode gives 1231 for true and 1237 for false.
        return 31 * result + error.hashCode()
    }

    override fun toString(): String {
        return "HolderPriority(holder=$holder, name=$name, lastDigit=$lastDigit, error=$error)"
    }
}
