/*
 * Writes each received value, cast to a list of ClampRect, into the optional holder.
 */
package uz.myid.android.sdk

class ListValueSetter(
    private val liveData: MutableValue<List<ClampRect>>?
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        liveData?.value = value as List<ClampRect>
    }
}
