/*
 * Makes the lazily built store observe the given scope, passing this object back as its callback.
 */
package uz.myid.android.sdk

object StoreDisposer : (ObservedScope) -> Unit {
    override fun invoke(zf: ObservedScope) {
        AnimationStateHelpers.storeLazy.value.observe(zf, AnimationStateHelpers.disposeCallback, null)
    }

    val instance: StoreDisposer = this
}
