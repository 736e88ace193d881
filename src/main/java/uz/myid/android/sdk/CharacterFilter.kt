package uz.myid.android.sdk

import android.text.InputFilter
import android.text.Spanned

/** Passport input: typed letters are taken as capitals, so the series reads as in "AA1234567". */
class CharacterFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end).toString()
        val upper = typed.uppercase()
        return if (upper == typed) null else upper
    }
}
