/*
 * Casts both values to the type the mode selects, so passing the wrong type for the mode throws
 * ClassCastException.
 */
package uz.myid.android.sdk

/**
 * Mode 0 orders UI nodes by z-index, then by place order.
 * Any other mode orders byte arrays by length, then byte by byte.
 */
class MultiComparator(private val mode: Int) : Comparator<Any> {

    override fun compare(first: Any, second: Any): Int {
        when (mode) {
            0 -> {
                val node = first as UiNode
                val otherNode = second as UiNode
                val zIndex = node.layoutDelegate.measurePassDelegate.zIndex
                val otherZIndex = otherNode.layoutDelegate.measurePassDelegate.zIndex
                // An equal z-index falls back to placeOrder. For example, two nodes with zIndex 0f
                // and place orders 3 and 5 compare negative.
                return if (zIndex == otherZIndex) {
                    node.placeOrder.compareTo(otherNode.placeOrder)
                } else {
                    zIndex.compareTo(otherZIndex)
                }
            }
            else -> {
                val bytes = first as ByteArray
                val otherBytes = second as ByteArray
                // When the sizes differ, the size difference decides alone, so a 2-byte array
                // sorts before any 3-byte array whatever its content.
                if (bytes.size == otherBytes.size) {
                    for (i in bytes.indices) {
                        val byte = bytes[i]
                        val otherByte = otherBytes[i]
                        if (byte != otherByte) {
                            // Bytes are signed, so 0x80 (-128) sorts before 0x01. The Int
                            // difference stays within -255..255.
                            return byte - otherByte
                        }
                    }
                    return 0
                }
                return bytes.size - otherBytes.size
            }
        }
    }
}
