/*
 * Wraps a fragment's Content composable as a two-argument function that skips its group when the
 * changed bits report no change and the composer allows skipping.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function2

class ContentLambda5(private val content: BaseDiFragment) :
        Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.Content(composer, 0)
        }
    }
}
