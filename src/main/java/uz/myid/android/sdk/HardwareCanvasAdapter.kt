/*
 * Concrete subclass of Android's HardwareCanvas that adds no members of its own.
 */
package uz.myid.android.sdk

import android.view.HardwareCanvas

class HardwareCanvasAdapter : HardwareCanvas()
