package uz.myid.android.sdk

/**
 * The answers of a one-choice question (the credit calculator's term months, the questionnaire's radio buttons):
 * written from its callers, which build it from a list of [MonthRateValue] and read its `items`.
 */
data class MultipleChoiceAnswerList(val items: List<MonthRateValue>)
