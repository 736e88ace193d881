/*
 * Holds a single bz.a configuration value as a read-only property.
 */
package uz.myid.android.sdk

class ConfigHolder2(
    val config: bz.a
)
