/*
 * Output sink used to emit characters, strings, property names and longs.
 */
package uz.myid.android.sdk

interface JsonWriter {
    public fun writeChar(c: Char)

    public fun writeString(value: String)

    public fun writeName(value: String)

    public fun writeLong(value: Long)
}
