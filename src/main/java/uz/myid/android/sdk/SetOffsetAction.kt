/*
 * Calls tJ3.a.d on target with 0 and the negated offset, so an offset of 12 passes -12.
 */
package uz.myid.android.sdk

class SetOffsetAction(
    val target: tJ3,
    val offset: Int,
) : (tJ3.a) -> Unit {
    override fun invoke(scope: tJ3.a) {
        tJ3.a.d(scope, target, 0, -offset)
    }
}
