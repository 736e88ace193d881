package uz.myid.android.sdk

internal class StateUpdater internal constructor(
    val key: Any,
    val holder: QueryState.Entry<Any, Any>,
    val extra: Any,
    val producer: TimedQueryFactory<Any>
) : () -> Unit {

    override fun invoke() {
        // If key and extra are both equal to the last ones, nothing changes, so repeating a call
        // never rebuilds the job. Otherwise the entry stores them with producer, gets a new
        // QueryBlock job, sets uiState and is marked pending.
        if (key == holder.lastKey && extra == holder.lastExtra) return
        holder.lastKey = key
        holder.lastExtra = extra
        holder.sourceFactory = producer
        holder.job = QueryBlock(producer, holder.scope, key, extra, null)
        holder.owner.uiState.value = true
        holder._stateless = false
        holder.pending = true
    }

}
