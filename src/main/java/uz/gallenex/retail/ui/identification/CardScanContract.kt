package uz.gallenex.retail.ui.identification

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.gallenex.retail.ui.auth.liveness.sub.IdCardScannerActivity
import uz.gallenex.retail.utils.camera.CameraXLivePreviewActivity
import uz.myid.android.sdk.Jd
import uz.myid.android.sdk.zs0

/**
 * Represents a custom activity result contract for launching a document or card scanning activity.
 */
class CardScanContract : Jd<CardScanContract.MrzType, CardScanContract.MRZ?>() {
    /**
     * Creates an Intent for launching the scanning activity.
     *
     * @param context The context from which the activity is launched.
     * @param input The input data of type [MrzType] describing the type of scanning action.
     * @return The Intent to launch the scanning activity.
     */
    override fun a(context: zs0, input: MrzType): Intent {
        // Only the ID card uses its own scanner activity; passports and both card types share the
        // camera preview activity.
        val activity = when (input) {
            MrzType.IdCard -> IdCardScannerActivity::class.java
            else -> CameraXLivePreviewActivity::class.java
        }
        val intent = Intent(context, activity)
        // The whole input object is passed as the "action" extra, which works because every
        // MrzType is Parcelable.
        intent.putExtra("action", input)

        // Installment scans also pass their flow and origin screen; passport and ID card scans
        // pass nothing beyond "action".
        if (input is MrzType.InstallmentCard) {
            intent.putExtra("flow", input.flow)
            intent.putExtra("screen_from", input.screenFrom)
        }

        // The card brand and origin screen are nullable here, so these extras may be sent as null.
        if (input is MrzType.Card) {
            intent.putExtra("card_brand", input.cardBrand)
            intent.putExtra("screen_from", input.screenFrom)
        }

        return intent
    }

    /**
     * Parses the result of the scanning activity and returns the parsed result.
     *
     * @param resultCode The result code returned by the activity.
     * @param intent The Intent containing the result data.
     * @return The parsed result of the scanning activity.
     */
    override fun c(resultCode: Int, intent: Intent?): MRZ? {
        // The result code is ignored: any returned intent carrying "mrz.doc" is accepted, and a
        // missing intent or extra gives null.
        return intent?.getParcelableExtra<MRZ>("mrz.doc")
    }

    /**
     * Represents the type of scanning operation.
     */
    sealed class MrzType : Parcelable {
        /**
         * Represents the passport scanning operation.
         */
        @Parcelize
        object Passport : MrzType()

        /**
         * Represents the ID card scanning operation.
         */
        @Parcelize
        object IdCard : MrzType()

        /**
         * Represents the card scanning operation within an installment flow.
         */
        @Parcelize
        class InstallmentCard(
            val flow: String,
            val screenFrom: String,
        ) : MrzType()

        /**
         * Represents the card scanning operation.
         */
        @Parcelize
        class Card(
            val cardBrand: String? = null,
            val screenFrom: String? = null,
        ) : MrzType()
    }

    /**
     * Represents the result of the MRZ scanning operation.
     */
    @Parcelize
    data class MRZ(
        val card: String?,
        val pinfl: String?,
        val issueDate: String?,
        val birthDate: String?,
        val expireDate: String?,
        val passportSeries: String?,
        val passportNumber: String?,
        val docType: Int?,
    ) : Parcelable
}
