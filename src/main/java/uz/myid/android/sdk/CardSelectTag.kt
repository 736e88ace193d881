/*
 * Declares a marker interface with no members that any type may implement.
 */
package uz.myid.android.sdk

interface CardSelectTag
