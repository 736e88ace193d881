package uz.myid.android.sdk

/** Names under which the screens' view models use AndroidX Lifecycle. */
typealias n75 = androidx.lifecycle.ViewModel
typealias Q53<T> = androidx.lifecycle.MutableLiveData<T>
typealias Ic4 = androidx.lifecycle.SavedStateHandle
