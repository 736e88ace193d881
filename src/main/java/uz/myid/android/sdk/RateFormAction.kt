/*
 * Actions for the rate form. They cover contents loaded at a position, an answer chosen for a
 * question with an optional score, loading and failure flags, an empty result, and a request to
 * load the credit status.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.rate.form.store.model.Answer
import uz.gallenex.feature.microloan.credit.rate.form.store.model.Question

sealed interface RateFormAction {
    class ContentsLoaded(
        val position: Int,
        val contents: List<String>
    ) : RateFormAction

    class AnswerSelected(
        val question: Question,
        val answer: Answer,
        val score: Int?
    ) : RateFormAction

    class Loading(val isLoading: Boolean = false) : RateFormAction

    class Empty : RateFormAction

    class Failed(val isFailed: Boolean = false) : RateFormAction

    data object LoadCreditStatus : RateFormAction
}
