/*
 * IOException for a reset HTTP/2 stream that holds its OkHttp ErrorCode.
 */
package uz.myid.android.sdk

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class StreamResetException(
    @JvmField val errorCode: ErrorCode
) : IOException("stream was reset: $errorCode")
