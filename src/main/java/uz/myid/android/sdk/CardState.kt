/*
 * A sealed marker for card-flow states; implementations must be declared in this module and
 * package.
 */
package uz.myid.android.sdk

sealed interface CardState
