/*
 * Small function objects for the AuthScreen form. Each Init class looks up one view of the form's
 * layout by id, and each listener class forwards a tap or focus change to a method of the screen.
 * The lookups use requireViewById, which throws if the id is absent, so they must run only after
 * the screen's content view is set. Each object holds the screen it was built for and does nothing
 * until invoked.
 */
package uz.myid.android.sdk

import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import uz.anormobile.retail.R
import uz.myid.android.sdk.presentation.auth.AuthScreen
import uz.myid.android.sdk.ui.component.ButtonView
import uz.myid.android.sdk.ui.component.InputView
import uz.myid.android.sdk.ui.component.LoadingView

/** The sign-in form's views, looked up in its layout on first use. */
class ContainerInit(private val screen: AuthScreen) : () -> LinearLayout {
    /**
     * Every invoke here repeats the lookup; keeping the result is left to the caller.
     */
    override fun invoke(): LinearLayout = ActivityCompat.requireViewById(screen, R.id.container)
}

class SubtitleInit(private val screen: AuthScreen) : () -> TextView {
    override fun invoke(): TextView = ActivityCompat.requireViewById(screen, R.id.tv_subtitle)
}

class InputResidencyHintInit(private val screen: AuthScreen) : () -> InputView {
    override fun invoke(): InputView = ActivityCompat.requireViewById(screen, R.id.input_residency_hint)
}

class BtnBackInit(private val screen: AuthScreen) : () -> ImageButton {
    override fun invoke(): ImageButton = ActivityCompat.requireViewById(screen, R.id.btn_back)
}

class LogoInit(private val screen: AuthScreen) : () -> ImageView {
    override fun invoke(): ImageView = ActivityCompat.requireViewById(screen, R.id.img_org_logo)
}

class TvTitleInit(private val screen: AuthScreen) : () -> TextView {
    override fun invoke(): TextView = ActivityCompat.requireViewById(screen, R.id.tv_title)
}

/**
 * Passport and date of birth each have an input and a separate error text (TvErrorPassportInit,
 * TvErrorDobInit).
 */
class InputPassportInit(private val screen: AuthScreen) : () -> InputView {
    override fun invoke(): InputView = ActivityCompat.requireViewById(screen, R.id.input_passport)
}

class InputDobInit(private val screen: AuthScreen) : () -> InputView {
    override fun invoke(): InputView = ActivityCompat.requireViewById(screen, R.id.input_dob)
}

class TvErrorPassportInit(private val screen: AuthScreen) : () -> TextView {
    override fun invoke(): TextView = ActivityCompat.requireViewById(screen, R.id.tv_error_passport)
}

class TvErrorDobInit(private val screen: AuthScreen) : () -> TextView {
    override fun invoke(): TextView = ActivityCompat.requireViewById(screen, R.id.tv_error_dob)
}

class TvFooterInit(private val screen: AuthScreen) : () -> TextView {
    override fun invoke(): TextView = ActivityCompat.requireViewById(screen, R.id.tv_footer)
}

class CheckboxInit(private val screen: AuthScreen) : () -> CheckBox {
    override fun invoke(): CheckBox = ActivityCompat.requireViewById(screen, R.id.checkbox_residency)
}

/**
 * The result is cast to ButtonView, so a view of another type under this id fails with a
 * ClassCastException where it is used.
 */
class BtnContinueInit(private val screen: AuthScreen) : () -> ButtonView {
    override fun invoke(): ButtonView = ActivityCompat.requireViewById(screen, R.id.btn_continue)
}

class ContentAuthInit(private val screen: AuthScreen) : () -> NestedScrollView {
    override fun invoke(): NestedScrollView = ActivityCompat.requireViewById(screen, R.id.content_auth)
}

class ContentLoadingInit(private val screen: AuthScreen) : () -> LoadingView {
    override fun invoke(): LoadingView = ActivityCompat.requireViewById(screen, R.id.content_loading)
}

/** A tap on the form's background closes the keyboard. */
class ContainerClickListener(private val screen: AuthScreen) : () -> Unit {
    override fun invoke() = screen.hideKeyboard()
}

/** Back leaves the form; the caller gets no result. */
class BackClickListener(private val screen: AuthScreen) : () -> Unit {
    /**
     * finish() ends the screen directly instead of going through the back-press dispatcher.
     */
    override fun invoke() = screen.finish()
}

/**
 * Continue goes on with what was typed; the button only takes taps while the form is valid.
 */
class ContinueClickListener(private val screen: AuthScreen) : () -> Unit {
    /**
     * Passes true to launchEntryScreen; what that flag selects is decided inside the screen.
     */
    override fun invoke() = screen.launchEntryScreen(true)
}

/** Leaving the passport field shows its check's message; entering it hides it. */
class PassportFocusListener(private val screen: AuthScreen) : (Boolean) -> Unit {
    /**
     * The focus flag is inverted: losing focus (false) calls validatePassport(true), and gaining
     * it calls validatePassport(false).
     */
    override fun invoke(hasFocus: Boolean) = screen.validatePassport(!hasFocus)
}
