/*
 * A predicate over bottom-sheet values that returns true for every input, so no value is ever
 * rejected.
 */
package uz.myid.android.sdk

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
internal object AlwaysTrueFilter : (SheetValue) -> Boolean {
    override fun invoke(value: SheetValue): Boolean {
        return true
    }
}
