/*
 * Empty interface with no members; implementing it only adds a type.
 */
package uz.myid.android.sdk

interface Marker
