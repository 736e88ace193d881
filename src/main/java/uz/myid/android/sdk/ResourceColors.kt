package uz.myid.android.sdk

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

/** A colour resource's value, without a theme. */
object ResourceColors {
    fun getColor(resources: Resources, @ColorRes id: Int): Int = ResourcesCompat.getColor(resources, id, null)
}
