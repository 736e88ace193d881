/*
 * Response body that returns its fixed media type, timestamp and buffered source from its getters.
 */
package uz.myid.android.sdk

class TimedValue(
    private val key: MediaType, private val timestamp: Long,
    value: Buffer,
) : ResponseBody() {
    private val value: BufferedSource = value

    override fun getKey() = key
    override fun getValue() = value
    override fun getTimestamp() = timestamp

}
