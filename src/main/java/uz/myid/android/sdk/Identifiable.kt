package uz.myid.android.sdk

/**
 * Something known by its id; the companion takes the factories that make one.
 */
interface Identifiable {
    val id: String

    companion object
}
