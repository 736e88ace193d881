/*
 * Process-wide mutable slot caching one SharedService, null until something assigns it.
 */
package uz.myid.android.sdk

object ServiceHolder {
    @JvmField
    var cachedService: SharedService? = null
}
