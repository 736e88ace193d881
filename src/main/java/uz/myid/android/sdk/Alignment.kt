/*
 * Declares alignment contracts that turn a content size and available space into an offset, in
 * Long and Int forms with or without a text direction, plus a set of preset bias alignments.
 */
package uz.myid.android.sdk

interface Alignment {
    fun align(size: Long, space: Long, layoutDirection: TextDirection3): Long
    interface IntAlignment {
        fun alignWith(size: Int, space: Int, layoutDirection: TextDirection3): Int
    }
    interface SimpleIntAlignment {
        fun alignSimple(size: Int, space: Int): Int
    }
    companion object {
        const val DEFAULT_ALIGNMENT_INDEX = 0
    }

    /**
     * In each two-argument preset the first bias follows the START/CENTER/END part of the name and
     * the second the TOP/CENTER/BOTTOM part, each taking -1, 0 or 1, so TOP_END is (1, -1) and
     * BOTTOM_START is (-1, 1).
     */
    object Alignments {
        val TOP_START: BiasAlignment = BiasAlignment(-1f, -1f)
        val TOP_CENTER: BiasAlignment = BiasAlignment(0f, -1f)
        val TOP_END: BiasAlignment = BiasAlignment(1f, -1f)
        val CENTER_START: BiasAlignment = BiasAlignment(-1f, 0f)
        val CENTER: BiasAlignment = BiasAlignment(0f, 0f)
        val CENTER_END: BiasAlignment = BiasAlignment(1f, 0f)
        val BOTTOM_START: BiasAlignment = BiasAlignment(-1f, 1f)
        val BOTTOM_CENTER: BiasAlignment = BiasAlignment(0f, 1f)
        val BOTTOM_END: BiasAlignment = BiasAlignment(1f, 1f)
        val HORIZONTAL_START: BiasAlignment.Vertical = BiasAlignment.Vertical(-1f)
        val HORIZONTAL_CENTER: BiasAlignment.Vertical = BiasAlignment.Vertical(0f)
        val HORIZONTAL_END: BiasAlignment.Vertical = BiasAlignment.Vertical(1f)
        val VERTICAL_TOP: BiasAlignment.Horizontal = BiasAlignment.Horizontal(-1f)
        val VERTICAL_CENTER: BiasAlignment.Horizontal = BiasAlignment.Horizontal(0f)
        val VERTICAL_BOTTOM: BiasAlignment.Horizontal = BiasAlignment.Horizontal(1f)
    }


}
