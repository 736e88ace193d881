/*
 * Suspending extension that shows the aliased SheetState and returns once show completes.
 */
package uz.myid.android.sdk

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as Cancellable

@OptIn(ExperimentalMaterial3Api::class)
suspend fun Cancellable.awaitSheetState() {
    show()
}
