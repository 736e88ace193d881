package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import uz.anormobile.retail.R

data object AnorBlckMastercardBg : InstallmentBrush {

    @Composable
    override fun brush(): GradientBrush {
        val list = listOf(
            colorResource(R.color.anor_black_mastercard_1),
            colorResource(R.color.anor_black_mastercard_2)
        )
        // Two fixed colours from resources; the other numbers are passed as given and their
        // meaning is set by GradientBrush.
        return GradientBrush(list, 0L, 9187343241974906880L, 0)
    }
}
