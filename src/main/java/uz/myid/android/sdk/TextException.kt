package uz.myid.android.sdk

/**
 * The exception message is the text's toString, with no cause attached.
 */
class TextException(text: UiText2) : RuntimeException(text.toString(), null)
