/*
 * Enumerates three overflow policies; the enum itself declares no behaviour.
 */
package uz.myid.android.sdk

public enum class BufferOverflow {
    SUSPEND,

    DROP_OLDEST,

    DROP_LATEST
}
