/*
 * Each invoke builds a fresh ConfigBuilder(0), applies the stored configure block to it and
 * returns it.
 */
package uz.myid.android.sdk

class ConfigureLambda(
    configure: NoOpBlockLambda,
) : Lambda(0), Function0<ConfigBuilder> {
    private val configure: Function1<ConfigBuilder, Unit> = configure

    override fun invoke(): ConfigBuilder =
        ConfigBuilder(0).also(configure)
}
