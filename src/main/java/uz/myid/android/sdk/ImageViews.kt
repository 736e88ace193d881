package uz.myid.android.sdk

import android.widget.ImageView
import coil.load

/** Loads data (a URL, a drawable resource id, a file...) into this view through the app's Coil image loader. */
fun ImageView.loadImage(data: Any?) {
    load(data)
}
