/*
 * Declares the navigation of the microloan flow. Five open methods each take the argument object
 * of their target screen, and closeFlow leaves the flow.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.contact.input.details.form.args.ContactInputDetailsFormArgs
import uz.gallenex.feature.microloan.check.card.args.MicroloanCheckCardArgs
import uz.gallenex.feature.microloan.contact.details.form.data.args.ContactDetailsFormArgs
import uz.gallenex.feature.microloan.questionnaire.form.args.QuestionnaireFormArgs
import uz.gallenex.feature.microloan.send.application.args.MicroloanSendApplicationArgs

interface MicroloanNavigator3 {
    fun openQuestionnaire(args: QuestionnaireFormArgs)
    fun openCheckCard(args: MicroloanCheckCardArgs)
    fun openSendApplication(args: MicroloanSendApplicationArgs)
    /**
     * Contact input and contact details screens take distinct argument types from separate
     * packages.
     */
    fun openContactInput(args: ContactInputDetailsFormArgs)
    fun openContactDetails(args: ContactDetailsFormArgs)
    fun closeFlow()
}
