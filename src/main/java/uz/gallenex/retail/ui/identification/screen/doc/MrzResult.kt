package uz.gallenex.retail.ui.identification.screen.doc

import android.content.Context
import android.widget.Toast
import uz.anormobile.retail.R

/**
 * What the document scan contract returns: a scanned document's machine-readable zone, by kind of
 * document, as the passport field screen reads it (the camera's [CardScanContract.MRZ] is one too).
 */
interface MrzResult {
    /** A passport: its number, and the birth and expiry dates (year.month.day). */
    data class Passport(
        val passportNumber: String?,
        val dateOfBirth: String,
        val dateOfExpiry: String,
    ) : MrzResult

    /** An ID card: its access number, and the birth and expiry dates (year.month.day). */
    data class IdCard(
        val cardAccessNumber: String?,
        val dateOfBirth: String,
        val dateOfExpiry: String,
    ) : MrzResult

    /** The document a card is ordered with: series, number and issue date as printed. */
    data class OrderCard(
        val series: String?,
        val passportNumber: String,
        val dateOfIssue: String?,
    ) : MrzResult
}

object MrzUtils {
    /**
     * Letters that the scan often misreads in a field of digits, turned into the digits they
     * resemble (as the screen's date normalizing does), e.g. "AB12O4" gives "A81204".
     */
    fun normalizeInputWithNumbers(input: String): String = input.map {
        when (it.lowercaseChar()) {
            'o', 'd' -> '0'
            'l', 'i' -> '1'
            's' -> '5'
            'b' -> '8'
            'g' -> '6'
            else -> it
        }
    }.joinToString("")
}

/** A scan that gave no readable document: the user is told to try again. */
fun Context.handleMrzError(result: Any?) {
    Toast.makeText(this, getString(R.string.mrz_not_read), Toast.LENGTH_LONG).show()
}
