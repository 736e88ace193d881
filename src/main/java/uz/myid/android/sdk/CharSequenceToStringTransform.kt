/*
 * Function object that turns any CharSequence into its String form via toString.
 */
package uz.myid.android.sdk

internal object CharSequenceToStringTransform : (CharSequence) -> String {

    override fun invoke(it: CharSequence): String {
        return it.toString()
    }
}
