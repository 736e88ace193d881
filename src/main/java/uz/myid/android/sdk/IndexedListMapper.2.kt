package uz.myid.android.sdk

/**
 * Arity 1 matches the Int index argument. An index outside items throws and the mapper is not
 * called.
 */
class IndexedListMapper(val items: List<Any?>, val mapper: NullReturningFunction) : LambdaBase(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val capturedIndex = index
        val item = items[capturedIndex]
        return mapper.invoke(item)
    }
}
