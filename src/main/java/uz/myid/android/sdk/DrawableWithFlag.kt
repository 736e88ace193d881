/*
 * Pairs a Drawable with a Boolean flag as one value.
 */
package uz.myid.android.sdk

import android.graphics.drawable.Drawable

data class DrawableWithFlag(val drawable: Drawable, val flag: Boolean)
