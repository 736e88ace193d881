/*
 * Exposes LazyValue2 under another name, passing the initializer straight through.
 */
package uz.myid.android.sdk

class LazyState<T>(
    initializer: () -> T,
) : LazyValue2<T>(initializer = initializer)
