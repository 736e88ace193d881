/*
 * Wraps one DragEvent in a plain class, so two holders compare by reference, not by the event they
 * hold.
 */
package uz.myid.android.sdk

import android.view.DragEvent

class DragEventHolder(val event: DragEvent)
