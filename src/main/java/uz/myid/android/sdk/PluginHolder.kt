/*
 * Holds a plugin's client and config, the hook registrations collected through addHook, and an
 * attribute store created for the plugin.
 */
package uz.myid.android.sdk

class PluginHolder<PluginConfig : Any>(
    key: PluginKey<PluginInstance<PluginConfig>>,
    val client: PluginClient,
    val pluginConfig: PluginConfig
) {
    val hooks: ArrayList<HookRegistration> = ArrayList()
    val attributes: AttributeStore = AttributeStore(1)

    fun addHook(
        hook: PluginHook,
        handler: SuspendHandler
    ) {
        // Registrations are appended in call order, and duplicates are kept.
        hooks.add(HookRegistration(hook, handler))
    }
}
