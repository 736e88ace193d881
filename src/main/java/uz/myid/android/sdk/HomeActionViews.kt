package uz.myid.android.sdk

import android.content.Context
import android.content.res.Resources
import android.widget.ImageView
import android.widget.TextView

/** Shows a home action: its icon in this view and its name in the label. */
fun ImageView.setIconAndLabel(iconRes: Int, context: Context, labelRes: Int, label: TextView) {
    setImageResource(iconRes)
    label.text = context.getString(labelRes)
}

/** The same for the rows of the available actions. */
fun ImageView.setImageAndText(iconRes: Int, context: Context, textRes: Int, text: TextView) =
    setIconAndLabel(iconRes, context, textRes, text)

/** A colour resource, resolved without a theme. */
fun Resources.getThemeColor(colorRes: Int): Int = getColor(colorRes, null)

/** A colour resource, as HomeActionsAdapter reads it. */
fun ColorResolver.getColor(resources: Resources, colorRes: Int): Int = resources.getThemeColor(colorRes)
