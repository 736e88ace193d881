/*
 * Declares an interface with an empty body, usable only as a type tag.
 */
package uz.myid.android.sdk

interface SdkTag {
}
