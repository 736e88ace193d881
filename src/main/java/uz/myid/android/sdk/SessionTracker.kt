/*
 * Contract for a reporter: an enabled check, a reporter type, and a session start from a session
 * id.
 */
package uz.myid.android.sdk

interface SessionTracker {
    data class SessionDetails(val sessionId: String)

    enum class ReporterType {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI,
    }

    fun isEnabled(): Boolean

    fun getReporterType(): ReporterType

    fun startSession(sessionDetails: SessionDetails)
}
