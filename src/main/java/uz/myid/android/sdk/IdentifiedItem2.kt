package uz.myid.android.sdk

interface IdentifiedItem2 {
    val id : String

    /**
     * The empty companion lets extension functions be declared on IdentifiedItem2 itself.
     */
    companion object {}
}

/** The id of an item that gives none of its own. */
val IdentifiedItem2.Companion.BASE_IDENTIFIER: String get() = "unspecified"
