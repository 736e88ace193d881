/*
 * Returns lazyList's current value on each call, or null when lazyList itself is null.
 */
package uz.myid.android.sdk

public class LazyListInvoker(
    public val lazyList: MutableValue<List<ClampRect>>?
) : () -> List<ClampRect>? {

    override fun invoke(): List<ClampRect>? = lazyList?.value

}
