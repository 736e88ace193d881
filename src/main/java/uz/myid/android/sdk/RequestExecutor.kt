/*
 * Runs plain or streaming requests into navigation-result loaders, and cancels them.
 */
package uz.myid.android.sdk

interface RequestExecutor {
    fun execute(request: RequestData): ResultLoader<NavResult>
    fun executeStreaming(streamingRequest: FragmentManagerHolder): ResultLoader<NavResult>
    fun cancel()
}
