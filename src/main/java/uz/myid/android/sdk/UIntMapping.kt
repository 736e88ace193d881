/*
 * Function object that turns a layout size into a vertical-only offset by mapping its height.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class UIntMapping(val mapper: (Int) -> Int) : (IntSize) -> IntOffset {

    override fun invoke(size: IntSize): IntOffset {
        return IntOffset(0, mapper(size.height))
    }
}
