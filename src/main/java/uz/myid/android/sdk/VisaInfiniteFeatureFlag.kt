/*
 * Flag with a fixed id whose item getter always returns a false BooleanFlag.
 */
package uz.myid.android.sdk

object VisaInfiniteFeatureFlag : IdentifiedItem3<BooleanFlag> {
    override val item: BooleanFlag
        get() = BooleanFlag(false)

    override val id: String
        get() = "enable_visa_infinite_order"
}
