/*
 * Wraps a ValueSpec so that each transform returns a RepeatingVectorSpec built from the store's
 * transformed result, the executor and the timeout. Equality compares the store by equals, the
 * executor by identity and the timeout by value.
 */
package uz.myid.android.sdk

internal class TimedQueryFactory<T>(
    private val store: ValueSpec<T>,
    private val executor: RepeatKind,
    private val timeoutMillis: Long
) : Transformer2<T> {

    override fun <V : VectorValue> transform(mode: TwoWayConverter<T, V>): MutableState<V> {
        return RepeatingVectorSpec(store.transform(mode), executor, timeoutMillis)
    }

    override fun equals(other: Any?): Boolean {
        return other is TimedQueryFactory<*> &&
                other.store == store &&
                other.executor === executor &&
                other.timeoutMillis == timeoutMillis
    }

    override fun hashCode(): Int {
        var result = store.hashCode()
        // Equal instances share one executor object, so its hash agrees; each field is folded in
        // with the usual 31 multiplier.
        result = 31 * result + executor.hashCode()
        result = 31 * result + timeoutMillis.hashCode()
        return result
    }
}
