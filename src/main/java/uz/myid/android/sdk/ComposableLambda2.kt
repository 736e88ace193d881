/*
 * Draws a label for the stored value through LabelRenderer with the navigator's primary value,
 * unless the masked change flags equal 2 and the composer is skipping.
 */
package uz.myid.android.sdk

class ComposableLambda2(
    val value: Long
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            LabelRenderer.shared.render(
                null,
                48,
                4,
                AppUtils2.getNavigator(p1).primary,
                value,
                p1,
                197040,
                1
            )
        }
    }
}
