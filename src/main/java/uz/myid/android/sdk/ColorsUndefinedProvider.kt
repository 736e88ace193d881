/*
 * Zero-argument function object that always throws an error when invoked.
 */
package uz.myid.android.sdk

object ColorsUndefinedProvider : kotlin.jvm.internal.Lambda<Nothing>(0), Function0<Nothing> {
    override fun invoke(): Nothing = error("Colors not defined")
}
