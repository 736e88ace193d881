/*
 * Marks a value covering size positions from startIndex. Construction fails unless startIndex is
 * at least 0 and size is at least 1.
 */
package uz.myid.android.sdk

class IndexedSlice<out T>(val startIndex: Int, val size: Int, val value: T) {
    init {
        require(startIndex >= 0) { "startIndex should be >= 0, but was $startIndex" }
        require(size > 0) { "size should be >0, but was $size" }
    }
}
