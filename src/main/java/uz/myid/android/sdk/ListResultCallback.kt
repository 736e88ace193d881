/*
 * Maps each incoming list once, pushes the result into the held ListHolder if one is set, then
 * hands the same value to the callback.
 */
package uz.myid.android.sdk

class ListResultCallback(
    private val mapper: ListMapper,
    private val callback: (TextFieldValueHolder) -> Unit,
    private val holder: MutableRef<ListHolder>
) : Function1<List<*>, Unit> {
    override fun invoke(list: List<*>) {
        val current = holder.value
        val mapped = mapper.map(list)
        // A null holder skips the update, but the callback still runs.
        current?.update(null, mapped)
        callback(mapped)
    }
}
