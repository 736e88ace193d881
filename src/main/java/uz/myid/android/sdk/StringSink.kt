package uz.myid.android.sdk

// Accepts a text and ignores it
object StringSink : (String) -> Unit {

    /**
     * Intentionally does nothing with the text.
     */
    override fun invoke(text: String) {
    }
}
