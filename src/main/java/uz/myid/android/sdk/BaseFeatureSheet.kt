/*
 * Abstract BaseSheet subtype that adds no members or behavior of its own.
 */
package uz.myid.android.sdk

abstract class BaseFeatureSheet : BaseSheet()
