package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object HomeExtensions {
    // The two live values as one pair, renewed when either changes; a side with no value yet is null
    fun <A, B> combineWith(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> =
        MediatorLiveData<Pair<A?, B?>>().apply {
            addSource(first) { value = Pair(it, second.value) }
            addSource(second) { value = Pair(first.value, it) }
        }
}
