/*
 * Top-level extension functions cover card-number prefix checks and masks, date, amount, phone and
 * currency formatting, and short view animations. The PanUtils object then repeats many of them as
 * plain functions that take the receiver as an argument. Most string helpers read fixed character
 * positions, so inputs that are too short throw unless the helper catches. In PanUtils, every
 * service flag reduces to startsWithAnyPrefix and the rename and exclusion flags reduce to
 * isSpecialFullNumber, so editing those two checks changes every flag built on them. The animation
 * helpers start an animator on the given view and return at once, without waiting for it to
 * finish.
 */
package uz.myid.android.sdk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.Base64
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import uz.anormobile.retail.R

/**
 * A null receiver gives false through the `== true` comparison instead of throwing; the other
 * nullable-receiver prefix checks follow the same pattern.
 */
fun String?.isPrefix5555(): Boolean = this?.startsWith("5555") == true

fun String.isPrefix5477(): Boolean = startsWith("5477")

fun String?.isPrefix98606004(): Boolean = this?.startsWith("98606004") == true

fun String?.isPrefix98606067(): Boolean = this?.startsWith("98606067") == true

/**
 * The range 5..7 is inclusive and takes the characters at indexes 5, 6 and 7, so "12345840xx"
 * yields "840" and matches. A null receiver gives false, but a non-null string shorter than 8
 * characters throws StringIndexOutOfBoundsException.
 */
fun String?.hasUsdCurrencyCode(): Boolean =
    this?.substring(5..7) == "840"

/**
 * This reads the same three positions as hasUsdCurrencyCode, but the receiver is non-null, so the
 * only way to fail is a string shorter than 8 characters, which throws.
 */
fun String.hasUzsCurrencyCode(): Boolean =
    this.substring(5..7) == "000"

/**
 * Each alternative evaluates to false for a null receiver, so null yields false.
 */
fun String?.isSpecialPrefix(): Boolean =
    this?.startsWith("8600") == true
            || this?.startsWith("6262") == true
            || this?.startsWith("5614") == true

fun String.isPrefix22616(): Boolean = this.startsWith("22616")

/**
 * The currency is appended right after the five-digit prefix, so passing "840" tests the first
 * eight characters: "22616840..." matches.
 */
fun String.isPrefix22616WithCurrency(currency: String): Boolean =
    this.startsWith("22616$currency")

/**
 * Expects "DD.MM.YYYY" and returns "YYYY-MM-DDT12:00:00.000000" with the time fixed at noon. Fewer
 * than two dots throws IndexOutOfBoundsException, and parts after the third are ignored.
 */
internal fun String.toIsoDateTime(): String {
    val dmy = split(".")
    val day = dmy[0]
    val month = dmy[1]
    val year = dmy[2]

    return "${year}-${month}-${day}T12:00:00.000000"
}

/**
 * Only the plain space character is removed; tabs and other whitespace stay.
 */
fun String.removeSpaces(): String = replace(" ", "")

/**
 * `use` closes both the receiver stream and the file stream even when copying throws. The result
 * is the number of bytes copied.
 */
fun InputStream.copyToFile(file: File): Long =
    use { input -> file.outputStream().use { output -> input.copyTo(output) } }

/**
 * The text is set with filtering off so the dropdown list is not re-filtered. Then the list
 * position is selected, and performCompletion acts on that selected entry, so this order matters.
 */
fun AutoCompleteTextView.setTextAndSelect(text: String, pos: Int) {
    this.setText(text, false)
    this.setListSelection(pos)
    this.performCompletion()
}

// ------------------------------------------
// Click listeners (safe click)
// ------------------------------------------

fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) =
    setOnClickListener(SafeClickListener { onSafeClick(it) })

fun ConstraintLayout.setOnSafeClickLayoutListener(onSafeClick: (View) -> Unit) =
    setOnClickListener(SafeClickListener { onSafeClick(it) })

// ------------------------------------------
// Animations
// ------------------------------------------

fun TextView.shakeView(context: FragmentActivity?) {
    // A new Animation is loaded on each call, and starting it replaces any animation already
    // running on this view.
    val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
    startAnimation(shake)
}

fun ConstraintLayout.resetLayout() {

}

// ------------------------------------------
// Misc utilities
// ------------------------------------------

fun String.formatCents(): String =
    if (length > 2) {
        "${substring(0, length - 2)}.${substring(length - 2)}"
    } else if (length == 1) {
        "0.0$this"
    } else {
        "0.$this"
    }

/**
 * The view is placed 200 px above its resting spot and animated back to a translationY of 0, so it
 * ends at 0 whatever offset it had before. The anticipate-overshoot interpolator pulls back first
 * and overshoots before settling.
 */
fun View.slideInFromTop(duration: Long) {
    translationY = -200f
    animate()
        .translationY(0f)
        .setDuration(duration)
        .setInterpolator(AnticipateOvershootInterpolator())
        .start()
}

/**
 * The start is 400 px below the resting spot, and the motion overshoots past 0 before settling
 * there.
 */
fun View.slideInFromBottom(duration: Long) {
    translationY = 400f
    animate()
        .translationY(0f)
        .setDuration(duration)
        .setInterpolator(OvershootInterpolator())
        .start()
}

/**
 * Both scales jump to 0 before the animation, so the view is invisible for its first frame and
 * grows about its pivot to full size.
 */
fun View.scaleInView(duration: Long) {
    scaleX = 0f
    scaleY = 0f
    animate()
        .scaleX(1f)
        .scaleY(1f)
        .setDuration(duration)
        .setInterpolator(OvershootInterpolator())
        .start()
}

fun logWithTag(message: String, TAG: String) {
    Logger.tag(TAG).v(message)
}

/**
 * Every call shares the fixed tag "TTT".
 */
fun logMessage(message: String) {
    logWithTag(message, "TTT")
}


/**
 * Matching is exact and case-sensitive, and any unknown product name is returned unchanged.
 * "FastMicroloanDbo" and "MicroloanDbo" share one string resource, and the two Mastercard names
 * return fixed uppercase text rather than resources.
 */
fun String.getLocalizedCardName(context: Context): String {
    return when (this) {
        "MastercardKB" -> "MASTERCARD"
        "MastercardKBVirtual" -> "MASTERCARD VIRTUAL"
        "FastMicroloanDbo" -> context.getString(R.string.a32_58)
        "RKLMicroloanDbo" -> context.getString(R.string.title_credit_card)
        "OverdraftDbo" -> context.getString(R.string.overdraftdbo)
        "CurrencyWallet" -> context.getString(R.string.currencywallet)
        "InstallmetDbo" -> context.getString(R.string.installmetdbo)
        "TriaCard" -> context.getString(R.string.triacard)
        "MicroloanDbo" -> context.getString(R.string.a32_58)
        "CLOSE_CARD" -> context.getString(R.string.close_card)
        else -> this
    }
}

/**
 * A null receiver gives "". Otherwise the first 6 and last 4 characters are kept around six
 * asterisks, so "1234567890123456" becomes "123456******3456". A string shorter than 6 makes
 * substring throw, and the catch returns it unchanged.
 */
fun String?.maskPanFirst6Last4(): String {
    if (this == null) return ""

    return try {
        val first6 = this.substring(0, 6)
        val last4 = this.substring(this.length - 4)
        "$first6******$last4"
    } catch (e: Exception) {
        this
    }
}

/**
 * Locale.US fixes the grouping separator to a comma, so the replace call always finds it. The
 * pattern has no fraction digits, so DecimalFormat rounds half-even: 1234567.5 becomes "1 234
 * 568".
 */
fun Double.formatAmountWithSpaces(): String {
    val amount = this
    val formatter = NumberFormat.getInstance(Locale.US) as DecimalFormat
    formatter.applyPattern("#,###,###,###")
    val formatted = formatter.format(amount)

    return formatted.replace(",", " ")
}

/**
 * addTextChangedListener adds rather than replaces, so calling this twice on one EditText leaves
 * two CardTextWatcher instances reacting to every edit.
 */
fun EditText.attachCardWatcher(
    cardWatchListener: SheetCallback,
    cardWatcherType: CardStep,
) {
    addTextChangedListener(
        CardTextWatcher(
            this,
            cardWatchListener,
            cardWatcherType,
        ),
    )
}

/**
 * The string must have at least 4 characters, or substring throws. For example, "1234567890123456"
 * becomes "**** 3456".
 */
fun String.maskLast4(): String {
    val last4 = substring(length - 4)
    return "**** $last4"
}

/**
 * The duration is split between shrinking to 0.9 and growing back to 1. With 300, each half takes
 * 150 ms, and integer division drops 1 ms for odd values. The second stage runs from
 * withEndAction, so it starts only after the first stage ends.
 */
fun View.pulseView(duration: Long) {
    animate()
        .scaleX(0.9f)
        .scaleY(0.9f)
        .setDuration(duration / 2)
        .withEndAction {
            animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(duration / 2)
                .start()
        }
        .start()
}
/**
 * The inclusive range 0..4 keeps five leading characters, so "1234567890123456" becomes "12345
 * **** **** 3456". When substring throws, the exception's message text is returned instead of a
 * mask.
 */
fun String?.maskCardNumber(): String {
    return try {
        "${this?.substring(0..4)} **** **** ${this?.substring(this.length - 4)}"
    } catch (e: Exception) {
        "${e.message}"
    }
}

/**
 * The animator runs from the current measured height down to 0 over 350 ms. Each frame writes
 * layoutParams.height and requests a layout, and visibility turns GONE only at the end.
 * layoutParams.height stays at 0 afterwards, and expandView sets it again.
 */
fun RecyclerView.collapseView() {
    val startHeight = measuredHeight
    val endHeight = 0

    val animator = ValueAnimator.ofInt(startHeight, endHeight)

    animator.addUpdateListener { valueAnimator ->
        layoutParams.height = valueAnimator.animatedValue as Int
        requestLayout()
    }

    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            visibility = View.GONE
        }
    })

    animator.duration = 350
    animator.interpolator = AccelerateDecelerateInterpolator()
    animator.start()
}

/**
 * Any exception thrown while building the chunks is returned as its message text.
 */
fun String?.maskMiddleDigits(): String {
    return try {
        "${this.startChunk(5)} **** ${this.endChunk(4)}"
    } catch (e: Exception) {
        "${e.message}"
    }
}

/**
 * The date is the part before "T", split on "-": "YYYY-MM-DDThh:mm" becomes "DD.MM.YYYY". Fewer
 * than three dash parts makes the destructuring throw, which returns "".
 */
fun String.formatIsoDateToDotted(): String {
    return try {
        val datePart = this.split("T")[0]
        val (year, month, day) = datePart.split("-")
        "$day.$month.$year"
    } catch (e: Exception) {
        ""
    }
}

/**
 * An empty string returns "". The date part ends at the first space, and a single-digit day or
 * month is padded, so "YYYY-3-5 hh:mm" becomes "05.03.YYYY". A non-numeric day or month makes
 * toInt throw, which returns "Error".
 */
fun String.formatDateWithPadding(): String {
    return try {
        if (this != "") {
            val datePart = this.split(" ")[0]
            val (year, month, day) = datePart.split("-")
            val dayWithPad = if (day.toInt() < 10 && !day.startsWith("0")) "0$day" else day
            val monthWithPad = if (month.toInt() < 10 && !month.startsWith("0")) "0$month" else month
            "$dayWithPad.$monthWithPad.$year"
        } else ""
    } catch (e: Exception) {
        "Error"
    }
}

/**
 * The separator is "T" when one is present and a space otherwise. This part sits outside try but
 * cannot throw, because split always returns at least one element.
 */
fun String.formatDateTimeShort(): String {
    val datePart = if (contains("T")) {
        this.split("T")[0]
    } else {
        this.split(" ")[0]
    }
    return try {
        val (year, month, day) = datePart.split("-")
        // The time must have three colon-separated fields or the destructuring throws and returns
        // "Error". Seconds are parsed but dropped, and "YYYY-MM-DDThh:mm:ss" becomes "DD.MM.YYYY
        // hh:mm" with two spaces.
        val (hour, minute, second) = if (contains("T")) {
            this.split("T")[1]
        } else {
            this.split(" ")[1]
        }.split(":")
        "$day.$month.$year" + "  " + hour + ":" + minute
    } catch (e: Exception) {
        "Error"
    }
}

fun String.getCodeDescription(context: Context): String {
    // Spaces are stripped before matching, so " 2 5" matches "25". When no code matches, the
    // original receiver is returned with its spaces.
    val normalizedCode = this.replace(" ", "")
    return when {
        normalizedCode == "24" -> context.getString(R.string.a24)
        normalizedCode in listOf("25", "56") -> context.getString(R.string.a25_56)
        normalizedCode == "30" -> context.getString(R.string.a30)
        normalizedCode in listOf("32", "58") -> context.getString(R.string.a32_58)
        normalizedCode in listOf("33", "57") -> context.getString(R.string.a33_57)
        normalizedCode == "59" -> context.getString(R.string.a59)
        normalizedCode == "34" -> context.getString(R.string.a34)
        normalizedCode == "36" -> context.getString(R.string.a36)
        normalizedCode == "54" -> context.getString(R.string.a54)
        normalizedCode in listOf("35", "60") -> context.getString(R.string.a35_60)
        else -> this
    }
}

/**
 * The fold carries the builder and a count of characters already appended, and inserts a space
 * before every fourth character except the first. "1234567890123456" becomes "1234 5678 9012
 * 3456". Existing spaces count as characters too.
 */
fun String.groupCardNumber(): String {
    return this.fold(StringBuilder() to 0) { (sb, count), char ->
        val newSb = if (count != 0 && count % 4 == 0) sb.append(" ") else sb
        newSb.append(char) to count + 1
    }.first.toString()
}

fun String.formatMmYy(): String {
    // Only an exact four-character "MMYY" becomes "MM/YY"; any other length comes back unchanged.
    if (this.length != 4) return this
    val month = this.substring(0, 2)
    val year = this.substring(2, 4)
    return "$month/$year"
}

fun String.formatExpiry(pan: String): String {
    // For a PAN starting with "8600" the two halves swap, so "2512" becomes "12/25", while other
    // PANs give "25/12". The receiver needs at least 4 characters.
    val uzcard = pan.startsWith("8600")
    val first = this.substring(0, 2)
    val second = this.substring(2, 4)
    return if (uzcard) {
        "$second/$first"
    } else {
        "$first/$second"
    }
}

fun RecyclerView.expandView() {
    // The view is measured at the parent's exact width with an unbounded height to find its full
    // content height before it becomes visible. The cast fails if the parent is not a View.
    measure(
        View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val targetHeight = measuredHeight
    // The height is set to 1 before the view is shown, and the animator also starts at 1.
    layoutParams.height = 1
    visibility = View.VISIBLE

    val animator = ValueAnimator.ofInt(1, targetHeight)

    animator.addUpdateListener { valueAnimator ->
        val value = valueAnimator.animatedValue as Int
        layoutParams.height = value
        requestLayout()
    }

    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Going back to WRAP_CONTENT lets later content changes resize the list, instead of
            // leaving it fixed at the animated height.
            layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
        }
    })

    animator.duration = 350
    animator.interpolator = AccelerateDecelerateInterpolator()
    animator.start()
}

fun String.formatPhoneNumber(): String {
    // The positions are fixed, so at least 10 characters are needed. "123456789012" becomes "+123
    // (45) 678 90 12", and everything from index 10 onward lands in the last group.
    val part1 = this.substring(0, 3)
    val part2 = this.substring(3, 5)
    val part3 = this.substring(5, 8)
    val part4 = this.substring(8, 10)
    val part5 = this.substring(10)
    return buildString {
        append("+")
        append(part1)
        append(" (")
        append(part2)
        append(") ")
        append(part3)
        append(" ")
        append(part4)
        append(" ")
        append(part5)
    }
}

fun String.decodeBase64(): String {
    // Invalid Base64 makes decode throw IllegalArgumentException. The decoded bytes are read as
    // UTF-8, and malformed sequences become replacement characters.
    val decodedBytes = Base64.decode(this, Base64.DEFAULT)
    return String(decodedBytes, StandardCharsets.UTF_8)
}

fun String.getCurrencyFromPan(): String {
    // This reads the same positions 5..7 as hasUsdCurrencyCode, so strings shorter than 8 throw.
    // An unknown code gives "".
    return when (this.substring(5..7)) {
        "000" -> "UZS"
        "392" -> "JPY"
        "643" -> "RUB"
        "756" -> "CHF"
        "826" -> "GBP"
        "840" -> "USD"
        "978" -> "EUR"
        else -> ""
    }
}

fun String.toAlphaCurrency(): String {
    return when (this) {
        "000" -> "UZS"
        "392" -> "JPY"
        "643" -> "RUB"
        "756" -> "CHF"
        "826" -> "GBP"
        "840" -> "USD"
        "978" -> "EUR"
        else -> ""
    }
}

fun String.toAlphaCurrencyCode(): String {
    return when (this) {
        "000" -> "UZS"
        "392" -> "JPY"
        "643" -> "RUB"
        "756" -> "CHF"
        "826" -> "GBP"
        "840" -> "USD"
        "978" -> "EUR"
        else -> ""
    }
}

/**
 * This is the inverse of toAlphaCurrency for its seven codes, so
 * "USD".toNumericCurrency().toAlphaCurrency() gives "USD". Anything else gives "".
 */
fun String.toNumericCurrency(): String {
    return when (this) {
        "UZS" -> "000"
        "JPY" -> "392"
        "RUB" -> "643"
        "CHF" -> "756"
        "GBP" -> "826"
        "USD" -> "840"
        "EUR" -> "978"
        else -> ""
    }
}

fun String.toAlphaCurrencyWithUzs(): String {
    // This differs from toAlphaCurrency only for UZS: "860" maps to "UZS", while "000" falls
    // through to "".
    return when (this) {
        "860" -> "UZS"
        "392" -> "JPY"
        "643" -> "RUB"
        "756" -> "CHF"
        "826" -> "GBP"
        "840" -> "USD"
        "978" -> "EUR"
        else -> ""
    }
}

fun Int.dpToPx(): Int {
    // Adding 0.5 before truncating rounds positive results to the nearest pixel. At a density of
    // 2.625, 10 dp gives 26.25 + 0.5, which is 26. The density comes from the system resources,
    // not from any app context.
    return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

fun String.isPrefix860063(): Boolean {
    return startsWith("860063")
}

fun String?.isPrefix56146835(): Boolean = this?.startsWith("56146835") == true

fun String?.isPrefix49169907Or08(): Boolean {
    return this?.startsWith("49169907") == true || this?.startsWith("49169908") == true
}

/**
 * Matches only when the string begins with one of these prefixes.
 */
fun String.startsWithAnyPrefix(): Boolean {
    return startsWith("986060") || startsWith("555536") || startsWith("860063") || startsWith("5477") || startsWith(
        "49169907"
    )
}

fun String.isPrefix9860(): Boolean = this.startsWith("9860")

fun String?.isSpecialFullNumber(): Boolean {
    // This is whole-string equality, not a prefix test: "98606003" matches but "986060031" does
    // not. A null receiver gives false.
    return this == "98606003" || this == "98606068" || this == "98606066" || this == "86006303"
}

fun String.isPrefix5555Or5217(): Boolean = startsWith("5555") || startsWith("5217")

/**
 * The same helpers in the form the callers write them: `PanUtils.name(...)`, the receiver passed
 * as an argument (the animations take the duration first, as their callers do).
 */
object PanUtils {
    // Each member forwards to the extension of the same name, and each parameter's nullability
    // matches that extension's receiver.
    fun isPrefix5555(bin: String?): Boolean = bin.isPrefix5555()
    fun isPrefix5477(bin: String): Boolean = bin.isPrefix5477()
    fun isPrefix98606004(bin: String?): Boolean = bin.isPrefix98606004()
    fun isPrefix98606067(bin: String?): Boolean = bin.isPrefix98606067()
    fun isPrefix860063(pan: String): Boolean = pan.isPrefix860063()
    fun isPrefix56146835(bin: String?): Boolean = bin.isPrefix56146835()
    fun isPrefix49169907Or08(bin: String?): Boolean = bin.isPrefix49169907Or08()
    fun isPrefix9860(bin: String): Boolean = bin.isPrefix9860()
    fun isPrefix5555Or5217(bin: String): Boolean = bin.isPrefix5555Or5217()
    fun isPrefix22616(pan: String): Boolean = pan.isPrefix22616()
    fun hasUsdCurrencyCode(account: String?): Boolean = account.hasUsdCurrencyCode()
    fun hasUzsCurrencyCode(account: String): Boolean = account.hasUzsCurrencyCode()
    fun isSpecialFullNumber(bin: String?): Boolean = bin.isSpecialFullNumber()
    fun maskLast4(pan: String): String = pan.maskLast4()
    fun maskPanFirst6Last4(pan: String?): String = pan.maskPanFirst6Last4()
    fun maskCardNumber(account: String?): String = account.maskCardNumber()
    fun formatExpiry(expiry: String, pan: String): String = expiry.formatExpiry(pan)
    fun formatMmYy(date: String): String = date.formatMmYy()
    fun formatIsoDateToDotted(date: String): String = date.formatIsoDateToDotted()
    fun formatAmountWithSpaces(amount: Double): String = amount.formatAmountWithSpaces()
    fun toAlphaCurrencyCode(currency: String): String = currency.toAlphaCurrencyCode()
    fun toAlphaCurrencyWithUzs(currency: String): String = currency.toAlphaCurrencyWithUzs()
    fun getCurrencyFromPan(pan: String): String = pan.getCurrencyFromPan()
    fun getLocalizedCardName(context: Context, productName: String): String = productName.getLocalizedCardName(context)
    // The fully qualified name is needed here. Without it, the call would resolve to this member
    // and recurse forever, and the same applies to logMessage and fadeIn.
    fun logWithTag(message: String, TAG: String) = uz.myid.android.sdk.logWithTag(message, TAG)
    fun logMessage(message: String) = uz.myid.android.sdk.logMessage(message)
    fun setOnSafeClickListener(view: View, onSafeClick: (View) -> Unit) = view.setOnSafeClickListener(onSafeClick)
    fun setOnSafeClickLayoutListener(layout: ConstraintLayout, onSafeClick: (View) -> Unit) =
        layout.setOnSafeClickLayoutListener(onSafeClick)
    fun setTextAndSelect(view: AutoCompleteTextView, text: String, pos: Int) = view.setTextAndSelect(text, pos)
    fun attachCardWatcher(editText: EditText, callBack: SheetCallback, expiryStep: CardStep) =
        editText.attachCardWatcher(callBack, expiryStep)
    // The context comes before the view to match the argument order callers use.
    fun shakeView(context: FragmentActivity?, view: TextView) = view.shakeView(context)
    fun resetLayout(layout: ConstraintLayout) = layout.resetLayout()
    fun slideInFromTop(duration: Long, view: View) = view.slideInFromTop(duration)
    fun slideInFromBottom(duration: Long, view: View) = view.slideInFromBottom(duration)
    fun scaleInView(duration: Long, view: View) = view.scaleInView(duration)
    fun fadeIn(duration: Long, view: View) = uz.myid.android.sdk.fadeIn(duration, view)
    // slideIn and slideUp are aliases of slideInFromTop and slideInFromBottom.
    fun slideIn(duration: Long, view: View) = view.slideInFromTop(duration)
    fun slideUp(duration: Long, view: View) = view.slideInFromBottom(duration)
    fun pulseView(duration: Long, view: View) = view.pulseView(duration)
    fun expandView(recyclerView: RecyclerView) = recyclerView.expandView()
    fun collapseView(recyclerView: RecyclerView) = recyclerView.collapseView()

    // The card settings sheet's rows by BIN. The bank's services (overdraft, interest, requisites,
    // PIN, closure) are offered on the cards that it issues, the BINs of startsWithAnyPrefix; the
    // fixed BINs of isSpecialFullNumber, which the cards tab sets apart as limited, keep their name.
    fun hasOverdraft(bin: String?): Boolean = bin?.startsWithAnyPrefix() == true
    // hasPercentages through hasCardRequisites run the same test as hasOverdraft, so changing
    // startsWithAnyPrefix shows or hides all these rows together. A null BIN gives false for each
    // of them.
    fun hasPercentages(bin: String?): Boolean = bin?.startsWithAnyPrefix() == true
    fun hasPinManagement(bin: String?): Boolean = bin?.startsWithAnyPrefix() == true
    fun hasClosureOptions(bin: String?): Boolean = bin?.startsWithAnyPrefix() == true
    fun hasAdditionalOption(bin: String?): Boolean = bin?.startsWithAnyPrefix() == true
    fun hasRequestClosure(bin: String?): Boolean = bin?.startsWithAnyPrefix() == true
    fun hasRequisites(bin: String?): Boolean = bin?.startsWithAnyPrefix() == true
    fun hasCardRequisites(bin: String?): Boolean = bin?.startsWithAnyPrefix() == true
    fun isRenameHidden(bin: String?): Boolean = bin.isSpecialFullNumber()
    // CardFilter2 drops the cards of excluded BINs before its brand checks: the fixed BINs above (chosen).
    fun isExcludedBin(bin: String?): Boolean = bin.isSpecialFullNumber()
}
