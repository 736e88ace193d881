package uz.myid.android.sdk

import uz.myid.android.sdk.MediaType.Companion.toMediaTypeOrNull
import uz.myid.android.sdk.RequestBody.Companion.toRequestBody

internal class OnlineRequestSender(
    val api: Api,
    val queue: Queue,
    otherQueue: Queue
) : RequestSender {
    fun enqueue(callback: Queue.Callback<*>) {
        queue.enqueue(callback)
    }

    companion object {
        val MEDIA_TYPE: MediaType? = "text/plain".toMediaTypeOrNull()
        /**
         * Null when MEDIA_TYPE fails to parse.
         */
        val ONLINE_BODY: RequestBody? = "online".toRequestBody(MEDIA_TYPE)

        // Percent-encodes reserved and special characters, walking the string from the end
        fun encode(s: String?): String? {
            // Null and empty input come back unchanged.
            if (!s.isNullOrEmpty()) {
                val sb = StringBuilder(s)
                // Walking backwards keeps the StringBuilder indices valid, since each replace
                // grows the text after position i only.
                var i: Int = s.length - 1
                while (i >= 0) {
                    val charAt: Char = s[i]
                    // Only characters in this set are encoded; letters, digits and non-ASCII pass
                    // through as they are.
                    if ("\n!#\$&'()*+,/:;=?@[] \"%-.<>\\^_`{|}~".indexOf(charAt) != -1) {
                        // 0x100 forces a third hex digit so substring(1) keeps two, padding low
                        // codes: '\n' (0x0A) gives "10A" then "%0A".
                        val hexString: String = Integer.toHexString(0x100 or charAt.code).substring(1).uppercase()
                        sb.replace(i, i + 1, "%$hexString")
                    }
                    i--
                }
                return sb.toString()
            }
            return s
        }
    }
}
