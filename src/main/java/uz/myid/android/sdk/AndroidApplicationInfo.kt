/*
 * Data class holding package, version, build and manufacturer strings plus the current process and
 * a list of app processes. Equality and hashing come from all six constructor properties.
 */
package uz.myid.android.sdk

@Suppress("MemberVisibilityCanBePrivate")
internal data class AndroidApplicationInfo(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val deviceManufacturer: String,
    val currentProcessDetails: ProcessDetails,
    val appProcessDetails: List<ProcessDetails>
) {
    /**
     * Lists all six properties as name=value pairs, with the two process fields printed through
     * their own toString.
     */
    override fun toString(): String {
        return "AndroidApplicationInfo(packageName=$packageName, versionName=$versionName, appBuildVersion=$appBuildVersion, deviceManufacturer=$deviceManufacturer, currentProcessDetails=$currentProcessDetails, appProcessDetails=$appProcessDetails)"
    }
}
