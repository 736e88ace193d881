/*
 * Keeps a session id made once at construction, a step index starting at -1, and a session that
 * must be assigned before it is read.
 */
package uz.myid.android.sdk

import java.util.UUID

class SessionManager2(
    private val timeProvider: TimeProvider = DefaultTimeProvider,
    private val uuidGenerator: () -> UUID = UUID::randomUUID
) {

    val sessionId: String = generateSessionId()
    var stepIndex: Int = -1

    lateinit var currentSession: Session

    /**
     * A standard 36-character UUID string drops its four dashes, leaving 32 lowercase hex
     * characters.
     */
    fun generateSessionId(): String {
        return uuidGenerator().toString()
            .replace("-", "")
            .lowercase()
    }
}
