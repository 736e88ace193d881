/*
 * A feature flag with a fixed id and a default value of false. Installing it adds the given
 * handler to the client's pipeline in the Handling phase.
 */
package uz.myid.android.sdk

class LocalSourceCardOrderingFlag : FeatureFlag, FlagInstaller<Function2<Any?, Any?, Any?>> {

    override val id = "enable_local_source_in_card_ordering"

    override fun install(
        client: NetworkClient,
        handler: Function2<Any?, Any?, Any?>
    ) {
        client.pipeline.intercept(PipelinePhases.Handling, HandlerInterceptor(handler, null))
    }

    /**
     * A new BooleanFlagValue(false) is built on every read.
     */
    override val item: FeatureFlagValue
        get() = BooleanFlagValue(false)

    companion object {
        @JvmField
        val INSTANCE = LocalSourceCardOrderingFlag()
        @JvmField
        val ALTERNATE_INSTANCE = LocalSourceCardOrderingFlag()
    }
}
