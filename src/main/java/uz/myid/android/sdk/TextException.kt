package uz.myid.android.sdk

/**
 * The exception message is the text's toString, with no cause attached.
 */
class TextException(val uiText: UiText2) : RuntimeException(uiText.toString(), null)

/** The exchange screen's name for it: a failure whose text is shown to the user as it is. */
typealias ExchangeException = TextException
