/*
 * Empty interface with no members, usable as a type tag.
 */
package uz.myid.android.sdk

interface Marker36
