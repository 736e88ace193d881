package uz.myid.android.sdk

import kotlin.Unit

/**
 * Shared no-op builder block, used where an image request needs no extra configuration.
 */
object EmptyImageRequestBuilderBlock : Lambda(1), Function1<ImageRequestBuilder<*>, Unit> {
    override fun invoke(p1: ImageRequestBuilder<*>) { }
}
