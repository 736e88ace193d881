/*
 * Exposes create() as a no-argument function object that returns a BooleanFeatureKey.
 */
package uz.myid.android.sdk

object BooleanFeatureKeyFactory : () -> BooleanFeatureKey {
    override fun invoke(): BooleanFeatureKey = create()
}
