/*
 * Builds a client plugin in two steps: build creates a fresh configuration, applies the caller's
 * block and packs it with the body into an instance; install runs that body on a builder, stores
 * the builder's result on the instance as extra and then installs the plugins the body queued.
 */
package uz.myid.android.sdk

import kotlin.reflect.typeOf

/**
 * Client plugin built from a configuration factory and an installation [body].
 *
 * @param [name] is plugin name.
 */
class ConfigurablePlugin<PluginConfigT>(
    name: String,
    private val createConfiguration: () -> PluginConfigT,
    private val body: PluginBuilder<PluginConfigT>.() -> Unit
) : ClientPlugin<PluginInstance<PluginConfigT>> {

    /**
     * If typeOf throws, the key still carries the class, with null as the full type.
     */
    override val key: AttributeKey<PluginInstance<PluginConfigT>> = AttributeKey(
        name,
        TypeInfo(
            PluginInstance::class,
            runCatching { typeOf<PluginInstance<PluginConfigT>>() }.getOrNull()
        )
    )

    /**
     * Installs a configurable plugin.
     */
    override fun install(scope: HttpClient, plugin: PluginInstance<PluginConfigT>) {
        val builder = PluginBuilder(plugin.key, scope, plugin.config)
        plugin.body(builder)

        val result = builder.result
        plugin.extra = result

        builder.pendingInstalls.forEach { pendingInstall -> pendingInstall.plugin.install(scope, pendingInstall.config) }
    }

    override fun build(block: PluginConfigT.() -> Unit): PluginInstance<PluginConfigT> {
        val config = createConfiguration().apply(block)
        return PluginInstance(key, config, body)
    }
}
