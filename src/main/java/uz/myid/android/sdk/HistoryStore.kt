/*
 * Binds the generic store to credit review actions, result state and side effects.
 */
package uz.myid.android.sdk

interface HistoryStore : Store<CreditReviewAction, CreditReviewResultState, CreditReviewSideEffect>
