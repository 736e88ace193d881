@file:JvmName("CapabilityRegistry")

package uz.myid.android.sdk

import kotlin.reflect.typeOf

@JvmField
public val capabilitiesType: hK<MutableMap<cQ1<*>, Any>> = hK(
    "EngineCapabilities",
    zV4(
        MutableMap::class,
        // The full type is left out when it can't be built
        try {
            // typeOf can throw on some runtimes, so the descriptor then carries only the raw
            // MutableMap class.
            typeOf<MutableMap<cQ1<*>, Any>>()
        } catch (e: Throwable) {
            null
        }
    )
)

/**
 * The only key listed is aR1.
 */
@JvmField
public val capabilityKeys: Set<cQ1<*>> = setOf(aR1)
