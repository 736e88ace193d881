/*
 * Provides one shared default ClientConfig, created once when the object is first used.
 */
package uz.myid.android.sdk

object ConfigDefaults {
	val defaultConfig = ClientConfig(false, 511)
}
