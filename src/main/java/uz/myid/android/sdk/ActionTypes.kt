package uz.myid.android.sdk

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

// What the transfer promo sheet (TransferPromoScreens) calls and no file holds, written from its uses.

/** The MyID theme that the promo sheet reads: the app's colours and text styles, Material's shapes. */
object MyIDTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = AppTheme.colors

    val typography: AppTextStyles
        @Composable @ReadOnlyComposable get() = AppTheme.typography

    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = MaterialTheme.shapes
}

/** A sheet that only closes and opens fully or not, as the promo sheet calls it. */
@Composable
fun BottomSheetContent(onDismiss: () -> Unit, skipPartiallyExpanded: Boolean, content: @Composable () -> Unit) =
    BottomSheetContent(onDismiss, skipPartiallyExpanded, false, true, true, content)
