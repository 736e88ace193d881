package uz.myid.android.sdk

interface IdentifiedItem2 {
    val id : String

    /**
     * The empty companion lets extension functions be declared on IdentifiedItem2 itself.
     */
    companion object {}
}
