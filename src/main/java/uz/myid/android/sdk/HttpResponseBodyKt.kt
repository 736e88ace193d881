/*
 * Reads a response body as text, decoding it with the response's charset or, when that is absent,
 * the given fallback.
 */
package uz.myid.android.sdk

import java.nio.charset.Charset

suspend fun HttpResponse.bodyAsText(fallbackCharset: Charset): String {
    val charset = charset() ?: fallbackCharset
    val decoder = charset.newDecoder()

    val body = call.receive<Source>()

    return decoder.readString(body, Int.MAX_VALUE)
}
