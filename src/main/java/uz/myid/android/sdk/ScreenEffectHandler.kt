/*
 * Carries out screen effects for the main fragment: each ScreenEffect3 turns into one call on the
 * fragment's navigator. For adding a ski-pass card, card details, the cards list and the actions
 * dialog, the navigator's returned result is observed with the fragment as owner. Those answers
 * therefore reach an observer that holds the same fragment.
 */
package uz.myid.android.sdk

class ScreenEffectHandler(
    private val fragment: AmirsoyMainFragment
) : suspend (ScreenIntent3) -> Unit {
    /** The form the screen builds it in: a reference to its onEffect, with the reference's arity, owner, name, signature and flags. */
    constructor(arity: Int, fragment: AmirsoyMainFragment, owner: Class<*>, name: String, signature: String, flags: Int) : this(fragment)

    override suspend fun invoke(event: ScreenIntent3) {
        // This single-branch when narrows the intent to ScreenEffect3; as an exhaustive
        // expression, it compiles only while ScreenEffect3 is the sole subtype.
        val screenEffect = when (event) {
            is ScreenEffect3 -> event
        }
        when (screenEffect) {
            is ScreenEffect3.AddSkiPassCard -> fragment
                .navigator
                .openAddSkiPassCard(screenEffect.args)
                .observe(fragment, AddSkiPassCardResultObserver(fragment))

            is ScreenEffect3.CheckoutWalkingTicket -> fragment
                .navigator
                .openCheckoutWalkingTicket(screenEffect.args)

            ScreenEffect3.ExitMainScreen -> fragment
                .navigator
                .exit()

            is ScreenEffect3.IssueVoucher -> fragment
                .navigator
                .openIssueVoucher(screenEffect.args)

            is ScreenEffect3.PaymentHistory -> fragment
                .navigator
                .openPaymentHistory(screenEffect.args)

            is ScreenEffect3.SkiPassCardDetails -> fragment
                .navigator
                .openSkiPassCardDetails(screenEffect.args)
                .observe(fragment, SkiPassCardDetailsResultObserver(fragment))

            is ScreenEffect3.SkiPassCardsList -> fragment
                .navigator
                .openSkiPassCardsList(screenEffect.args)
                .observe(fragment, SkiPassCardsListResultObserver(fragment))

            // Like ExitMainScreen, this effect is a single object with no args, but unlike it the
            // dialog's result is observed.
            ScreenEffect3.ShowSkiPassActionsDialog -> fragment
                .navigator
                .showSkiPassActionsDialog()
                .observe(fragment, SkiPassActionsResultObserver(fragment))

            is ScreenEffect3.TicketDetails2 -> fragment
                .navigator
                .openTicketDetails(screenEffect.args)

            is ScreenEffect3.VoucherDetails -> fragment
                .navigator
                .openVoucherDetails(screenEffect.args)

            is ScreenEffect3.VouchersList -> fragment
                .navigator
                .openVouchersList(screenEffect.args)
        }
    }
}
