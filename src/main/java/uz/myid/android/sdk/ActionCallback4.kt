/*
 * Declares one callback that lets its implementer handle a dismiss request.
 */
package uz.myid.android.sdk

interface ActionCallback4 {
    fun dismiss()
}
