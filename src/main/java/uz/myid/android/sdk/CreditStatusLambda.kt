/*
 * Replays a CreditResultScreen.ApprovedOrDeniedContent call with the captured screen, status and
 * changed flags, as a Compose restart callback.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.review.result.store.model.CreditStatus

class CreditStatusLambda(
    val screen: CreditResultScreen,
    val status: CreditStatus.ApprovedOrDenied,
    val changed: Int,
) : Lambda(2), Function2<Composer, Int, Unit> {
    /**
     * The Int argument is unused; changed or 1 sets its lowest bit before updateChangedFlags.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // Restarts the content with the changed flags forced
        CreditResultScreen.ApprovedOrDeniedContent(screen, status, composer, updateChangedFlags(changed or 1))
    }
}
