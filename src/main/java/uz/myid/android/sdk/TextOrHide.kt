package uz.myid.android.sdk

import android.widget.TextView
import androidx.core.view.isVisible

/** Shows [text], or hides the view when there is no text (the payments banners' subtitles). */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    isVisible = !text.isNullOrEmpty()
}
