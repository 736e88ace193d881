/*
 * A callback with one method, which receives a DefaultProvider2 to handle.
 */
package uz.myid.android.sdk

interface ResultHandler4 {

    fun handle(provider: DefaultProvider2)
}
