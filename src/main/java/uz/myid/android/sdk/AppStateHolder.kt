/*
 * Keeps one shared UiState in an AtomicReference, starting at UiState.Default, so threads can read
 * and swap it atomically.
 */
package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicReference

object AppStateHolder {
    @JvmField
    val state = AtomicReference<UiState>(UiState.Default)
}
