/*
 * Adapts a three-argument content callback, bound to a fixed scope, into a two-argument function.
 */
package uz.myid.android.sdk

class ComposeContentWrapper(
    val content: TripleArgCallback<ComposeTarget, ComposeHost, Int, Unit>,
    val scope: ComposeScope,
) : Function2<ComposeHost, Int, Unit> {

    override fun invoke(composer: ComposeHost, flags: Int) {
        // Content runs unless the low two flag bits are 2 and the composer is skipping.
        if ((flags and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            content.call(scope, composer, 0)
        }
    }
}
