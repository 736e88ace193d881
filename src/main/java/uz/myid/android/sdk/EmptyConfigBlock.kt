package uz.myid.android.sdk

// Configuration block that leaves the builder unchanged.
object EmptyConfigBlock: Function1<ImageRequest.ImageRequestBuilder, Unit> {
    /**
     * Intentionally does nothing; used where a configuration block is required but no options
     * apply.
     */
    override fun invoke(builder: ImageRequest.ImageRequestBuilder) {
    }
}
