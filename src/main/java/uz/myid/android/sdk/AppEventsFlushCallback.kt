/*
 * Forwards a finished request's response to AppEventsFlusher.handleResponse, together with the
 * request, app key, flush state and pending events captured at construction.
 */
package uz.myid.android.sdk

import com.facebook.GraphRequest

internal class AppEventsFlushCallback(
    accessTokenAppId: AppKey,
    request: GraphRequest,
    appEvents: PendingAppEvents,
    flushState: FlushState
) : GraphRequest.b {
    private val appEvents: PendingAppEvents
    private val postRequest: GraphRequest
    private val flushState: FlushState
    private val accessTokenAppId: AppKey

    init {
        this.accessTokenAppId = accessTokenAppId
        this.flushState = flushState
        postRequest = request
        this.appEvents = appEvents
    }

    override fun b(response: RequestResponse) {
        // Does nothing once CrashGuard reports AppEventsFlusher as reported; any throwable from
        // handling goes to CrashGuard.report instead of reaching the caller.
        if (!CrashGuard.isReported(AppEventsFlusher::class.java)) {
            try {
                AppEventsFlusher.handleResponse(
                    postRequest,
                    response,
                    accessTokenAppId,
                    flushState,
                    appEvents
                )
            } catch (th: Throwable) {
                CrashGuard.report(AppEventsFlusher::class.java, th)
            }
        }
    }
}
