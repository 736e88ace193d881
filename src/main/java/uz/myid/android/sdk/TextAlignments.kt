package uz.myid.android.sdk

import android.text.Layout

object TextAlignments {
    val alignLeft: Layout.Alignment
    val alignRight: Layout.Alignment
    
    /**
     * Both fields stay ALIGN_NORMAL unless a constant with that exact name exists in
     * Layout.Alignment.
     */
    init {
        // Looked up by name; falls back to ALIGN_NORMAL when a constant is absent.
        var left = Layout.Alignment.ALIGN_NORMAL
        var right = Layout.Alignment.ALIGN_NORMAL
        Layout.Alignment.values().forEach { align ->
            when (align.name) {
                "ALIGN_LEFT" -> left = align
                "ALIGN_RIGHT" -> right = align
            }
        }
        alignLeft = left
        alignRight = right
    }
}
