/*
 * Builds the label TextView an InputView uses for error text. It starts from ViewFactory's label
 * view, then sets layout params, the outline colour, 13f text size and visibility.
 */
package uz.myid.android.sdk

import android.widget.TextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.ui.component.InputView

internal class ErrorTextViewFactory(private val inputView:InputView):Function0<TextView> {
  override  fun invoke():TextView {
    return ViewFactory.createLabelTextView(inputView.context).apply{
                setLayoutParams(createLayoutParams(context,-2,-2,10,10))
				setTextColor(ContextCompat.getColor(context,R.color.myid_color_outline))
                setTextSize(13f)
                setVisibility(8)
      }
  }
}
