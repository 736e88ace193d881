package uz.myid.android.sdk

/** Where the payments tab opened the QR payment flow from, as its analytics event names it. */
enum class QrEntrySource { QR_PAYMENTS, PAYMENTS }

/** The payments tab's analytics. */
object PaymentsAnalytics {
    fun log(source: QrEntrySource) {
        AppContainer.getContainer().analytics().track(source)
    }
}

/** On: the Amirsoy recipient opens the Amirsoy flow instead of the payment inputs. */
object AmirsoyPaymentKey : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(true)
    override fun getId() = "enable_amirsoy_payment"
}

/** The id of the recipient that the Amirsoy flow serves: the ski resort's in the bank's catalogue. */
object AmirsoyIdKey : FeatureFlag<RecipientIdValue> {
    override fun value() = RecipientIdValue(9001L)
    override fun getId() = "amirsoy_recipient_id"
}

/** A flag value that names one recipient by its id. */
data class RecipientIdValue(val value: Long) : FeatureFlagValue

/** The QR payment flow's availability: the flag that the main screen's QR shortcut reads too. */
typealias QrPaymentFlowAvailability = QrPaymentFlowFlag

val BooleanFlagValue.available: Boolean
    get() = value

/** The app's container, as the payments tab reaches it. */
val AppContainer.Companion.component: AppContainer
    get() = getContainer()

/** The feature flags, under the payments tab's name for them. */
fun AppContainer.holder(): FeatureConfig = featureFlags()
