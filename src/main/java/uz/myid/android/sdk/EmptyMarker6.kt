/*
 * Declares a stateless singleton whose only role is being a Marker23.
 */
package uz.myid.android.sdk

object EmptyMarker6 : Marker23
