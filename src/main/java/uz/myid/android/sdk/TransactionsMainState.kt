/*
 * Holds the immutable UI state of the transfers main screen. It covers the card and its load
 * status, the chip filter, the recipient list with its paging, the search input, quick actions,
 * and the delete, rename, saved and latest bottom sheets. The no-argument constructor builds the
 * initial state. As a data class, each change can be made with copy() into a new instance.
 */
package uz.myid.android.sdk

import androidx.paging.PagingData
import uz.gallenex.feature.transactions.main.data.model.bottomsheet.bottomSheetModel
import uz.gallenex.feature.transactions.main.data.model.cell.RecipientsRequestState
import uz.gallenex.feature.transactions.main.data.model.cell.Transaction
import uz.gallenex.feature.transactions.main.data.model.chip.ChipListModel
import uz.gallenex.feature.transactions.main.data.model.chip.chipListModel
import uz.gallenex.feature.transactions.main.data.model.quickaction.QuickActionListModel
import uz.gallenex.feature.transactions.main.data.model.textinput.Search

/**
 * Recipients appear in two forms: a Set of AvatarListItem with its own page counter and has-next
 * flag, and a separate PagingData stream of Transaction. Because recipients is a Set, items that
 * compare equal are kept only once.
 */
data class TransactionsMainState(
    val cardPan: String,
    val cardLoading: Boolean,
    val cardLoadError: LoadError?,
    val chipListModel: ChipListModel,
    val recipientsRequestState: RecipientsRequestState,
    val latestBottomSheetModel: BottomSheetModel?,
    val quickActionListModel: QuickActionListModel,
    val searchTextInputModel: TextFieldModel,
    val deleteBottomSheetModel: BottomSheetModel?,
    val hasNextRequestPage: Boolean,
    val recipients: Set<AvatarListItem>,
    val pageRecipient: Int,
    val renameBottomSheetModel: BottomSheetModel?,
    val savedBottomSheetModel: BottomSheetModel?,
    val isMoreLoading: Boolean,
    val recipientPagingData: PagingData<Transaction>,
    val isInstallmentCardBlockedModalVisible: Boolean,
) {

    /**
     * Delete and rename sheets start as null, but latest and saved sheets start with a default
     * from bottomSheetModel(). So null does not mean the same thing for every sheet field. Paging
     * starts at page 0 with no next page, and the card starts empty, not loading and without an
     * error.
     */
    constructor() : this(
        cardPan = "",
        cardLoading = false,
        cardLoadError = null,
        chipListModel = chipListModel(),
        recipientsRequestState = RecipientsRequestState.Empty(),
        latestBottomSheetModel = bottomSheetModel(),
        quickActionListModel = QuickActionListModel(emptyList()),
        searchTextInputModel = Search,
        deleteBottomSheetModel = null,
        hasNextRequestPage = false,
        recipients = emptySet(),
        pageRecipient = 0,
        renameBottomSheetModel = null,
        savedBottomSheetModel = bottomSheetModel(),
        isMoreLoading = false,
        recipientPagingData = PagingData.empty(),
        isInstallmentCardBlockedModalVisible = false,
    )

}

/** The chip that picks which recipients the transfers main screen lists. */
typealias TransactionChip = BaseChip
