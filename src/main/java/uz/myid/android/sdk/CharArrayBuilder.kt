/*
 * Growable char buffer; setCount enlarges the storage, and getItems returns a copy trimmed to
 * size.
 */
package uz.myid.android.sdk

class CharArrayBuilder : Counter<CharArray>() {

    lateinit var buffer: CharArray
    var size: Int = 0

    override fun getItems(): Any {
        return buffer.copyOf(size)
    }

    /**
     * buffer must be assigned first. A capacity of 8 asked for 10 grows to 16; asked for 20 it
     * grows to 20.
     */
    override fun setCount(i: Int) {
        if (buffer.size < i) {
            val doubled = buffer.size * 2
            val newSize = if (i < doubled) doubled else i
            buffer = buffer.copyOf(newSize)
        }
    }

    override fun getCount(): Int = size
}
