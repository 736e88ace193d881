/*
 * Returns the given modifier's k applied to a new AppendedSemanticsElement built from the merge
 * flag and the property block. The file also holds a shared AtomicInteger that starts at 0.
 */
package uz.myid.android.sdk

import androidx.compose.ui.semantics.AppendedSemanticsElement

import java.util.concurrent.atomic.AtomicInteger

val idCounter = AtomicInteger(0)

fun appendSemantics(
    modifier: androidx.compose.ui.d,
    mergeDescendants: Boolean,
    properties: SemanticsScope.() -> Unit
): androidx.compose.ui.d {
    return modifier.k(
            AppendedSemanticsElement(
                mergeDescendants,
                properties
            )
        )
}
