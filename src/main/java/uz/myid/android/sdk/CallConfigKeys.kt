/*
 * Holds two shared keys, a context name and an attribute key for ClientConfig.
 */
package uz.myid.android.sdk

import kotlin.reflect.typeOf

public object CallConfigKeys {
    public val callContextKey: ContextName = ContextName("call-context")

    public val clientConfigKey: AttributeKey<ClientConfig<*>> =
        AttributeKey<ClientConfig<*>>(
            "client-config",
            DeserializingList(
                ClientConfig::class,
                try {
                    // If building the reflected type fails at runtime, null is passed instead, so
                    // the object still initialises.
                    typeOf<ClientConfig<*>>()
                } catch (e: Throwable) {
                    null
                }
            )
        )
}
