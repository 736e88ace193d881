/*
 * Wraps a HistoryDependencies instance as a single constructor-held value.
 */
package uz.myid.android.sdk

class HistoryConfig(val dependencies: HistoryDependencies)
