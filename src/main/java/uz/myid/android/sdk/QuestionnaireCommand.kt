/*
 * Holds a single command, the request to load the questionnaire.
 */
package uz.myid.android.sdk

sealed interface QuestionnaireCommand {
    data object LoadQuestionnaire : QuestionnaireCommand
}
