package uz.myid.android.sdk

/**
 * Bad response exception.
 */
open class BadResponseException(
    response: HttpResponse,
    cachedResponseText: String
) : IllegalStateException(
    "Bad response: $response. Text: \"$cachedResponseText\""
)
