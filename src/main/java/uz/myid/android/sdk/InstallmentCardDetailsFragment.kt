/*
 * Shows a read-only details screen for an installment card as a Compose-based fragment. A
 * presenter is built from the fragment arguments and resolved deps, and the store is taken from
 * that presenter's viewModel. Content collects the store's states as Compose state, and each text
 * and amount cell reads one field of the current state value. Taps go back to the store as
 * ScreenEvent2 values, while the system back press calls the presenter's navigator directly.
 * Because the store factory reads componentHolder, the presenter must be resolvable whenever the
 * store is first resolved, in onCreate or in Content.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import uz.gallenex.feature.installment.card.details.args.InstallmentCardDetailsArgs
import uz.anormobile.retail.R

/**
 * Fragment whose UI is the Content composable; it keeps two holders, the presenter and the store,
 * and the store is derived from the presenter, so the holders are declared in that order.
 */
internal class InstallmentCardDetailsFragment : BaseFragment2() {

    /**
     * Builds the presenter from the typed fragment arguments and the resolved
     * InstallmentCardDetailsDeps; the presenter supplies both the viewModel used as the store and
     * the navigator used on back press, and its class name is passed as bundleKey.
     */
    private val componentHolder: DepsLazy<InstallmentCardDetailsPresenter> = bindDeps(bundleKey = InstallmentCardDetailsPresenter::class.java.name) {
        val args: InstallmentCardDetailsArgs = fragmentArgs()
        // Looks up the deps in the parent chain first, then in this fragment
        val deps: InstallmentCardDetailsDeps = resolveOrParent(this@InstallmentCardDetailsFragment)
        InstallmentCardDetailsPresenter(
            deps = deps,
            args = args,
        )
    }

    /**
     * The factory reads componentHolder.value.viewModel, so resolving the store also reaches the
     * presenter; from = Lifecycle.State.CREATED matches the state that onCreate passes when it
     * collects the store's flow.
     */
    private val storeHolder: StoreLazyDelegate<ScreenStore5> = store(
        bundleKey = ScreenStore5::class.java.name,
        from = Lifecycle.State.CREATED,
    ) { componentHolder.value.viewModel }

    /**
     * Lays out a fixed header above a scrollable column of four cards, one section title before
     * the first card, a second before the last card, and a tappable terms row; every value comes
     * from the collected state.
     */
    @Composable
    override fun Content() {
        // collectAsState turns the store's states flow into Compose State; reading state.value
        // during composition below subscribes this function, so each new state from the store
        // recomposes the screen with fresh values.
        val state = storeHolder.resolveStore().states.collectAsState()
        val store = storeHolder.resolveStore()
        // Bound reference to dispatch on this store instance; both the header navigation click and
        // the terms row send their ScreenEvent2 through it.
        val eventHandler = store::dispatch
        // Read here because CompositionLocal values can only be read during composition; the
        // clickable lambda below is not composable, so it uses this captured manager instead.
        val clipboardManager = LocalClipboardManager.current
        // Outer column holds the header and the scroll area; it does not scroll itself, so the
        // header stays put while the content below moves.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(12.dp))
            // The navigation click dispatches GoToMainScreen to the store, unlike the system back
            // press, which BackHandler routes to the navigator.
            Header(
                type = PageHeaderType.HeadingHeader(R.string.installment_card_details_title),
                onNavigationClick = {
                    eventHandler(ScreenEvent2.GoToMainScreen)
                },
            )
            Spacer(Modifier.size(12.dp))
            // verticalScroll applies only to this inner column, so content taller than the screen
            // scrolls beneath the header; rememberScrollState keeps the scroll offset across
            // recompositions.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.size(14.dp))
                // Title for the credit information section that covers the first three cards.
                BodyM12(
                    resId = R.string.installment_card_details_credit_info,
                    style = AppTheme.typography.subtitle,
                    textColor = AppTheme.colors.header,
                )
                Spacer(Modifier.size(14.dp))
                // Card modifier order matters: background with AppTheme.shapes.card fills the card
                // shape first, and padding applied after it insets the cells inside that filled
                // area rather than outside it.
                Column(
                    modifier = Modifier
                        .background(
                            AppTheme.colors.cardBackground,
                            AppTheme.shapes.card
                        )
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    CaptionMediumRegular12(
                        data = CellData.of(
                            TextCell(
                                labelResId = R.string.installment_card_details_credit_name,
                                value = state.value.creditName,
                                icon = null
                            )
                        )
                    )
                    Spacer(Modifier.size(12.dp))
                    // Installment ID cell with a copy icon; the whole cell is clickable, not just
                    // the icon.
                    CaptionMediumRegular12(
                        data = CellData.of(
                            TextCell(
                                labelResId = R.string.installment_card_details_installment_id,
                                value = state.value.creditId,
                                icon = GoodIcon(R.drawable.copy),
                            )
                        ),
                        modifier = Modifier.clickable {
                            // This lambda reads state.value when tapped, not when composed, so it
                            // copies the creditId of the latest state at click time.
                            val clipText = AnnotatedString(
                                text = state.value.creditId
                            )
                            // Replaces the current clipboard content with the installment ID.
                            clipboardManager.setText(clipText)
                            // Confirms the copy by showing the copied ID itself for
                            // Toast.LENGTH_SHORT, using the fragment's context.
                            Toast.makeText(
                                context,
                                state.value.creditId,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    )
                    Spacer(Modifier.size(12.dp))
                    CaptionMediumRegular12(
                        data = CellData.of(
                            TextCell(
                                labelResId = R.string.installment_card_details_credit_type,
                                value = state.value.creditType,
                                icon = null
                            )
                        )
                    )
                }
                // A 1 dp spacer leaves a thin gap between two card backgrounds; the same gap
                // separates the second card from the third.
                Spacer(Modifier.size(1.dp))
                Column(
                    modifier = Modifier
                        .background(
                            AppTheme.colors.cardBackground,
                            AppTheme.shapes.card
                        )
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Each of the eight amount cells on this screen follows this pattern: the
                    // field's number and the shared state.value.currency go into a MoneyValue with
                    // ColorProvider, then AmountText.of with AmountFormat.Plain, so all amounts
                    // show in one currency and one format.
                    CaptionMediumRegular12(
                        data = CellData.of(
                            AmountCell(
                                labelResId = R.string.installment_card_details_credit_amount,
                                value = AmountText.of(
                                    MoneyValue(
                                        number = state.value.creditAmount,
                                        currency = state.value.currency,
                                        colorProvider = ColorProvider
                                    ),
                                    AmountFormat.Plain
                                ),
                                icon = null
                            )
                        ),
                    )
                    Spacer(Modifier.size(12.dp))
                    // Available limit, shown beside the credit amount and the used amount in the
                    // same card.
                    CaptionMediumRegular12(
                        data = CellData.of(
                            AmountCell(
                                labelResId = R.string.installment_card_details_available_limit,
                                value = AmountText.of(
                                    MoneyValue(
                                        number = state.value.availableLimit,
                                        currency = state.value.currency,
                                        colorProvider = ColorProvider
                                    ),
                                    AmountFormat.Plain
                                ),
                                icon = null
                            )
                        ),
                    )
                    Spacer(Modifier.size(12.dp))
                    // Appends a percent sign to the rate, so a percentRate of "24" is shown as
                    // "24%".
                    CaptionMediumRegular12(
                        data = CellData.of(
                            TextCell(
                                labelResId = R.string.installment_card_details_percent_rate,
                                value = state.value.percentRate + "%",
                                icon = null
                            )
                        )
                    )
                    Spacer(Modifier.size(12.dp))
                    CaptionMediumRegular12(
                        data = CellData.of(
                            AmountCell(
                                labelResId = R.string.installment_card_details_used_amount,
                                value = AmountText.of(
                                    MoneyValue(
                                        number = state.value.usedAmount,
                                        currency = state.value.currency,
                                        colorProvider = ColorProvider
                                    ),
                                    AmountFormat.Plain
                                ),
                                icon = null
                            )
                        ),
                    )
                }
                Spacer(Modifier.size(1.dp))
                // Third card holds the contract dates; the values are passed to TextCell as they
                // are, with no date formatting applied in this file.
                Column(
                    modifier = Modifier
                        .background(
                            AppTheme.colors.cardBackground,
                            AppTheme.shapes.card
                        )
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    CaptionMediumRegular12(
                        data = CellData.of(
                            TextCell(
                                labelResId = R.string.installment_card_details_contract_sign_date,
                                value = state.value.contractSignDate,
                                icon = null
                            )
                        )
                    )
                    Spacer(Modifier.size(12.dp))
                    CaptionMediumRegular12(
                        data = CellData.of(
                            TextCell(
                                labelResId = R.string.installment_card_details_contract_expirationDate,
                                value = state.value.contractExpirationDate,
                                icon = null
                            )
                        )
                    )
                }
                Spacer(Modifier.size(16.dp))
                // Title for the debt section; the 16 dp spacer above it sets this section further
                // apart than the 1 dp gaps between cards.
                BodyM12(
                    resId = R.string.installment_card_details_debt_information,
                    style = AppTheme.typography.subtitle,
                    textColor = AppTheme.colors.header,
                )
                Spacer(Modifier.size(14.dp))
                // Debt card with five amount cells, all following the same MoneyValue and
                // AmountText pattern as the credit amount cell.
                Column(
                    modifier = Modifier
                        .background(
                            AppTheme.colors.cardBackground,
                            AppTheme.shapes.card
                        )
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Total debt is read from state as its own field; this file does not compute
                    // it from the overdue and accrued values listed below it.
                    CaptionMediumRegular12(
                        data = CellData.of(
                            AmountCell(
                                labelResId = R.string.installment_card_details_total_debt,
                                value = AmountText.of(
                                    MoneyValue(
                                        number = state.value.totalDebt,
                                        currency = state.value.currency,
                                        colorProvider = ColorProvider
                                    ),
                                    AmountFormat.Plain
                                ),
                                icon = null
                            )
                        ),
                    )
                    Spacer(Modifier.size(12.dp))
                    CaptionMediumRegular12(
                        data = CellData.of(
                            AmountCell(
                                labelResId = R.string.installment_card_details_overdue_principal,
                                value = AmountText.of(
                                    MoneyValue(
                                        number = state.value.overduePrincipal,
                                        currency = state.value.currency,
                                        colorProvider = ColorProvider
                                    ),
                                    AmountFormat.Plain
                                ),
                                icon = null
                            )
                        ),
                    )
                    Spacer(Modifier.size(12.dp))
                    CaptionMediumRegular12(
                        data = CellData.of(
                            AmountCell(
                                labelResId = R.string.installment_card_details_accrued_percents,
                                value = AmountText.of(
                                    MoneyValue(
                                        number = state.value.accruedPercents,
                                        currency = state.value.currency,
                                        colorProvider = ColorProvider
                                    ),
                                    AmountFormat.Plain
                                ),
                                icon = null
                            )
                        ),
                    )
                    Spacer(Modifier.size(12.dp))
                    CaptionMediumRegular12(
                        data = CellData.of(
                            AmountCell(
                                labelResId = R.string.installment_card_details_overdue_percents,
                                value = AmountText.of(
                                    MoneyValue(
                                        number = state.value.overduePercents,
                                        currency = state.value.currency,
                                        colorProvider = ColorProvider
                                    ),
                                    AmountFormat.Plain
                                ),
                                icon = null
                            )
                        ),
                    )
                    Spacer(Modifier.size(12.dp))
                    CaptionMediumRegular12(
                        data = CellData.of(
                            AmountCell(
                                labelResId = R.string.installment_card_details_overdue_loan_percents,
                                value = AmountText.of(
                                    MoneyValue(
                                        number = state.value.overdueLoanPercents,
                                        currency = state.value.currency,
                                        colorProvider = ColorProvider
                                    ),
                                    AmountFormat.Plain
                                ),
                                icon = null
                            )
                        ),
                    )
                }
                Spacer(Modifier.size(16.dp))
                // Modifier order: clip comes before clickable so the press indication is cut to
                // the card shape, background is drawn in the same shape, and padding adds space
                // only at the end edge, after the text.
                Row(
                    modifier = Modifier
                        .clip(AppTheme.shapes.card)
                        .fillMaxWidth(1f)
                        .clickable {
                            // Tapping anywhere on the row dispatches the same GoToMainScreen event
                            // as the header's navigation click.
                            eventHandler(ScreenEvent2.GoToMainScreen)
                        }
                        .background(
                            AppTheme.colors.cardBackground,
                            AppTheme.shapes.card
                        )
                        .padding(end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Document icon tinted with the brand color; a 12 dp spacer separates it from
                    // the terms label.
                    GoodIconImage(
                        icon = GoodIcon(R.drawable.ic_document),
                        tint = AppTheme.colors.brand,
                    )
                    Spacer(Modifier.size(12.dp))
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        BodyM12(resId = R.string.installment_card_details_installment_terms)
                    }
                }
                // Extra space at the bottom of the scrolling column so the last row can scroll
                // clear of the screen edge.
                Spacer(Modifier.height(32.dp))
            }
        }
        // Active while Content is in composition; the system back press calls navigator.close() on
        // the presenter directly and does not dispatch an event to the store.
        BackHandler {
            componentHolder.value.navigator.close()
        }
    }

    /**
     * Calls resolveStore() at creation, so the store, and the presenter through the store factory,
     * is requested before Content first composes rather than on first draw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass onCreate runs first, before the store is resolved and before collection
        // starts on lifecycleScope.
        super.onCreate(savedInstanceState)
        // Collects the store's flow on the fragment's lifecycleScope starting from
        // Lifecycle.State.CREATED, the same state given to the store delegate.
        lifecycleScope.collectState(
            flow = storeHolder.resolveStore().toFlow(),
            from = Lifecycle.State.CREATED
        ) {
        }
    }
}
