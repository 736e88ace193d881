package uz.myid.android.sdk

/** A tap on an InputView's trailing button opens the document type dialog. */
class TrailingClickHandler(private val callback: DocumentDialogFactory) : () -> Unit {
    override fun invoke() = callback()
}
