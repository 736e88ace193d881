/*
 * Lets an implementer be told to close itself through one call.
 */
package uz.myid.android.sdk

interface Dismissible {
    fun close()
}
