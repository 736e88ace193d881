/*
 * Declares navigation for microloan forms: opening the questionnaire or user-data form, closing,
 * and retrying.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.questionnaire.form.args.QuestionnaireFormArgs
import uz.gallenex.feature.microloan.user.data.form.args.UserDataFormArgs

interface MicroloanFormNavigator {
    fun openQuestionnaire(args: QuestionnaireFormArgs)

    fun openUserDataForm(args: UserDataFormArgs)

    fun onClose()

    fun onRetry()
}
