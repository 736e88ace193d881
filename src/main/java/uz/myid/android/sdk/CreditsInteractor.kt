package uz.myid.android.sdk

/** The credit screens' analytics: each screen event goes to the app's analytics manager. */
class CreditsInteractor(private val analytics: AnalyticsManager) {
    fun send(event: AnalyticsEvent2) = analytics.track(event)
}

/** The app container as the credit screens reach it: its feature component hands out the interactor. */
object AppContainerHolder {
    val container: AppContainerHolder get() = this

    fun featureComponent(): AppContainerHolder = this

    fun creditsInteractor() = CreditsInteractor(AppContainer.getContainer().analytics())

    fun getAppContainer(): AppContainerHolder = this

    val analyticsManager: AnalyticsManager get() = AppContainer.getContainer().analytics()
}

/** The amount screen's view in the microloan flow. */
class MicroloanScreenEvent(flow: String?, screenFrom: String?) :
    AnalyticsEvent2(name = "microloan_amount_view", screenName = "Microloan") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(flow, "flow")
        it.setNamedValue(screenFrom, "screen_from")
    }
}

/** The amount chosen on the amount bar. */
class CreditAmountChosenEvent(flow: String?, amount: Int) :
    AnalyticsEvent2(name = "credit_amount_change", screenName = "CreditAmount") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(flow, "flow")
        it.setNamedValue(amount, "amount")
    }
}
