package uz.myid.android.sdk

/**
 * The answers of a one-choice question (the credit calculator's term months, the questionnaire's radio buttons):
 * written from its callers, which build it from a list of [MonthRateValue] and read its `items`.
 */
data class MultipleChoiceAnswerList(val items: List<MonthRateValue>)

/**
 * A one-choice question with its answers (the credit offer's decline reasons): written from its caller, which reads
 * the picked answer's id from `answers.items` (`SaveDeclineReasonCoroutine`).
 */
data class MultipleChoiceQuestionModel(val answers: MultipleChoiceAnswerList)
