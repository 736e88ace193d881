package uz.myid.android.sdk

import androidx.annotation.DrawableRes

/**
 * An icon given by its drawable resource: what the headings, tick marks, header buttons and
 * transaction logos draw.
 */
data class HeadingTextModel(@DrawableRes val icon: Int)
