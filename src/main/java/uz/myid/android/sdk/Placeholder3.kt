package uz.myid.android.sdk

/**
 * Sealed type whose one shown case is the singleton Default.
 */
internal sealed interface Placeholder3 {

    object Default : Placeholder3
}
