package uz.myid.android.sdk

/**
 * The flags the credit details screen reads as BooleanFlag. No remote config service answers
 * here, so each keeps its default: the installment transfers screen stays off, paying an
 * installment on the spot and the limited-withdrawal sheet are on.
 */
object InstallmentTransfersFlag : FeatureFlag<FeatureFlagValue> {
    override fun value(): FeatureFlagValue = BooleanFlag(false)
    override fun getId() = "enable_installment_transfers"
}

object PaymentsFlag : FeatureFlag<FeatureFlagValue> {
    override fun value(): FeatureFlagValue = BooleanFlag(true)
    override fun getId() = "enable_installment_payments"
}

object LimitedWithdrawalFlag : FeatureFlag<FeatureFlagValue> {
    override fun value(): FeatureFlagValue = BooleanFlag(true)
    override fun getId() = "enable_limited_withdrawal"
}
