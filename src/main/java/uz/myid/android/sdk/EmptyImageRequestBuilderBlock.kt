/*
 * A no-op block that leaves a Glide request builder unchanged.
 */
package uz.myid.android.sdk

import com.bumptech.glide.RequestBuilder
import kotlin.Unit

object EmptyImageRequestBuilderBlock : Lambda(1), Function1<RequestBuilder<*>, Unit> {
    override fun invoke(p1: RequestBuilder<*>) { }
}
