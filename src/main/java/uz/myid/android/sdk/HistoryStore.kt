package uz.myid.android.sdk

/**
 * Store specialised to the credit review result screen.
 */
internal interface HistoryStore : Store<CreditReviewAction, CreditReviewResultState, CreditReviewSideEffect>
