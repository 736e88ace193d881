package uz.myid.android.sdk

/** Names under which the screens' view models use AndroidX Lifecycle. */
typealias Q53<T> = androidx.lifecycle.MutableLiveData<T>
