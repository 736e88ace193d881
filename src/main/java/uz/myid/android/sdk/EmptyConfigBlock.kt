package uz.myid.android.sdk

import coil.request.ImageRequest

// Configuration block that leaves the builder unchanged.
object EmptyConfigBlock: Function1<ImageRequest.Builder, Unit> {
    /**
     * Intentionally does nothing; used where a configuration block is required but no options
     * apply.
     */
    override fun invoke(builder: ImageRequest.Builder) {
    }
}
