package uz.myid.android.sdk

/** Kotlin's Result, under the name the repositories return it by. */
typealias Result2<T> = Result<T>

/**
 * A `suspend` API method returning Result, called through Retrofit's proxy, comes back boxed once more when the
 * answer arrived before the call suspended (the caller then reads the box as the value): unwraps that one box.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Result<T>.unboxed(): Result<T> = (getOrNull() as? Result<T>) ?: this
