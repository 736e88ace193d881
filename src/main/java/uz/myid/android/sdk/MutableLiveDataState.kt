package uz.myid.android.sdk

typealias MutableLiveDataState<T> = androidx.lifecycle.MutableLiveData<T>
