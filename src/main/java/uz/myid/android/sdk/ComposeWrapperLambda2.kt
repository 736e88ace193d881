/*
 * Restart lambda that calls EditorView again with the captured content and enabled flag.
 */
package uz.myid.android.sdk

import kotlin.Unit

// Restart lambda that recomposes the editor view
class ComposeWrapperLambda2(
    private val content: EditorHolder,
    private val enabled: Boolean,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored, and bit 0 of changed is forced on, so 4 becomes 5 before
        // spreadBits.
        val buildFlags = SdkHelpers.spreadBits(changed or 1)
        EditorComposables.EditorView(content, enabled, composer, buildFlags)
    }
}
