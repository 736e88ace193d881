/*
 * Collects one view-model initializer per class and packs them into an InitializerList. Adding the
 * same class twice fails with IllegalArgumentException.
 */
package uz.myid.android.sdk

import kotlin.reflect.KClass

public class InitializerBuilder {
    public val initializers: MutableMap<KClass<*>, ViewModelInitializer<*>> = mutableMapOf()

    public fun addInitializer(
        clazz: KClass<*>,
        initializer: CreationExtras.() -> Unit,
    ) {
        require(!initializers.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${clazz.simpleName}."
        }
        initializers[clazz] = ViewModelInitializer(clazz, initializer)
    }

    public fun build(): InitializerList {
        // The list keeps the order in which initializers were added, because mutableMapOf
        // preserves insertion order.
        return InitializerList(*initializers.values.toTypedArray())
    }
}
