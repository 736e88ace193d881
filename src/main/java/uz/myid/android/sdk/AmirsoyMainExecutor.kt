/*
 * Turns the Amirsoy main screen's actions and user intents into loading messages, network calls
 * and navigation events. executeAction handles the two load actions, and ski-pass loading there
 * depends on a boolean feature flag. executeIntent handles user intents. Each load first posts a
 * loading message, then launches a coroutine in which restService runs the call built from args
 * and the stored phone number and hands results to postMessage. Navigation branches read the
 * current state through getState for recipientId and recipientLogo and combine it with args to
 * build the next screen's arguments.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import kotlinx.coroutines.launch
import uz.gallenex.feature.amirsoy.add.skipass.card.args.AmirsoyAddSkiPassCardArgs
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.args.AmirsoyCheckoutWalkingTicketArgs
import uz.gallenex.feature.amirsoy.issue.voucher.args.AmirsoyIssueVoucherArgs
import uz.gallenex.feature.amirsoy.main.args.AmirsoyMainArgs
import uz.gallenex.feature.amirsoy.payment.history.args.AmirsoyPaymentHistoryArgs
import uz.gallenex.feature.amirsoy.skipass.card.details.args.AmirsoySkiPassCardDetailsArgs
import uz.gallenex.feature.amirsoy.skipass.cards.list.args.AmirsoySkiPassCardsListArgs
import uz.gallenex.feature.amirsoy.ticket.details.args.AmirsoyTicketDetailsArgs
import uz.gallenex.feature.amirsoy.voucher.details.args.AmirsoyVoucherDetailsArgs
import uz.gallenex.feature.amirsoy.vouchers.list.args.AmirsoyVouchersListArgs

internal class AmirsoyMainExecutor(

    private val coroutineDispatchers: CoroutineDispatchers,
    private val featureConfig: FeatureConfig,
    private val restService: RestService,
    private val args: AmirsoyMainArgs,
    sharedPreferences: SharedPreferences
) : MviExecutor<AmirsoyMainIntent, AmirsoyMainAction, AmirsoyMainState, AmirsoyMainMessage, AmirsoyMainNavigation>() {

    /**
     * Read once at construction from the AUTH_PHONE_NUMBER preference, and orEmpty makes it
     * non-null, so a missing entry reaches every later load call as empty text rather than null.
     */
    private val phoneNumber = sharedPreferences.getString("AUTH_PHONE_NUMBER", null).orEmpty()

    /**
     * Handles store actions, not user intents; getState is never read here, so both branches
     * depend only on args, phoneNumber and the feature flag.
     */
    override fun executeAction(action: AmirsoyMainAction, getState: StateProvider<AmirsoyMainState>) {
        when (action) {
            AmirsoyMainAction.LoadWalkingTicketHistory -> {
                // The loading message is posted before the coroutine starts, so the state shows
                // loading before any result message from postMessage can arrive.
                updateLoadState(AmirsoyMainMessage.WalkingTicketRequestLoading)
                coroutineScope.launch {
                    restService.loadWalkingTicketHistory(
                        coroutineDispatchers = coroutineDispatchers,
                        executableCall = loadWalkingTicketHistory(args, phoneNumber),
                        messageConsumer = ::postMessage
                    )
                }
            }

            AmirsoyMainAction.LoadSkiPassCards -> {
                // The flag value is cast to BooleanFlagValue, so a flag of another value type
                // would throw ClassCastException here. When the flag is off, no request is made
                // and only the disabled message is posted.
                if ((featureConfig.getFlag(EnableSkiPayFeatureFlag) as BooleanFlagValue).value) {
                    updateLoadState(AmirsoyMainMessage.SkiPassCardsRequestLoading)
                    coroutineScope.launch {
                        restService.loadSkiPassCards(
                            coroutineDispatchers = coroutineDispatchers,
                            executableCall = loadSkiPassCards(args, phoneNumber),
                            messageConsumer = ::postMessage
                        )
                    }
                } else {
                    updateLoadState(AmirsoyMainMessage.SkiPassFeatureToggleDisabled)
                }
            }
        }
    }

    /**
     * Handles user intents; the state is read through getState only in the branches that need
     * recipientId or recipientLogo, at the moment the intent is processed.
     */
    override fun executeIntent(intent: AmirsoyMainIntent, getState: StateProvider<AmirsoyMainState>) {
        when (intent) {
            AmirsoyMainIntent.Exit -> {
                navigate(AmirsoyMainNavigation.ExitMainScreen)
            }

            AmirsoyMainIntent.LoadWalkingTicketHistory -> {
                updateLoadState(AmirsoyMainMessage.WalkingTicketRequestLoading)
                coroutineScope.launch {
                    restService.loadWalkingTicketHistory(
                        coroutineDispatchers = coroutineDispatchers,
                        executableCall = loadWalkingTicketHistory(args, phoneNumber),
                        messageConsumer = ::postMessage
                    )
                }
            }

            // Unlike the LoadSkiPassCards action, this branch does not check
            // EnableSkiPayFeatureFlag, so a user-driven load always sends the request.
            AmirsoyMainIntent.LoadSkiPassCards -> {
                updateLoadState(AmirsoyMainMessage.SkiPassCardsRequestLoading)
                coroutineScope.launch {
                    restService.loadSkiPassCards(
                        coroutineDispatchers = coroutineDispatchers,
                        executableCall = loadSkiPassCards(args, phoneNumber),
                        messageConsumer = ::postMessage
                    )
                }
            }

            AmirsoyMainIntent.CheckoutWalkingTicket -> {
                val state = getState.invoke()
                // The arguments mix two sources: the sender id and logo come from the current
                // state's recipient fields, while senderName takes args.optionalId.
                val navDirections =
                    AmirsoyCheckoutWalkingTicketArgs(
                        senderId = state.recipientId,
                        senderName = args.optionalId,
                        senderLogo = state.recipientLogo,
                        amirsoySubFlow = args.amirsoySubFlow
                    )
                navigate(AmirsoyMainNavigation.CheckoutWalkingTicket(navDirections))
            }

            AmirsoyMainIntent.PaymentHistory -> {
                val state = getState.invoke()
                val navDirections =
                    AmirsoyPaymentHistoryArgs(
                        amirsoySubFlow = args.amirsoySubFlow,
                        senderId = state.recipientId,
                        senderName = args.optionalId,
                        senderLogo = state.recipientLogo
                    )
                navigate(AmirsoyMainNavigation.PaymentHistory(navDirections))
            }

            is AmirsoyMainIntent.TicketDetails -> {
                // Only the journal number comes from the intent; the second argument is fixed to
                // false for every ticket opened from this screen.
                val ticketDetailsArgs = AmirsoyTicketDetailsArgs(intent.ticketJournalNumber, false)
                navigate(AmirsoyMainNavigation.TicketDetails(ticketDetailsArgs))
            }

            is AmirsoyMainIntent.SkiPassCardDetails -> {
                val state = getState.invoke()
                navigate(
                    AmirsoyMainNavigation.SkiPassCardDetails(
                        AmirsoySkiPassCardDetailsArgs(
                            cardId = intent.cardId,
                            cardNumber = intent.cardNumber,
                            cardOwner = intent.cardOwner,
                            accountId = args.accountId,
                            amirsoySubFlow = args.amirsoySubFlow,
                            recipientId = state.recipientId,
                            recipientLogo = state.recipientLogo
                        )
                    )
                )
            }

            AmirsoyMainIntent.SkiPassCardsList -> {
                val state = getState.invoke()
                navigate(
                    AmirsoyMainNavigation.SkiPassCardsList(
                        AmirsoySkiPassCardsListArgs(
                            amirsoySubFlow = args.amirsoySubFlow,
                            recipientId = state.recipientId,
                            senderName = args.optionalId,
                            senderLogo = state.recipientLogo
                        )
                    )
                )
            }

            // Opens the action dialog without reading state or building arguments.
            AmirsoyMainIntent.ShowSkiPassActions -> {
                navigate(AmirsoyMainNavigation.ShowSkiPassActionsDialog)
            }

            is AmirsoyMainIntent.SelectSkiPassType -> {
                // The when over intent.type picks the destination: Card opens the add-card screen
                // and Voucher the issue-voucher screen, both with the same accountId, sub flow and
                // args.optionalId as phone.
                navigate(
                    when (intent.type) {
                        SkiPassType.Card -> {
                            AmirsoyMainNavigation.AddSkiPassCard(
                                AmirsoyAddSkiPassCardArgs(
                                    amirsoySubFlow = args.amirsoySubFlow,
                                    accountId = args.accountId,
                                    phone = args.optionalId
                                )
                            )
                        }

                        SkiPassType.Voucher -> {
                            AmirsoyMainNavigation.IssueVoucher(
                                AmirsoyIssueVoucherArgs(
                                    amirsoySubFlow = args.amirsoySubFlow,
                                    accountId = args.accountId,
                                    phone = args.optionalId
                                )
                            )
                        }
                    }
                )
            }

            AmirsoyMainIntent.VouchersList -> {
                val state = getState.invoke()
                navigate(
                    AmirsoyMainNavigation.VouchersList(
                        AmirsoyVouchersListArgs(
                            amirsoySubFlow = args.amirsoySubFlow,
                            senderId = state.recipientId,
                            phone = args.optionalId
                        )
                    )
                )
            }

            is AmirsoyMainIntent.VoucherDetails -> {
                // Arguments are positional: accountId, optionalId, the intent's voucherId, a null
                // fourth value and the sub flow; no state is read for this destination.
                navigate(
                    AmirsoyMainNavigation.VoucherDetails(
                        AmirsoyVoucherDetailsArgs(
                            args.accountId,
                            args.optionalId,
                            intent.voucherId,
                            null,
                            args.amirsoySubFlow
                        )
                    )
                )
            }
        }
    }
}
