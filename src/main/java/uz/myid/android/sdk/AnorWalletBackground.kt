/*
 * Provides an InstallmentBrush that paints a linear gradient from the cordovan500 color resource
 * to cordovan300.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import uz.anormobile.retail.R

data object AnorWalletBg : InstallmentBrush {

    @Composable
    override fun brush(): Brush {
        // With no start or end offsets given, Compose runs the gradient from the top-left corner
        // to the bottom-right corner of the drawn area.
        return Brush.linearGradient(
            colors = listOf(
                colorResource(R.color.cordovan500),
                colorResource(R.color.cordovan300),
            ),
        )
    }
}
