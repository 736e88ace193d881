/*
 * Three drag phases, in order: start, ongoing drag and end.
 */
package uz.myid.android.sdk

internal enum class DragPhase { START, DRAG, END }
