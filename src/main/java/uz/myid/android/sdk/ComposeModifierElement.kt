/*
 * Wraps a result callback as a single Compose modifier element. A ready listener registered on it
 * is handed straight to that callback.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class ComposeModifierElement(
    private val content: ResultCallback,
) : ReadyListenerModifier {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = operation(initial, this)

    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean = Utils.matches(this, predicate)

    override fun then(other: Modifier): Modifier = ModifierDefaults.then(this, other)

    override fun onReady(listener: ReadyListener) {
        content.onResult(listener)
    }
}
