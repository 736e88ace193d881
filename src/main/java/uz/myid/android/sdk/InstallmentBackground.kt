/*
 * Supplies the installment background as a linear gradient between two color resources, which are
 * resolved during composition.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import uz.anormobile.retail.R

object InstallmentBackground : InstallmentBrush {
    @Composable
    override fun brush(): Brush {
        val start = colorResource(R.color.anor650)
        val end = colorResource(R.color.anor700)
        return Brush.linearGradient(listOf(start, end))
    }
    /**
     * Any InstallmentBackground counts as equal, so comparing by type is enough.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is InstallmentBackground -> false
        else -> true
    }
    /**
     * A constant hash keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = 1157102714
    override fun toString(): String = "AnorInstallmentBg"
}
