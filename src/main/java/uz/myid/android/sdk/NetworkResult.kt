package uz.myid.android.sdk

/**
 * Network Response codes
 */
enum class NetworkResult {
    /**
     * Success
     */
    SUCCESS,

    /**
     * Server Error
     */
    SERVER_ERROR,

    /**
     * No connection
     */
    NO_CONNECTIVITY,

    /**
     * UNKNOWN_ERROR
     */
    UNKNOWN_ERROR
}
