/*
 * Wraps the content arguments in a function object that forwards them to ContentComposable when it
 * is invoked with a composer.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

internal class ContentWrapper(
    private val state: ContentState,
    private val onChange: (ChequeEvent) -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * The Int parameter is ignored. The stored changed flags get bit 1 set before going through
     * spreadBits, so 0 becomes spreadBits(1).
     */
    override fun invoke(composer: Composer, currentComposer: Int) {
        ContentComposable(
            state = state,
            onChange = onChange,
            modifier = modifier,
            composer = composer,
            currentProvider = spreadBits(changedFlags or 1),
            defaultFlags = defaultFlags
        )
    }
}
