/*
 * Single-method callback that is told whether something became visible or hidden.
 */
package uz.myid.android.sdk

interface VisibilityListener {

    fun onVisibilityChanged(visible: Boolean)

}
