/*
 * Bridges an IDsResult stub to an ActionCallback, reporting on completion whether the held
 * response succeeded.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.Callbacks.ActionCallback

internal class CompletionCallback(
    private val callback: ActionCallback,
    private val response: Callbacks.Worker_run,
) : IDsResult.Stub {
    override fun onCompleted() = callback.onResult(Callbacks.isSuccessful(response))
}
