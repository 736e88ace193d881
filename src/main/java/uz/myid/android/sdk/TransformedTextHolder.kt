/*
 * Value holder pairing a text with an offset mapping. Equality and hashCode use both fields, with
 * the hash computed as 31 times the text hash plus the mapping hash, and toString prints both
 * under the TransformedText label.
 */
package uz.myid.android.sdk

class TransformedTextHolder(val text: bz, val offsetMapping: lk3) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransformedTextHolder) return false

        if (text != other.text) return false
        if (offsetMapping != other.offsetMapping) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + offsetMapping.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransformedText(text=$text, offsetMapping=$offsetMapping)"
    }

}
