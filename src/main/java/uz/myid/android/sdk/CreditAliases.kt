package uz.myid.android.sdk

/** The card kinds, under the shrunk name that the microloan's card check (CheckCardType) imports. */
typealias Nc0 = CardType

/** The credit details screen, under the shrunk names that its graph button's binder and click action use. */
typealias GraphFragment = CreditDetailsFragment
typealias GraphHostFragment = CreditDetailsFragment

/** The credit details screen's analytics, as the graph button's click action reads it. */
fun CreditDetailsFragment.Companion.analytics(fragment: CreditDetailsFragment): AnalyticsManager = fragment.tracker

/** The fragments' view-binding delegate, under the name that the credit dialogs call it by. */
typealias ViewBindingDelegates = FragmentViewModels

/** The credit yes/no question shown, with the flow and the screen it came from. */
class CreditDialogShownEvent(flow: String?, screenFrom: String?) :
    AnalyticsEvent2(name = "credit_dialog_show", screenName = "Credit") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(flow, "flow")
        it.setNamedValue(screenFrom, "screen_from")
    }
}

/** Setting a fragment's result, under the name that the warning dialog's click case calls it by. */
typealias FragmentResultHelper = FragmentResults

/** The credit info dialog (its topic in "which"), under the name that the credit offer's click case uses. */
typealias SpsDialog = SecretCodeInfoDialogFragment

/** An application's message (title, body, timer), under the name that the other version's application model uses. */
typealias Message3 = uz.gallenex.retail.ui.main.model.Message
