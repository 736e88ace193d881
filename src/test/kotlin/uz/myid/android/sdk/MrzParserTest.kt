package uz.myid.android.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import uz.myid.android.sdk.capture.model.MyIdResidency

/**
 * The MRZ dispatcher and its parsers on the ICAO 9303 specimens: each layout's fields are read
 * from their positions and each check digit is verified, so one changed character is caught.
 */
class MrzParserTest {

    private val passport =
        "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\n" +
            "L898902C36UTO7408122F1204159ZE184226B<<<<<10"

    private val idCard =
        "I<UTOD231458907<<<<<<<<<<<<<<<\n" +
            "7408122F1204159UTO<<<<<<<<<<<6\n" +
            "ERIKSSON<<ANNA<MARIA<<<<<<<<<<"

    private val uzbekPassport =
        "P<UZBTESHABOYEV<<ALISHER<<<<<<<<<<<<<<<<<<<<\n" +
            "AA12345678UZB9003152M31031533150390123456286"

    @Test
    fun passportFieldsAndCheckDigits() {
        val mrz = parseMrz(passport, MrzOptions())
        assertEquals(DocumentFormat.TD3, mrz.format)
        assertEquals("L898902C3", mrz.documentNumber)
        assertEquals("12.08.1974", mrz.birthdate)
        assertEquals("15.04.2012", mrz.expiryDate)
        assertEquals("ERIKSSON", mrz.surnames)
        assertEquals("ANNA MARIA", mrz.givenNames)
        assertEquals("ZE184226B", mrz.optionalData)
        assertTrue(mrz.documentNumberHashValid && mrz.birthdateHashValid && mrz.expiryDateHashValid && mrz.finalHashValid)

        // One misread digit of the birth date fails its check digit and the composite one.
        val misread = parseMrz(passport.replace("7408122F", "7409122F"), MrzOptions())
        assertFalse(misread.birthdateHashValid)
        assertFalse(misread.finalHashValid)
        assertTrue(misread.documentNumberHashValid)
    }

    @Test
    fun identityCardFieldsAndCheckDigits() {
        // Given as one line, it is split by the layout whose size it has.
        val mrz = parseMrz(idCard.replace("\n", ""), MrzOptions())
        assertEquals(DocumentFormat.TD1, mrz.format)
        assertEquals("D23145890", mrz.documentNumber)
        assertEquals("UTO", mrz.nationalityCountryCode)
        assertEquals("12.08.1974", mrz.birthdate)
        assertEquals("ANNA MARIA", mrz.givenNames)
        assertTrue(mrz.documentNumberHashValid && mrz.birthdateHashValid && mrz.expiryDateHashValid && mrz.finalHashValid)

        val misread = parseMrz(idCard.replace("D23145890", "D23145990"), MrzOptions())
        assertFalse(misread.documentNumberHashValid)
        assertFalse(misread.finalHashValid)
    }

    @Test
    fun uzbekPassportScanReportsDocumentNumberAndBirthdate() {
        assertEquals(DocumentFormat.TD3_UZBEK, parseMrz(uzbekPassport, MrzOptions()).format)

        // A resident's passport series and number is a valid document number; the setting is put back.
        val residency = MyIdSettings.residency
        MyIdSettings.residency = MyIdResidency.Resident
        try {
            var found: Pair<String, String>? = null
            var notFound = false
            parseWithCallbacks(uzbekPassport, { notFound = true }) { number, birthdate -> found = number to birthdate }
            assertEquals("AA1234567" to "15.03.1990", found)
            assertFalse(notFound)
        } finally {
            MyIdSettings.residency = residency
        }
    }
}
