/*
 * Provides a shared default FlagValues whose five maps are all empty.
 */
package uz.myid.android.sdk

object FlagConfig {
    @JvmField
    val DEFAULT = FlagValues(
        map1 = emptyMap(),
        map2 = emptyMap(),
        map3 = emptyMap(),
        map4 = emptyMap(),
        map5 = emptyMap(),
    )
}
