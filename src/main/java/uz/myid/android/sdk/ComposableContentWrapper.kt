/*
 * Lets a Compose state holding an optional composable lambda be invoked as one, running the
 * current lambda or nothing when it is null.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

internal class ComposableContentWrapper(
    private val content: State<((Composer, Int) -> Unit)?>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing has changed
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.value?.invoke(composer, 0)
        }
    }
}
