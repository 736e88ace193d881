/*
 * Feature flag keyed enable_new_installment_main whose default state is false.
 */
package uz.myid.android.sdk

object NewInstallmentFeatureFlag : IdentifiedItem3<FeatureInitialState> {
    override val id: String = "enable_new_installment_main"
    override val item: FeatureInitialState
        get() = BooleanFlag(false)
}
