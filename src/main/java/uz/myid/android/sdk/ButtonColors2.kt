package uz.myid.android.sdk

/** The button colour styles under the name the button models use. */
typealias ButtonColors2 = ButtonStyle
