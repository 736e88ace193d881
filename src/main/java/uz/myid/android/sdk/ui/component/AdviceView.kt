/*
 * Scrollable white advice screen built entirely in code. It stacks an image, a title, a rounded
 * elevated card and a call row in one vertical content layout. The card holds a guide text, three
 * advice texts and the retry and exit buttons. Every child view comes from a createLazy factory
 * and is exposed as a public property, so callers fill in text, images and click handlers after
 * inflation. Only the XML constructor with an AttributeSet exists.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import uz.anormobile.retail.R
import uz.myid.android.sdk.AdviceSpacerFactory
import uz.myid.android.sdk.AdviceTextCreator
import uz.myid.android.sdk.AdviceTextFactory
import uz.myid.android.sdk.AdviceTextFactory2
import uz.myid.android.sdk.AdviceTextViewFactory
import uz.myid.android.sdk.AdviceTextViewFactory2
import uz.myid.android.sdk.AdviceTextViewFactory3
import uz.myid.android.sdk.CallLayoutFactory
import uz.myid.android.sdk.ExitButtonFactory
import uz.myid.android.sdk.RetryButtonFactory
import uz.myid.android.sdk.createLayoutParams
import uz.myid.android.sdk.createLazy
import uz.myid.android.sdk.ViewFactory.createRoundedBackground
import uz.myid.android.sdk.dpToPx

class AdviceView : NestedScrollView {

    /**
     * The createLazy delegates declared below are set up before this body runs, because Kotlin
     * runs property initializers before a secondary constructor's body even without a primary
     * constructor. That is why the body can already use adviceGuide and the other views.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundColor(Color.WHITE)
        // NestedScrollView accepts a single direct child, so existing children are cleared and
        // only content is added at the end.
        removeAllViews()

        // Card order is guide, first, second and third advice, then retry and exit. Changing the
        // addView order changes what is shown on screen.
        val adviceCard = LinearLayout(context).apply {
            layoutParams = createLayoutParams(context, MATCH_PARENT, WRAP_CONTENT, topMargin = 24)
            background = createRoundedBackground(16, context)
            elevation = 8.0f
            setGravity(Gravity.CENTER_HORIZONTAL)
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(16, context), dpToPx(20, context), dpToPx(16, context), dpToPx(20, context))

            addView(adviceGuide)
            addView(adviceFirst)
            addView(adviceSecond)
            addView(adviceThird)
            addView(buttonTryAgain)
            addView(buttonExit)
        }

        val callIcon = ImageView(context).apply {
            layoutParams = createLayoutParams(context, WRAP_CONTENT, WRAP_CONTENT)
            setBackgroundColor(Color.TRANSPARENT)
            setImageResource(R.drawable.myid_icon_call)
            setColorFilter(ContextCompat.getColor(context, R.color.myid_color_primary))
        }
        val callDivider = View(context).apply {
            layoutParams = createLayoutParams(context, 1, MATCH_PARENT, startMargin = 12)
            setBackgroundColor(ContextCompat.getColor(context, R.color.myid_color_primary))
        }
        // The call row is filled in as icon, then divider, then message text.
        callLayout.addView(callIcon)
        callLayout.addView(callDivider)
        callLayout.addView(callMessage)

        val content = LinearLayout(context).apply {
            layoutParams = createLayoutParams(context, MATCH_PARENT, WRAP_CONTENT)
            // Clipping is turned off so the card's elevation shadow can draw into the 20 padding
            // instead of being cut at the padding edge.
            clipToPadding = false
            setGravity(Gravity.CENTER_HORIZONTAL)
            orientation = LinearLayout.VERTICAL
            val padding = dpToPx(20, context)
            setPadding(padding, padding, padding, padding)

            addView(adviceImage)
            addView(adviceTitle)
            addView(adviceCard)
            addView(callLayout)
        }
        // The single scroll child, which holds everything built above.
        addView(content)
    }

    val adviceImage: ImageView by createLazy(AdviceSpacerFactory(this))
    val adviceTitle: TextView by createLazy(AdviceTextViewFactory2(this))
    val adviceGuide: TextView by createLazy(AdviceTextFactory2(this))
    val adviceFirst: TextView by createLazy(AdviceTextFactory(this))
    val adviceSecond: TextView by createLazy(AdviceTextViewFactory(this))
    val adviceThird: TextView by createLazy(AdviceTextCreator(this))
    val buttonTryAgain: ButtonView by createLazy(RetryButtonFactory(this))
    val buttonExit: ButtonView by createLazy(ExitButtonFactory(this))
    val callLayout: LinearLayout by createLazy(CallLayoutFactory(this))
    val callMessage: TextView by createLazy(AdviceTextViewFactory3(this))
}
