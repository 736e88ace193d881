package uz.myid.android.sdk

/** A string resource shown as a list's text (the card select pages' headers). */
typealias ResText = UiText2.ResText
