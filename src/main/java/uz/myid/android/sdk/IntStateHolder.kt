/*
 * Wraps a CounterValue in mutable state, exposing its type as index.
 */
package uz.myid.android.sdk

class IntStateHolder(value: CounterValue) : IndexProvider {

    val state = mutableStateOf(value)

    lateinit var predicate: (CounterValue) -> Boolean

    override val index: Int
        get() = state.value.type

}
