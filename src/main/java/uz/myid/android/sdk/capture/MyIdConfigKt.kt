/*
 * Applies a block to a fresh Builder and returns its built MyIdConfig.
 */
@file:JvmName("MyIdConfigKt")

package uz.myid.android.sdk.capture

import androidx.annotation.Keep

@Keep
public fun myidConfig(clientId: String, block: (MyIdConfig.Builder) -> Unit): MyIdConfig {
    return MyIdConfig.Builder(clientId).also(block).build()
}
