/*
 * Immutable record of one process: its name, pid, importance, and whether it is the default
 * process.
 */
package uz.myid.android.sdk

internal data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean
)
