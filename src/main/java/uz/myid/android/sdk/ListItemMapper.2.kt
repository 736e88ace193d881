package uz.myid.android.sdk

class ListItemMapper(
    private val list: List<Any?>,
    private val mapper: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexes outside the list throw, as plain list access does.
        return mapper(list[index])
    }
}
