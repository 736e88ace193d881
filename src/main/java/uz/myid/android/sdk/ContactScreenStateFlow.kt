package uz.myid.android.sdk

/** A screen model's current state, read through value and changed by compareAndSet or update. */
typealias ContactScreenStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow<T>
