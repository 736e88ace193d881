/*
 * Singleton exposing defaultValue 0 as a static field for Java callers, plus a private per-thread
 * Int slot.
 */
package uz.myid.android.sdk

public object ThreadLocalHolder {
    @JvmField
    public val defaultValue: Int = 0

    private val threadLocal: ThreadLocal<Int> = ThreadLocal()
}
