package uz.myid.android.sdk

import android.content.Context
import android.graphics.Typeface
import android.os.Build

object TypefaceHelper {
    @JvmStatic
    fun fallbackTypeface(typeface: Typeface?, context: Context): Typeface? {
        // From Android O a non-null typeface comes back unchanged and a null one gives null;
        // before O the input comes back unchanged.
        val fallback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (typeface != null) {
                return typeface
            }
            null
        } else {
            typeface
        }
        return fallback
    }
}
