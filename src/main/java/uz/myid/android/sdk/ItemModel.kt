/*
 * Holds a nullable string key and value, both null by default.
 */
package uz.myid.android.sdk

data class ItemModel(val key: String? = null, val value: String? = null)
