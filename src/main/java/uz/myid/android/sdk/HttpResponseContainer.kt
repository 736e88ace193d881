package uz.myid.android.sdk

/**
 * An internal-use wrapper for the response of an HTTP request that holds the [expectedType] and the
 * [response].
 * */
internal data class HttpResponseContainer(
    val expectedType: BodySerializer,
    val response: Any
)
