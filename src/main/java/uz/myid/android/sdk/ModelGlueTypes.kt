package uz.myid.android.sdk

/** The result of a load that the microloan main screen's store reports: loaded, or failed with the server's message. */
sealed interface LoadResult {
    /** The load failed; [errorMessage] is what the server or the client said. */
    data class Failure(val errorMessage: String?) : LoadResult
}

/** A microloan analytics event tied to a request: its event name, screen, request id and error text. */
data class KeyedRequest(
    val name: String,
    val currentScreen: String,
    val id: String?,
    val error: String?,
) {
    companion object {
        /** The id of the latest request that the microloan screens sent, if any. */
        var lastToken: String? = null
    }
}
