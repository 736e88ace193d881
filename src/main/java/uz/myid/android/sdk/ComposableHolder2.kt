/*
 * Holds one ComposableLambda, built when the object is first accessed, with ComposeContentLambda
 * as its body. On invoke, the body calls ClickGuard.Render with a modifier built from a 4f
 * argument. When the masked flags equal 2 and the composer is skipping, it skips to the group end
 * instead.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function2

object ComposableHolder2 {
    val composableLambda: ComposableLambda

    init {
        val runtimeHolder = ComposeRuntimeHolder.instance

        composableLambda = ComposableLambda(
            key = 1773354473,
            block = ComposeContentLambda,
            tracked = false
        )
    }

    // Using an object for the anonymous lambda block
    object ComposeContentLambda : Lambda(2), Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, flags: Int) {
            when {
                (flags and 11) != 2 || !composer.isSkipping -> {
                    ClickGuard.Render(
                        androidx.compose.foundation.layout.h.d(androidx.compose.ui.d.a.b, 4f),
                        composer
                    )
                }
                else -> {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
