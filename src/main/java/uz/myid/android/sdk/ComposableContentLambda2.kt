/*
 * Compose content that skips when unchanged and skippable, otherwise calls the host fragment's
 * ErrorContent with a null first argument.
 */
package uz.myid.android.sdk

class ComposableContentLambda2(private val host: MicroloanCardExpireFragment) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.isSkipping) {
            composer.skipToGroupEnd()
        } else {
            host.ErrorContent(null, composer, 64, 1)
        }
    }

}
