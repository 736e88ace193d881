/*
 * A boolean feature flag under a fixed id, defaulting to false.
 */
package uz.myid.android.sdk

object AstraSendFeatureFlag : IdentifiedItem3<BooleanFlag> {
    override val id: String get() = "enable_astrasend_sending"

    override val item: BooleanFlag get() = BooleanFlag(false)
}
