package uz.myid.android.sdk

/**
 * Combines ValueProvider and Deserializer for the same type T.
 */
interface ValueHolder5<T> : ValueProvider<T>, Deserializer<T>
