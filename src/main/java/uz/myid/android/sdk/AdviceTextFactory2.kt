/*
 * Builds the heading label for an AdviceView. The label is a bold, horizontally centred TextView
 * whose text is picked from MyIdSettings.locale, and it is returned hidden.
 */
package uz.myid.android.sdk

import android.widget.TextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.ui.component.AdviceView

class AdviceTextFactory2(val adviceView: AdviceView) : () -> TextView {
    override fun invoke(): TextView {
        val context = adviceView.getContext()
        val view = ViewFactory.createLabelTextView(context)
        val layoutContext = view.getContext()
        // -1 and -2 equal Android's MATCH_PARENT and WRAP_CONTENT constants, and 24 is passed in
        // the last slot.
        val layoutParams = DimensionUtils.createLayoutParams(layoutContext, -1, -2, 0, 0, 24)
        view.layoutParams = layoutParams
        view.setTypeface(FontUtils.getFont(R.font.myid_font_bold, view.getContext()))
        // 1 is Gravity.CENTER_HORIZONTAL.
        view.gravity = 1
        val locale = MyIdSettings.locale
        // Any locale other than the five listed throws SdkRuntimeException(0) rather than falling
        // back to a default text.
        val text = when(locale) {
            MyIdLocale.Uzbek -> "Quyidagilarni amalga oshirishingizni tavsiya qilamiz:"
            MyIdLocale.Karakalpak -> "Siz tómendegi usıllardı qollanıp, autentifikaciyadan ótiwiŋiz múmkin:"
            MyIdLocale.Tajik -> "Шумо метавонед тавассути кӯшиши амалҳои зерин аутентификатсия кунед:"
            MyIdLocale.English -> "You may be able to authenticate by trying the following:"
            MyIdLocale.Russian -> "Возможно, Вы сможете пройти идентификацию пробуя следующее:"
            else -> throw SdkRuntimeException(0)
        }
        view.text = text
        // 8 is View.GONE, so the label takes no space until other code makes it visible.
        view.visibility = 8
        return view
    }
}
