/*
 * One callback class serving two roles chosen by classId. 0 installs a plugin into a client, and
 * any other value fails a signal with the error it receives.
 */
package uz.myid.android.sdk

class StoreLambda(private val target: Any?, private val classId: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                val plugin = target as PluginDefinition
                val scope = value as NetworkClient
                // The per-client plugin registry is created on the first install and reused after
                // that.
                val attributes = scope.attributes.computeIfAbsent(ApplicationPluginRegistryHolder.REGISTRY, RegistryFactory(0))
                // The !! throws if no configuration was registered under the plugin's key.
                val configure = scope.config.pluginConfigurations[plugin.key]!!
                val pipeline = plugin.prepare(configure as Function1<Any?, Unit>)
                plugin.install(scope, pipeline)
                attributes.put(plugin.key, pipeline)
            }
            else -> {
                val signal = target as CompletableSignal
                val th = value as Throwable?
                if (th != null && !signal.isCompleted()) {
                    signal.completeExceptionally(th)
                }
            }
        }
    }
}
