/*
 * Lists the places a main screen can navigate to, as one sealed type. Most variants wrap the
 * argument object their destination screen needs. Two variants carry no data: one opens a ski pass
 * actions dialog and one leaves the main screen. Because the interface is sealed, a `when` over it
 * can cover every variant without an else branch, and adding a variant makes such `when`
 * expressions incomplete.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.add.skipass.card.args.AmirsoyAddSkiPassCardArgs
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.args.AmirsoyCheckoutWalkingTicketArgs
import uz.gallenex.feature.amirsoy.issue.voucher.args.AmirsoyIssueVoucherArgs
import uz.gallenex.feature.amirsoy.payment.history.args.AmirsoyPaymentHistoryArgs
import uz.gallenex.feature.amirsoy.skipass.card.details.args.AmirsoySkiPassCardDetailsArgs
import uz.gallenex.feature.amirsoy.skipass.cards.list.args.AmirsoySkiPassCardsListArgs
import uz.gallenex.feature.amirsoy.ticket.details.args.AmirsoyTicketDetailsArgs
import uz.gallenex.feature.amirsoy.voucher.details.args.AmirsoyVoucherDetailsArgs
import uz.gallenex.feature.amirsoy.vouchers.list.args.AmirsoyVouchersListArgs

sealed interface AmirsoyMainNavigation {

    /**
     * The args are held as given and exposed to the code that performs the navigation.
     */
    class AddSkiPassCard(val args: AmirsoyAddSkiPassCardArgs) : AmirsoyMainNavigation

    /**
     * As a data object it has one instance, so it can be matched by equality as well as by type.
     */
    data object ShowSkiPassActionsDialog : AmirsoyMainNavigation

    class SkiPassCardDetails(val args: AmirsoySkiPassCardDetailsArgs) : AmirsoyMainNavigation

    class CheckoutWalkingTicket(val args: AmirsoyCheckoutWalkingTicketArgs) : AmirsoyMainNavigation

    class IssueVoucher(val args: AmirsoyIssueVoucherArgs) : AmirsoyMainNavigation

    class SkiPassCardsList(val args: AmirsoySkiPassCardsListArgs) : AmirsoyMainNavigation

    class VouchersList(val args: AmirsoyVouchersListArgs) : AmirsoyMainNavigation

    class TicketDetails(val args: AmirsoyTicketDetailsArgs) : AmirsoyMainNavigation

    class VoucherDetails(val args: AmirsoyVoucherDetailsArgs) : AmirsoyMainNavigation

    class PaymentHistory(val args: AmirsoyPaymentHistoryArgs) : AmirsoyMainNavigation

    /**
     * Like the dialog variant, it has no arguments and a single instance.
     */
    data object ExitMainScreen : AmirsoyMainNavigation
}
