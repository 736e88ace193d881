/*
 * Creates, on first access, an hK value named ApplicationPluginRegistry that describes
 * AttributeStore by its class and reflected type, or null type if reflection throws.
 */
package uz.myid.android.sdk

import kotlin.reflect.typeOf

internal object ApplicationPluginRegistryHolder {
    val REGISTRY: hK<AttributeStore> = hK(
        "ApplicationPluginRegistry",
        TypeDescriptor(
            AttributeStore::class,
            try {
                typeOf<AttributeStore>()
            } catch (e: Throwable) {
                null
            }
        )
    )
}
