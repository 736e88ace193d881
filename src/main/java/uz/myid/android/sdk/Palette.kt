/*
 * Supplies default selection colors: blue for handles and the same blue at 40% alpha for the
 * background.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The lambda runs only when first read, so highlight is set by then even though it is declared
 * below.
 */
public val highlightLazy: ProvidableCompositionLocal<SelectionColors> = staticCompositionLocalOf { highlight }

public val highlight: SelectionColors = Color(0xFF4286F4).let { SelectionColors(it, it.copy(alpha = 0.4f)) }
