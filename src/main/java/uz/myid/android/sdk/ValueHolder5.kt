package uz.myid.android.sdk

/**
 * kotlinx.serialization's KSerializer (a serialization and a deserialization strategy for the same
 * type T), under the shrunk name its users give it.
 */
typealias ValueHolder5<T> = kotlinx.serialization.KSerializer<T>
