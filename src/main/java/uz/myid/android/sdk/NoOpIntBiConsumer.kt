/*
 * A two-argument Int callback that does nothing with its inputs.
 */
package uz.myid.android.sdk

object NoOpIntBiConsumer : Lambda(2), Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {}
}
