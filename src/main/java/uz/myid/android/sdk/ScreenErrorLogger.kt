/*
 * Writes the source screen name into analytics parameters under "screen_from" and records the
 * cause as a failure when it is not null.
 */
package uz.myid.android.sdk

class ScreenErrorLogger(
    val screenFrom: String,
    val cause: Throwable?,
) : Lambda(1), Function1<AnalyticsParams, Unit> {

    override fun invoke(params: AnalyticsParams) {
        params.setNamedValue(screenFrom, "screen_from")
        if (cause != null) {
            params.recordFailure(cause)
        }
    }
}
