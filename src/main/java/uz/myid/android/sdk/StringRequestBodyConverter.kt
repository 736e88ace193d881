/*
 * Turns any value into a plain-text UTF-8 request body using its toString. Since T may be
 * nullable, a null value becomes the text null.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.RequestBodyFactory.Companion.toRequestBody

internal class StringRequestBodyConverter<T> : BodyConverter<T, RequestBodyFactory> {
    override fun convert(value: T): RequestBodyFactory {
        return value.toString().toRequestBody(TEXT_PLAIN_MEDIA_TYPE)
    }

    companion object {
        val TEXT_PLAIN_MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8")
        val INSTANCE = StringRequestBodyConverter<Any>()
    }
}
