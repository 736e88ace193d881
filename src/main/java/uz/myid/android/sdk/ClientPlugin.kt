/*
 * Contract for client plugins: build makes one from a config block, install attaches it to an
 * HttpClient under its key.
 */
package uz.myid.android.sdk

import kotlin.Unit

internal interface ClientPlugin<out TConfig : Any, TPlugin : Any> {

    val key: AttributeKey<TPlugin>

    fun build(block: TConfig.() -> Unit): TPlugin

    fun install(client: HttpClient, scope: TPlugin)
}
