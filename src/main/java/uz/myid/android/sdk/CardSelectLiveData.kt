package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData

/** A live value that its owner sets and screens observe; [data] is the value now. */
open class CardSelectLiveData<T> : MutableLiveData<T>() {
    val data: T?
        get() = value
}
