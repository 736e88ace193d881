package uz.myid.android.sdk

import androidx.compose.runtime.Composable

// What the transfer promo sheet (TransferPromoScreens) and the UPT sender card (SenderDetailViews)
// call and no file holds, written from their uses.

/** The theme under the name that the transfer promo sheet reads it by. */
typealias MyIDTheme = AppTheme

/** The theme under the name that the UPT sender card reads it by. */
typealias AppT = AppTheme

/** A sheet that only closes and opens fully or not, as the promo sheet calls it. */
@Composable
fun BottomSheetContent(onDismiss: () -> Unit, skipPartiallyExpanded: Boolean, content: @Composable () -> Unit) =
    BottomSheetContent(onDismiss, skipPartiallyExpanded, false, true, true, content)
