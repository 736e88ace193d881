package uz.myid.android.sdk

/**
 * The receiver picked for the confirmation (`BottomSheetState.ActionSheet`): the confirmation state keeps it as its
 * `receiverCard`, an [AmountHolder] (`LoanStatusReducer`), and `FetchReceiverCardLambda` sends the wallet or card
 * that it picked by amount.
 */
typealias SheetActionModel = AmountHolder
