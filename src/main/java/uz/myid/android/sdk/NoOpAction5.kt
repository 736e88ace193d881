/*
 * Singleton callback that ignores its BuilderScope and does nothing.
 */
package uz.myid.android.sdk

object NoOpAction5 : (BuilderScope) -> Unit {
    override fun invoke(value: BuilderScope) = Unit
}
