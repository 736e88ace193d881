/*
 * A shared callback whose invoke does nothing.
 */
package uz.myid.android.sdk

object EmptyAction : () -> Unit {
    override fun invoke(){

    }}
