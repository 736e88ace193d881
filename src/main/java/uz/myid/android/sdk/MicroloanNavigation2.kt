/*
 * Lists the navigation targets of the microloan flow. They are the contact input and contact
 * details forms, the send-application and add-card screens, leaving the user data form, and
 * editing that form with questionnaire arguments. Each data class carries the arguments for its
 * destination.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.contact.input.details.form.args.ContactInputDetailsFormArgs
import uz.gallenex.feature.microloan.check.card.args.MicroloanCheckCardArgs
import uz.gallenex.feature.microloan.contact.details.form.data.args.ContactDetailsFormArgs
import uz.gallenex.feature.microloan.questionnaire.form.args.QuestionnaireFormArgs
import uz.gallenex.feature.microloan.send.application.args.MicroloanSendApplicationArgs

sealed interface MicroloanNavigation2 {

    data class OpenContactInputDetailsFragment(val args: ContactInputDetailsFormArgs) : MicroloanNavigation2

    data class OpenSendApplicationScreen(val args: MicroloanSendApplicationArgs) : MicroloanNavigation2

    data class OpenContactDetailsFormFragment(val args: ContactDetailsFormArgs) : MicroloanNavigation2

    data class OpenAddCardScreen(val args: MicroloanCheckCardArgs) : MicroloanNavigation2

    data object ExitUserDataForm : MicroloanNavigation2

    data class EditUserDataForm(val args: QuestionnaireFormArgs) : MicroloanNavigation2
}
