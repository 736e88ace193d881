package uz.myid.android.sdk

/**
 * The first commit's name for kotlinx.serialization's KSerializer (a serialization and a
 * deserialization strategy for the same type T); the code names KSerializer itself.
 */
typealias ValueHolder5<T> = kotlinx.serialization.KSerializer<T>
