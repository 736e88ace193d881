/*
 * An interface with no members. DefaultImpl is its single shared implementation.
 */
package uz.myid.android.sdk

interface Marker6 {

    object DefaultImpl : Marker6

}
