package uz.myid.android.sdk

import androidx.compose.ui.text.input.OffsetMapping

/**
 * Cursor mapping for [MaskFormatter]: an input character takes the next '#' slot of the mask, the
 * literals before it are skipped, and input past the mask's end maps one to one.
 */
class MaskOffsetMapping(private val formatter: MaskFormatter) : OffsetMapping {

    private fun isSlot(index: Int) = index >= formatter.mask.length || formatter.mask[index] == '#'

    override fun originalToTransformed(offset: Int): Int {
        var slots = 0
        var index = 0
        while (slots < offset) {
            if (isSlot(index)) slots++
            index++
        }
        return index
    }

    override fun transformedToOriginal(offset: Int): Int = (0 until offset).count { isSlot(it) }
}
