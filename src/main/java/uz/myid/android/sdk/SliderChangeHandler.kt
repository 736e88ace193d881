/*
 * A callback that passes each received position to the owning ViewPagerFragment's setPage.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function1

class SliderChangeHandler(private val owner : ViewPagerFragment) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        owner.setPage(position)
    }
}
