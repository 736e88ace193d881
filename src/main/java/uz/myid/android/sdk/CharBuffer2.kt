/*
 * Exposes a mutable count and a deque of char-array chunks as JVM fields.
 */
package uz.myid.android.sdk

public open class CharBuffer2 {
    @JvmField
    public var count: Int = 0

    @JvmField
    public val buffer: ArrayDeque<CharArray> = ArrayDeque()
}
