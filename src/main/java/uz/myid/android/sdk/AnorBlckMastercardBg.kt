package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import uz.anormobile.retail.R

data object AnorBlckMastercardBg : InstallmentBrush {

    @Composable
    override fun brush(): Brush {
        val list = listOf(
            colorResource(R.color.anor_black_mastercard_1),
            colorResource(R.color.anor_black_mastercard_2)
        )
        // Two fixed colours from resources, drawn from the top left corner to the bottom right one.
        return Brush.linearGradient(list, Offset.Zero, Offset.Infinite)
    }
}
