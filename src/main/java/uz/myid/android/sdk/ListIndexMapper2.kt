package uz.myid.android.sdk

/**
 * Maps a list index to the transformed element stored at that index.
 */
public class ListIndexMapper2(
    list: List<*>,
    transform: Function1<*, *>,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val transform: Function1<Any?, Any?> = transform as Function1<Any?, Any?>

    @JvmField
    val list: List<*> = list

    override operator fun invoke(p1: Any?): Any? {

        // The argument must be a Number; it is truncated to Int, and an index outside the list
        // throws before the transform is called.
        val index: Int = (p1 as Number).toInt()
        val item = list[index]
        return transform.invoke(item)
    }
}
