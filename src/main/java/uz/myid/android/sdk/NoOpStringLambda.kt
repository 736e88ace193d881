/*
 * One shared callback that takes any string and does nothing with it.
 */
package uz.myid.android.sdk

object NoOpStringLambda : Function1<String, Unit> {
    override fun invoke(p1: String) {
    }
}
