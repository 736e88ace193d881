/*
 * Adapts block to a suspend function: each call builds a new SendPlugin.Scope from the resolver
 * and the plugin's context, then delegates to it.
 */
package uz.myid.android.sdk

class SendPluginCoroutine(
    val block: suspend (SendPlugin.Scope, ClientRequestBuilder) -> ClientCall,
    val plugin: NetworkClient
) : suspend (SuspendResolver, ClientRequestBuilder) -> ClientCall {

    override suspend fun invoke(scope: SuspendResolver, requestBuilder: ClientRequestBuilder): ClientCall {
        val sender = SendPlugin.Scope(scope, plugin.context)
        return block(sender, requestBuilder)
    }
}
