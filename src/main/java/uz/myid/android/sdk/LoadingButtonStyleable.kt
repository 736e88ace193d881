package uz.myid.android.sdk

/** The attributes a LoadingButton reads from its layout: index 0 is its text. */
object LoadingButtonStyleable {
    val attrs = intArrayOf(android.R.attr.text)
}
