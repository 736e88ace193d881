package uz.myid.android.sdk

/**
 * Kotlin's lazy under the names that the SDK's views and screens call it by.
 */
object LazyFactory {
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}

fun <T> createLazy(initializer: () -> T): Lazy<T> = LazyFactory.create(initializer)
