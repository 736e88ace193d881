/*
 * Extends ContentHolder with a getter for a ContentSource.
 */
package uz.myid.android.sdk

interface ContentHolder2 : ContentHolder {
    fun getSource(): ContentSource
}
