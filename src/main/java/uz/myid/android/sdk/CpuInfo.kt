/*
 * Caches the JVM's available processor count once, at first access.
 */
package uz.myid.android.sdk

object CpuInfo {
    @JvmField
    val processorCount: Int = Runtime.getRuntime().availableProcessors()
}
