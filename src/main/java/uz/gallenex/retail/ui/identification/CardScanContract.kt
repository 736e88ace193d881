package uz.gallenex.retail.ui.identification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.parcelize.Parcelize
import uz.gallenex.retail.ui.auth.liveness.sub.IdCardScannerActivity
import uz.gallenex.retail.ui.identification.screen.doc.MrzResult
import uz.gallenex.retail.utils.camera.CameraXLivePreviewActivity

/**
 * Represents a custom activity result contract for launching a document or card scanning activity.
 */
class CardScanContract : ActivityResultContract<CardScanContract.MrzType, MrzResult?>() {
    /**
     * Creates an Intent for launching the scanning activity.
     *
     * @param context The context from which the activity is launched.
     * @param input The input data of type [MrzType] describing the type of scanning action.
     * @return The Intent to launch the scanning activity.
     */
    override fun createIntent(context: Context, input: MrzType): Intent {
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
    override fun parseResult(resultCode: Int, intent: Intent?): MrzResult? {
        // The result code is ignored: any returned intent carrying "mrz.doc" is accepted, and a
        // missing intent or extra gives null.
        return intent?.getParcelableExtra<MRZ>("mrz.doc")
            ?: intent?.getParcelableExtra<IdCardResult>(IdCardResult.EXTRA)?.let {
                // The ID card scanner answers with the card's own result: its document number and
                // dates are what the ID card branch reads.
                MrzResult.IdCard(it.mrz.mrz, it.birthDate.orEmpty(), it.expireDate.orEmpty())
            }
    }

    /**
     * The ID card scan, which returns its own result: a cancelled scan gives an empty one whose uri
     * is null.
     */
    class IdCardScan : ActivityResultContract<MrzType, IdCardResult>() {
        override fun createIntent(context: Context, input: MrzType): Intent =
            CardScanContract().createIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): IdCardResult =
            intent?.getParcelableExtra<IdCardResult>(IdCardResult.EXTRA) ?: IdCardResult()
    }

    /**
     * What the ID card scanner reads from the card's code. Dates are day.month.year.
     */
    @Parcelize
    data class IdCardResult(
        val uri: Uri? = null,
        val pinfl: String? = null,
        val issueDate: String? = null,
        val expireDate: String? = null,
        val mrz: Mrz = Mrz(),
        val gender: String? = null,
        val authNumber: String? = null,
        val series: String? = null,
        val birthDate: String? = null,
        val passportExpireDate: String? = null,
    ) : Parcelable {
        /** The card's machine-readable zone, read for its document number [mrz]. */
        @Parcelize
        data class Mrz(val mrz: String? = null) : Parcelable

        companion object {
            const val EXTRA = "id.card"
        }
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

        /** The name the card scan sheet's "flow" argument gives this scan. */
        val name: String
            get() = when (this) {
                Passport -> "PASSPORT"
                IdCard -> "ID_CARD"
                is InstallmentCard -> flow
                is Card -> screenFrom ?: "CARD"
            }

        /** The card scan sheet's flows: the card scan, the Amirsoy card scan, the passport scan. */
        companion object {
            /** No flow chosen: the sheet picks the card or the Amirsoy scan by its screen. */
            val UNDEFINED: MrzType = Card(screenFrom = "UNDEFINED")
            val CARD: MrzType = Card()
            val PASSPORT: MrzType = Passport
            val AMIRSOY: MrzType = Card(screenFrom = "AMIRSOY")
        }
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
    ) : Parcelable, Resource.Success {
        override val data: MRZ get() = this

        /** The personal number (PINFL) read from the document. */
        val pinflCode: String? get() = pinfl
    }

    /**
     * The scan's answer as the card scan sheet reads it: a document that was read ([MRZ] is one),
     * a failed or a cancelled scan.
     */
    sealed interface Resource : MrzResult {
        interface Success : Resource {
            val data: MRZ
        }

        object Error : Resource

        object Cancel : Resource
    }
}
