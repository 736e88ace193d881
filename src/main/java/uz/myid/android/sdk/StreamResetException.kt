package uz.myid.android.sdk

import java.io.IOException

/**
 * The message carries the error code, for example "stream was reset: " followed by the code.
 */
class StreamResetException(
    @JvmField val errorCode: Http2ErrorCode
) : IOException("stream was reset: $errorCode")
