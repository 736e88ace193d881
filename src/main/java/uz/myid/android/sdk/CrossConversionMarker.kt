/*
 * Empty sealed marker type; implementations must share its module and package.
 */
package uz.myid.android.sdk

sealed interface CrossConversionMarker
