/*
 * Holds what the main screen shows and flattens it into listItems, an ordered list of entries.
 * listItems is built once in the primary constructor, so each copy of this data class rebuilds it
 * from the new values. Card and active-product entries are recreated so they carry the state's
 * shared balanceState. The no-argument constructor gives a loading state made of skeleton
 * placeholders.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.main.data.model.MessageModel
import uz.gallenex.feature.main.data.model.P2PNewNotification
import uz.gallenex.uikit.view.widget.cashback.CashbackType
import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem
import uz.anormobile.retail.R
import uz.myid.android.sdk.ListItemPayload as ListItem

data class MainState(
    val balanceState: ViewState5,
    val balanceBlock: BalanceBlock2,
    val pushResId: Int,
    val profileActivityResId: Int,
    val quickActions: QuickActionList,
    val cashback: CashbackType,
    val installmentMerchantIcons: List<Int>,
    val cards: List<ListItem2>,
    val activeProductsButtonHeaderListItem: ButtonHeaderListItem,
    val activeProducts: List<ActiveProductListItem>,
    val myHomes: List<PaymentGroupItem>,
    val productStatuses: List<ProductStatusListItem>,
    val banners: ReadOnlyBannersList,
    val messageModel: MessageModel?,
    val p2PNewNotification: P2PNewNotification?,
    val showNotificationBadge: Boolean = false,
) {

    /**
     * Fixed order: balance block, cards, all-cards entry, quick actions, product statuses,
     * cashback and installment block, banners, active products, my-home header, my-home block;
     * empty optional sections are skipped.
     */
    val listItems: List<ListItem> = buildList {
        add(balanceBlock)
        // Only CardItem2 entries are rebuilt, copying their fields but taking balanceState from
        // this state; any other entry, such as a skeleton, passes through unchanged.
        add(CardItemsList(cards.map {
            if (it is ListItem2.CardListItem.CardItem2) {
                ListItem2.CardListItem.CardItem2(
                    id = it.id,
                    balanceState = balanceState,
                    cardName = it.cardName,
                    currency = it.currency,
                    balance = it.balance,
                    cardNumber = it.cardNumber,
                    cardMainType = it.cardMainType,
                    cardType = it.cardType,
                    cardGradients = it.cardGradients,
                    paymentIconResId = it.paymentIconResId,
                )
            } else {
                it
            }
        }))

        add(AllCardsItem())
        add(quickActions)

        // Each status becomes its own entry directly after the quick actions.
        if (productStatuses.isNotEmpty()) {
            addAll(productStatuses)
        }

        // The cashback block receives the same balanceState as the cards.
        add(
            CashbackInstallmentBlockItem(
                cashbackType = cashback,
                merchantIcons = installmentMerchantIcons,
                balanceState = balanceState
            )
        )

        // Banners are added only when their list has entries.
        if (banners.list.isNotEmpty()) {
            add(banners)
        }

        // Header and products are added together, so the header never appears without at least one
        // product.
        if (activeProducts.isNotEmpty()) {
            add(activeProductsButtonHeaderListItem)
            addAll(
                activeProducts.map {
                    // Each product is rebuilt with this state's balanceState in place of its own.
                    ActiveProductListItem(
                        id = it.id,
                        name = it.name,
                        productType = it.productType,
                        balance = it.balance,
                        currency = it.currency,
                        sortingDate = it.sortingDate,
                        balanceState = balanceState,
                        listId = it.listId
                    )
                }
            )
        }

        // The my-home header is added every time, even when myHomes is empty.
        add(
            ButtonHeaderListItem(
                titleRes = R.string.main_my_home_header,
                buttonTextRes = R.string.main_my_home_header,
                isButtonEnabled = true
            )
        )

        // More than two homes use ReadOnlyPaymentList, two or fewer use MyHomeBlockList; the
        // default state's two skeletons go to MyHomeBlockList.
        if (myHomes.size > 2) {
            add(ReadOnlyPaymentList(myHomes))
        } else {
            add(MyHomeBlockList(myHomes))
        }
    }

    /**
     * Loading state with balance 0.0, three card skeletons and two home skeletons; its listItems
     * holds seven entries, with no statuses, banners or active products.
     */
    constructor() : this(
        balanceState = ViewState5.LOADING,
        balanceBlock = BalanceBlock2(0.0, ViewState5.LOADING),
        pushResId = 0,
        profileActivityResId = 0,
        quickActions = QuickActionList(emptyList()),
        cashback = CashbackType.Loading(R.string.main_cashback_text_loading),
        installmentMerchantIcons = emptyList(),
        cards = listOf(
            ListItem2.SkeletonItem("card_skeleton_1"),
            ListItem2.SkeletonItem("card_skeleton_2"),
            ListItem2.SkeletonItem("card_skeleton_3"),
        ),
        activeProductsButtonHeaderListItem = ButtonHeaderListItem(
            titleRes = R.string.main_active_products_header,
            buttonTextRes = R.string.main_active_products_header,
            isButtonEnabled = true
        ),
        activeProducts = emptyList(),
        myHomes = listOf(
            PaymentGroupItem.Skeleton,
            PaymentGroupItem.Skeleton
        ),
        productStatuses = emptyList(),
        banners = ReadOnlyBannersList(emptyList()),
        messageModel = null,
        p2PNewNotification = null
    )
}
