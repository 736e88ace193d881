/*
 * Runs a suspending hook on a received response, and when the hook returns a replacement,
 * continues the pipeline with that instead.
 */
package uz.myid.android.sdk

import io.ktor.client.statement.HttpResponse
import uz.myid.android.sdk.PipelineContext

public suspend fun PipelineContext<HttpResponse, Unit>.afterReceiveHook(response: HttpResponse, hook: suspend (HttpResponse) -> HttpResponse?) {
    val newResponse = hook(response)
    if (newResponse != null) {
        proceedWith(newResponse)
    }
}
