/*
 * Holds immutable lists of interceptors, mappers, keyers, fetchers and decoders, paired with a
 * Class where type matching applies. The builder copies every list from an existing registry into
 * new mutable lists, so edits never touch the source registry.
 */
package uz.myid.android.sdk

internal class ComponentRegistry private constructor(
    val interceptors: List<Interceptor>,
    val mappers: List<Pair<Converter<*, *>, Class<*>>>,
    val keyers: List<Pair<Keyer<*>, Class<*>>>,
    val fetchers: List<Pair<Fetcher.Factory<*>, Class<*>>>,
    val decoders: List<Decoder.Factory>,
) {

    constructor() : this(
        interceptors = emptyList(),
        mappers = emptyList(),
        keyers = emptyList(),
        fetchers = emptyList(),
        decoders = emptyList()
    )

    /**
     * Lists keep insertion order and accept duplicates; keyers, decoders and interceptors change
     * only through the public lists.
     */
    class ComponentRegistryBuilder(registry: ComponentRegistry) {
        val mappers: MutableList<Pair<Converter<*, *>, Class<*>>> =
            registry.mappers.toMutableList()
        val keyers: MutableList<Pair<Keyer<*>, Class<*>>> = registry.keyers.toMutableList()
        val fetchers: MutableList<Pair<Fetcher.Factory<*>, Class<*>>> =
            registry.fetchers.toMutableList()
        val decoders: MutableList<Decoder.Factory> = registry.decoders.toMutableList()
        val interceptors: MutableList<Interceptor> = registry.interceptors.toMutableList()

        // Adds a converter and its type to mappers, not to a list named for converters.
        fun add(
            converter: Converter<*, *>,
            type: Class<*>,
        ) {
            mappers += converter to type
        }

        // Appends the factory and its type to fetchers.
        fun add(
            factory: Fetcher.Factory<*>,
            type: Class<*>,
        ) {
            fetchers.add(factory to type)
        }
    }
}
