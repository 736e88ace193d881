/*
 * Abstracts building a StaticLayout from parameters and testing whether a layout fits.
 */
package uz.myid.android.sdk

import android.text.StaticLayout

interface TextLayoutProvider {
    fun createLayout(params: TextLayoutParams): StaticLayout

    fun fitsLayout(staticLayout: StaticLayout, ellipsized: Boolean): Boolean
}
