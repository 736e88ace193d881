/*
 * Maps an index to block(list[index]).
 */
package uz.myid.android.sdk

class ListItemMapper4(
    private val list: List<Any?>,
    private val block: (Any?) -> Any?
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        // Any Number is accepted, and toInt truncates it, so 2.7 reads index 2.
        val obj = list[(index as Number).toInt()]
        return block(obj)
    }
}
