package uz.myid.android.sdk

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException
import uz.anormobile.retail.R

/**
 * Reads a bank card held to the phone (NFC, ISO-DEP): the number and expiry in the card's payment
 * application (EMV records), handed back as the result ([EXTRA_CARD_NUMBER], [EXTRA_EXPIRY] as
 * MM/YY). The card scan sheet starts it when NFC is on.
 */
class CardNFCScanActivity : AppCompatActivity(), NfcAdapter.ReaderCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setText(R.string.scan_card_nfc_hold)
        })
    }

    override fun onResume() {
        super.onResume()
        NfcAdapter.getDefaultAdapter(this)?.enableReaderMode(
            this, this,
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
            null
        )
    }

    override fun onPause() {
        super.onPause()
        NfcAdapter.getDefaultAdapter(this)?.disableReaderMode(this)
    }

    override fun onTagDiscovered(tag: Tag) {
        val isoDep = IsoDep.get(tag) ?: return
        // A card taken away mid-read gives nothing; the screen waits for the next one.
        val card = try {
            isoDep.use { it.connect(); readCard(it) }
        } catch (e: IOException) {
            null
        } ?: return
        runOnUiThread {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_CARD_NUMBER, card.first).putExtra(EXTRA_EXPIRY, card.second))
            finish()
        }
    }

    /** The card's number and expiry: the payment application named in the card's directory, then its records. */
    private fun readCard(isoDep: IsoDep): Pair<String, String?>? {
        val directory = isoDep.command(select("2PAY.SYS.DDF01".toByteArray())) ?: return null
        val aid = findTag(directory, 0x4F) ?: return null
        isoDep.command(select(aid)) ?: return null
        // Processing options with no terminal data: the answer may itself hold the card data.
        isoDep.command(byteArrayOf(0x80.toByte(), 0xA8.toByte(), 0, 0, 2, 0x83.toByte(), 0, 0))
            ?.let { cardData(it) }?.let { return it }
        for (sfi in 1..10) for (record in 1..10) {
            val answer = isoDep.command(byteArrayOf(0, 0xB2.toByte(), record.toByte(), ((sfi shl 3) or 4).toByte(), 0))
                ?: break
            cardData(answer)?.let { return it }
        }
        return null
    }

    /** The number and expiry in a record: track 2 data (tag 57), else the number (5A) and expiry date (5F24). */
    private fun cardData(record: ByteArray): Pair<String, String?>? {
        findTag(record, 0x57)?.let { track ->
            val digits = track.toHex()
            val separator = digits.indexOf('D')
            if (separator > 0 && digits.length >= separator + 5) {
                val yymm = digits.substring(separator + 1, separator + 5)
                return digits.substring(0, separator) to "${yymm.substring(2)}/${yymm.substring(0, 2)}"
            }
        }
        val number = findTag(record, 0x5A)?.toHex()?.trimEnd('F') ?: return null
        val expiry = findTag(record, 0x5F24)?.toHex()?.let { "${it.substring(2, 4)}/${it.substring(0, 2)}" }
        return number to expiry
    }

    private fun IsoDep.command(apdu: ByteArray): ByteArray? {
        val answer = transceive(apdu)
        // Only an answer ending in 90 00 (success) carries data.
        if (answer.size < 2 || answer[answer.size - 2] != 0x90.toByte() || answer[answer.size - 1] != 0.toByte()) return null
        return answer.copyOf(answer.size - 2)
    }

    private fun select(name: ByteArray): ByteArray =
        byteArrayOf(0, 0xA4.toByte(), 4, 0, name.size.toByte()) + name + byteArrayOf(0)

    /** The value of the first [tag] in BER-TLV [data], looking inside constructed tags. */
    private fun findTag(data: ByteArray, tag: Int): ByteArray? {
        var i = 0
        while (i < data.size) {
            val first = data[i].toInt() and 0xFF
            if (first == 0 || first == 0xFF) { i++; continue }
            var t = first
            i++
            if (first and 0x1F == 0x1F) {
                while (i < data.size) {
                    val b = data[i++].toInt() and 0xFF
                    t = (t shl 8) or b
                    if (b and 0x80 == 0) break
                }
            }
            if (i >= data.size) return null
            var length = data[i++].toInt() and 0xFF
            if (length > 0x80) {
                val count = length and 0x7F
                length = 0
                repeat(count) { if (i < data.size) length = (length shl 8) or (data[i++].toInt() and 0xFF) }
            }
            if (i + length > data.size) return null
            val value = data.copyOfRange(i, i + length)
            if (t == tag) return value
            // A constructed tag (bit 6 of its first byte) holds further tags.
            if (first and 0x20 != 0) findTag(value, tag)?.let { return it }
            i += length
        }
        return null
    }

    private fun ByteArray.toHex(): String = joinToString("") { "%02X".format(it) }

    companion object {
        const val EXTRA_CARD_NUMBER = "card_number"
        const val EXTRA_EXPIRY = "card_expiry"
    }
}
