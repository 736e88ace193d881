package uz.myid.android.sdk

/** The auth waiting screen's state as `ExecuteActionContinuation2` reads it: the status check's ids. */
data class AuthWaitingState(
    /** The session the status check is made for (passed where the check takes the pinfl). */
    val sessionId: String,
    /** The id of the authorisation request that is being waited on. */
    val requestId: String,
    /** The code sent with the check; a missing code is sent as empty. */
    val code: String? = null,
)
