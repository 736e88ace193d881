/*
 * Resolves the language screen's back icon and three language radio buttons while the binding is
 * being constructed.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of settings_language, the language settings (LanguageFragment). */
class FragmentLangBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * These initialisers run in order during construction, each calling View.requireViewById. That
     * call throws IllegalArgumentException for a missing id, so bind fails at once rather than on
     * first use.
     */
    val imageViewBack: ImageView = rootView.requireViewById<ImageView>(R.id.imageViewBack)
    val radioUzbek: RadioButton = rootView.requireViewById<RadioButton>(R.id.radioUzbek)
    val radioRussian: RadioButton = rootView.requireViewById<RadioButton>(R.id.radioRussian)
    val radioEnglish: RadioButton = rootView.requireViewById<RadioButton>(R.id.radioEnglish)

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = FragmentLangBinding(view)
    }
}
