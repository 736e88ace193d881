package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class VersionedState<T : Any>(initialVersion: Int) {
    // The counter makes every emission distinct, so equal data is still delivered.
    private val state =
        MutableStateFlow<Pair<Int, T?>>(Pair(Int.MIN_VALUE, null))
    /**
     * Subscribers receive the initial null before the first emit, so collectors must handle null.
     */
    val flow =
        state.map { it.second }

    fun emit(data: T) {
        // Bumping the counter makes the pair unequal to the previous one, so StateFlow does not
        // drop a repeated equal value.
        state.value = Pair(state.value.first + 1, data)
    }
}
