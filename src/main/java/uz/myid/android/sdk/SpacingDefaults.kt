/*
 * Shared padding of zero on every side, for layouts needing no spacing.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

val ZERO_SPACING: PaddingValues = PaddingValues(0.dp, 0.dp)
