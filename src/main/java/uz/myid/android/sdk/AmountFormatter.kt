/*
 * Holds stateless UI helpers for the payment screens: fragment transactions on containerView,
 * amount formatting, date and time-slot lists, keystore decryption, screenshot saving, and routing
 * of a tapped saved payment. Most formatters treat the amount as minor units and divide it by 100.
 * All of them use a US-locale DecimalFormat except formatRate. The ones returning spans follow the
 * same steps: commas become spaces, a zero is added when the integer part is empty, and the text
 * from the dot onward is shrunk to 60%. The fragment helpers catch every transaction exception,
 * and only openFragment logs it. handleSavedPayment builds a check request, launches it in the
 * view model's scope, and then opens a fragment or attaches an observer.
 */
package uz.myid.android.sdk

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileOutputStream
import java.math.RoundingMode
import java.security.KeyStore
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.launch
import timber.log.Timber
import uz.gallenex.legacy.payment.request.CheckRequest
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentBody
import uz.gallenex.retail.ui.main.fragments.home.model.getServiceType
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.anormobile.retail.R
import uz.anornank.feature.main.withdrawal.limited.args.WithdrawalLimitedArgs

/**
 * A Kotlin object, so every helper runs on one shared instance and holds no state between calls;
 * each formatter creates its own DecimalFormat on every call.
 */
object AmountFormatter {
    /**
     * Pops immediately up to and including the first back-stack entry, which empties the stack. It
     * then replaces the container's fragment and pushes one entry named by the new fragment's
     * simple class name. The transaction is begun before the pop but committed after it. Any
     * exception, such as committing after state is saved, is dropped without a log.
     */
    fun replaceFragment(fragmentManager: FragmentManager, newFragment: Fragment) {
        try {
            val transaction = fragmentManager.beginTransaction()
            if (fragmentManager.backStackEntryCount > 0) {
                val entry = fragmentManager.getBackStackEntryAt(0)
                fragmentManager.popBackStackImmediate(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            // Animations are set only when the back stack is empty after the step above.
            if (fragmentManager.backStackEntryCount == 0) {
                transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down)
            }
            transaction.replace(R.id.containerView, newFragment, newFragment.javaClass.simpleName)
            transaction.addToBackStack(newFragment.javaClass.simpleName)
            transaction.commit()
        } catch (e: Exception) {
        }
    }

    /**
     * Adds rather than replaces, so the fragment already in containerView stays underneath and
     * returns when this entry is popped. No animations are set, and the tag and back-stack name
     * come from PaymentsFragment's class.
     */
    internal fun replaceFragmentPlain(fragmentManager: FragmentManager, newFragment: PaymentsFragment) {
        try {
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.containerView, newFragment, PaymentsFragment::class.java.simpleName)
            transaction.addToBackStack(PaymentsFragment::class.java.simpleName)
            transaction.commit()
        } catch (e: Exception) {
        }
    }

    /**
     * Uses two transactions and puts nothing on the back stack. The first is animated and shows
     * the fragment tagged with PaymentSubFragment's class name, if one exists. The second hides
     * and removes whatever occupies containerView and any fragment tagged with newFragment's class
     * name; newFragment itself is never added here. The show transaction is committed first, so
     * the two are queued in that order.
     */
    internal fun swapFragment(fragmentManager: FragmentManager, oldFragment: PaymentSubFragment, newFragment: Fragment) {
        try {
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down)
            val removeTransaction = fragmentManager.beginTransaction()
            val currentFragment = fragmentManager.findFragmentById(R.id.containerView)
            if (currentFragment != null) {
                removeTransaction.hide(currentFragment)
                removeTransaction.remove(currentFragment)
            }
            val existingFragment = fragmentManager.findFragmentByTag(newFragment.javaClass.simpleName)
            if (existingFragment != null) {
                removeTransaction.hide(existingFragment)
                removeTransaction.remove(existingFragment)
            }
            val hiddenFragment = fragmentManager.findFragmentByTag(PaymentSubFragment::class.java.simpleName)
            if (hiddenFragment != null) {
                transaction.show(hiddenFragment)
            }
            transaction.commit()
            removeTransaction.commit()
        } catch (e: Exception) {
        }
    }

    /**
     * Replaces the container's fragment and tags it with its simple class name. With
     * addToBackStack false, Back cannot bring the replaced fragment back. Unlike the other
     * transaction helpers, this one logs the exceptions it catches.
     */
    fun openFragment(fragmentManager: FragmentManager, newFragment: Fragment, addToBackStack: Boolean, animate: Boolean) {
        try {
            val transaction = fragmentManager.beginTransaction()
            // When animate is set, the slide animations apply only while the back stack is empty.
            if (animate && fragmentManager.backStackEntryCount == 0) {
                transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down)
            }
            transaction.replace(R.id.containerView, newFragment, newFragment.javaClass.simpleName)
            if (addToBackStack) {
                transaction.addToBackStack(newFragment.javaClass.simpleName)
            }
            transaction.commit()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * amount is in minor units and currencyCode is an ISO 4217 numeric code; an unknown code gives
     * an empty suffix after the space. Example: 123456.0 with "840" is 1234.56, formatted as
     * "1,234.56" and then "1 234.56 USD". The dot sits at index 5, so "1 234" keeps full size and
     * ".56 USD" is drawn at 60%.
     */
    fun formatCurrencyAmount(amount: Double, currencyCode: String): SpannableString {
        val decimalFormat =
            NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        decimalFormat.maximumFractionDigits = 2
        // applyPattern runs after maximumFractionDigits is set and fixes the fraction at exactly
        // two digits. The pattern also requires no integer digit, so 50.0 becomes 0.5 and prints
        // as ".50".
        decimalFormat.applyPattern("#,###.00")
        val currencySymbol = when (currencyCode) {
            "840" -> "USD"
            "826" -> "GBP"
            "643" -> "RUB"
            "978" -> "EUR"
            "756" -> "CHF"
            "392" -> "JPY"
            "000", "860" -> "UZS"
            else -> ""
        }
        val formattedAmount = decimalFormat.format(amount / 100)
        var displayAmount: String = formattedAmount.replace(",", " ") + " " + currencySymbol
        // Restores the zero that the pattern drops below one unit, turning ".50 USD" into "0.50
        // USD".
        if (displayAmount.startsWith(".")) {
            displayAmount = "0$displayAmount"
        }
        val dotIndex: Int = displayAmount.indexOf('.')
        val spannable = SpannableString(displayAmount)
        // indexOf gives -1 when the text has no dot; the spans are set only when a dot was found.
        if (dotIndex > 0) {
            spannable.setSpan(RelativeSizeSpan(1.0f), 0, dotIndex, 0)
            spannable.setSpan(RelativeSizeSpan(0.6f), dotIndex, displayAmount.length, 0)
        }
        return spannable
    }

    /**
     * Unlike formatCurrencyAmount, this formats the amount as given, without dividing by 100. It
     * recognises four codes, and every other code, including "860", falls back to "UZS". Example:
     * 1234.5 with "978" gives "1 234.50 EUR".
     */
    fun formatCurrencyAmountByCode(amount: Double, currencyCode: String): SpannableString {
        val decimalFormat =
            NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        decimalFormat.applyPattern("#,###.00")
        val currencySymbol = when (currencyCode) {
            "840" -> "USD"
            "978" -> "EUR"
            "643" -> "RUB"
            "826" -> "GBP"
            else -> "UZS"
        }
        // This runs after applyPattern but matches the two fraction digits the pattern already
        // fixed, so the output does not change.
        decimalFormat.maximumFractionDigits = 2
        val formattedAmount = decimalFormat.format(amount)
        var displayAmount: String = formattedAmount.replace(",", " ") + " " + currencySymbol
        if (displayAmount.startsWith(".")) {
            displayAmount = "0$displayAmount"
        }
        val dotIndex: Int = displayAmount.indexOf('.')
        val spannable = SpannableString(displayAmount)
        if (dotIndex > 0) {
            spannable.setSpan(RelativeSizeSpan(1.0f), 0, dotIndex, 0)
            spannable.setSpan(RelativeSizeSpan(0.6f), dotIndex, displayAmount.length, 0)
        }
        return spannable
    }

    /** A whole amount in minor units, as [formatAmount] (Double) shows it. */
    fun formatAmount(amount: Long): SpannableString = formatAmount(amount.toDouble())

    /**
     * Divides by 100 and adds no currency suffix. The spans are applied without a dot check; for a
     * finite amount the pattern always emits a dot. Example: 7.0 is 0.07, printed ".07" and then
     * "0.07", with the dot at index 1.
     */
    fun formatAmount(amount: Double): SpannableString {
        val decimalFormat =
            NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        decimalFormat.applyPattern("#,###.00")
        decimalFormat.maximumFractionDigits = 2
        val formattedAmount = decimalFormat.format(amount / 100)
        var displayAmount: String = formattedAmount.replace(",", " ")
        if (displayAmount.startsWith(".")) {
            displayAmount = "0$displayAmount"
        }
        val dotIndex: Int = displayAmount.indexOf('.')
        val spannable = SpannableString(displayAmount)
        spannable.setSpan(RelativeSizeSpan(1.0f), 0, dotIndex, 0)
        spannable.setSpan(RelativeSizeSpan(0.6f), dotIndex, displayAmount.length, 0)
        return spannable
    }

    /**
     * Rounds toward zero and lets feeDigits cap the fraction length. A maximum below the pattern's
     * minimum of two lowers the minimum as well, so feeDigits 0 prints no dot and the span guard
     * skips styling. Example: 12345.67 with 2 digits and "UZS" is 123.4567, cut to "123.45 UZS".
     */
    fun formatAmountWithDigits(amount: Double, feeDigits: Int, currency: String): SpannableString {
        val decimalFormat =
            NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        decimalFormat.roundingMode = RoundingMode.DOWN
        decimalFormat.applyPattern("#,###.00")
        decimalFormat.maximumFractionDigits = feeDigits
        val formattedAmount = decimalFormat.format(amount / 100)
        var displayAmount: String = formattedAmount.replace(",", " ") + " " + currency
        if (displayAmount.startsWith(".")) {
            displayAmount = "0$displayAmount"
        }
        val dotIndex: Int = displayAmount.indexOf('.')
        val spannable = SpannableString(displayAmount)
        if (dotIndex > 0) {
            spannable.setSpan(RelativeSizeSpan(1.0f), 0, dotIndex, 0)
            spannable.setSpan(RelativeSizeSpan(0.6f), dotIndex, displayAmount.length, 0)
        }
        return spannable
    }

    /**
     * Works like formatAmount but without the division by 100, so 1234.5 gives "1 234.50".
     */
    fun formatPlainAmount(amount: Double): SpannableString {
        val decimalFormat =
            NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        decimalFormat.applyPattern("#,###.00")
        decimalFormat.maximumFractionDigits = 2
        val formattedAmount = decimalFormat.format(amount)
        var displayAmount: String = formattedAmount.replace(",", " ")
        if (displayAmount.startsWith(".")) {
            displayAmount = "0$displayAmount"
        }
        val dotIndex: Int = displayAmount.indexOf('.')
        val spannable = SpannableString(displayAmount)
        spannable.setSpan(RelativeSizeSpan(1.0f), 0, dotIndex, 0)
        spannable.setSpan(RelativeSizeSpan(0.6f), dotIndex, displayAmount.length, 0)
        return spannable
    }

    /**
     * Returns a plain String of whole units, rounded toward zero and grouped with spaces. Example:
     * 1234599.0 is 12345.99, printed as "12 345".
     */
    fun formatWholeAmount(amount: Double): String {
        val decimalFormat =
            NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        decimalFormat.roundingMode = RoundingMode.DOWN
        decimalFormat.applyPattern("#,###")
        decimalFormat.maximumFractionDigits = 0
        val formattedAmount = decimalFormat.format(amount / 100)
        var displayAmount: String = formattedAmount.replace(",", " ")
        if (displayAmount.startsWith(".")) {
            displayAmount = "0$displayAmount"
        }
        val dotIndex: Int = displayAmount.indexOf('.')
        return displayAmount
    }

    /**
     * sign is appended after the amount, while isNegative adds a leading minus, a plus, or nothing
     * when null. The prefix is added before dotIndex is found, so the index already counts it:
     * 123456.0, true, "UZS" gives "-1 234.56 UZS" with the dot at index 6.
     */
    fun formatSignedAmount(amount: Double, isNegative: Boolean?, sign: String): SpannableString {
        val decimalFormat =
            NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        decimalFormat.applyPattern("#,###.00")
        decimalFormat.maximumFractionDigits = 2
        val formattedAmount = decimalFormat.format(amount / 100)
        var displayAmount: String = formattedAmount.replace(",", " ") + " " + sign
        if (displayAmount.startsWith(".")) {
            displayAmount = "0$displayAmount"
        }

        displayAmount = when (isNegative) {
            true -> "-$displayAmount"
            false -> "+$displayAmount"
            null -> displayAmount
        }

        val dotIndex: Int = displayAmount.indexOf('.')
        val spannable = SpannableString(displayAmount)
        if (dotIndex > 0) {
            spannable.setSpan(RelativeSizeSpan(1.0f), 0, dotIndex, 0)
            spannable.setSpan(RelativeSizeSpan(0.6f), dotIndex, displayAmount.length, 0)
        }
        return spannable
    }

    /**
     * Works like formatAmount with a fixed " UZS" suffix and a guarded span, so 500.0 gives "5.00
     * UZS".
     */
    fun formatAmountUzs(amount: Double): SpannableString {
        val decimalFormat =
            NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        decimalFormat.applyPattern("#,###.00")
        decimalFormat.maximumFractionDigits = 2
        val formattedAmount = decimalFormat.format(amount / 100)
        var displayAmount: String = formattedAmount.replace(",", " ") + " UZS"
        if (displayAmount.startsWith(".")) {
            displayAmount = "0$displayAmount"
        }
        val dotIndex: Int = displayAmount.indexOf('.')
        val spannable = SpannableString(displayAmount)
        if (dotIndex > 0) {
            spannable.setSpan(RelativeSizeSpan(1.0f), 0, dotIndex, 0)
            spannable.setSpan(RelativeSizeSpan(0.6f), dotIndex, displayAmount.length, 0)
        }
        return spannable
    }

    /**
     * Works like formatAmountUzs, but the amount is already in whole units, so 500.0 gives "500.00
     * UZS".
     */
    fun formatAmountUzsRaw(amount: Double): SpannableString {
        val decimalFormat =
            NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        decimalFormat.applyPattern("#,###.00")
        decimalFormat.maximumFractionDigits = 2
        val formattedAmount = decimalFormat.format(amount)
        var displayAmount: String = formattedAmount.replace(",", " ") + " UZS"
        if (displayAmount.startsWith(".")) {
            displayAmount = "0$displayAmount"
        }
        val dotIndex: Int = displayAmount.indexOf('.')
        val spannable = SpannableString(displayAmount)
        if (dotIndex > 0) {
            spannable.setSpan(RelativeSizeSpan(1.0f), 0, dotIndex, 0)
            spannable.setSpan(RelativeSizeSpan(0.6f), dotIndex, displayAmount.length, 0)
        }
        return spannable
    }

    /**
     * Uses the device's default locale instead of Locale.US, so the decimal separator may be a
     * comma. The pattern has no grouping, keeps up to three fraction digits and drops trailing
     * zeros: 12345.0 gives "123.45" and 12300.0 gives "123".
     */
    fun formatRate(amount: Double): String {
        val decimalFormat =
            NumberFormat.getNumberInstance() as DecimalFormat
        decimalFormat.applyPattern("#.###")
        val formattedAmount = decimalFormat.format(amount / 100)
        return formattedAmount
    }

    // Decrypts a Base64 AES-GCM value with the key stored in the Android keystore; returns "" on any failure.
    fun decryptValue(encoded: String, initializer: String): String {
        // initializer is the Base64 IV and the GCM tag is 128 bits. A wrong key, a wrong IV or
        // altered data fails the tag check in doFinal. A missing entry makes the cast throw. Every
        // such failure lands in the catch and yields "".
        return try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The Android keystore must be loaded before any entry can be read; this provider
            // takes no stream or password.
            keyStore.load(null)
            val secretKeyEntry =
                keyStore.getEntry("alies", null) as KeyStore.SecretKeyEntry
            val secretKey = secretKeyEntry.secretKey
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val ivBytes = Base64.decode(initializer, Base64.DEFAULT)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, ivBytes))
            String(
                cipher.doFinal(Base64.decode(encoded, Base64.DEFAULT)),
                Charsets.UTF_8
            )
        } catch (e: Exception) {
            ""
        }
    }

    // Renders the first child of scrollView into a PNG under DCIM/ANOR and optionally opens a share chooser.
    fun saveScreenshot(
        context: Context,
        scrollView: FrameLayout,
        parentView: View,
        message: String,
        share: Boolean
    ) {
        // The bitmap is sized from the first child, not the FrameLayout, so content scrolled out
        // of view is captured in full. A child with zero width or height makes createBitmap throw,
        // and this method does not catch that.
        val bitmap = Bitmap.createBitmap(
            scrollView.getChildAt(0).width,
            scrollView.getChildAt(0).height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The bitmap is filled white first because ARGB_8888 starts transparent and the view may
        // not paint its own background.
        canvas.drawColor(Color.WHITE)
        scrollView.getChildAt(0).draw(canvas)
        // The timestamp name has no extension. On Q and up, MediaStore takes the type from
        // MIME_TYPE, while the older branch appends ".png" itself.
        val fileName = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        var uri: Uri? = null
        // On Android 10 (Q) and newer, the image is inserted through MediaStore with
        // RELATIVE_PATH. Older versions write a File directly into the public DCIM folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver: ContentResolver = context.contentResolver
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/ANOR")
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            // insert can return null; the !! then throws before anything is written.
            val inputStream = resolver.openOutputStream(uri!!)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, inputStream!!)
            // flush sits in try while close and sharing sit in finally, so the stream is closed
            // and the chooser still opens even if flush throws.
            try {
                inputStream.flush()
            } finally {
                inputStream.close()
                if (share) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.type = "image/png"
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    context.startActivity(Intent.createChooser(intent, ""))
                }
            }
        } else {
            val dcimDirPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "ANOR"
            val directory = File(dcimDirPath)
            // mkdir creates only the final folder under the DCIM directory.
            if (!directory.exists()) {
                directory.mkdir()
            }
            val fileOutputStream = FileOutputStream(File(dcimDirPath, "$fileName.png"))
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            try {
                fileOutputStream.flush()
            } finally {
                fileOutputStream.close()
                if (share) {
                    // The written file is registered in MediaStore through the DATA column only
                    // when sharing, because EXTRA_STREAM needs a content uri; a plain save on
                    // these versions is not inserted.
                    val imageValues = ContentValues()
                    imageValues.put(MediaStore.MediaColumns.DATA, File(dcimDirPath, "$fileName.png").absolutePath)
                    imageValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues)
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.type = "image/png"
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    context.startActivity(Intent.createChooser(intent, ""))
                }
            }
        }
        // The confirmation appears only for a plain save with a non-blank message; when sharing,
        // the chooser is shown instead.
        if (!share && !StringUtils2.isBlank(message)) {
            Snackbar.make(scrollView, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns thirteen fixed hourly slots from 10:00 to 22:00 inclusive, as a new array on each
     * call.
     */
    fun getTimeSlots(): Array<String> {
        return arrayOf(
            "10:00",
            "11:00",
            "12:00",
            "13:00",
            "14:00",
            "15:00",
            "16:00",
            "17:00",
            "18:00",
            "19:00",
            "20:00",
            "21:00",
            "22:00"
        )
    }

    /**
     * Returns fourteen consecutive dates starting tomorrow, because the calendar moves forward
     * before each format. Each is written as the day and full month name in the language from
     * AppLanguage.appLang.
     */
    fun getNextDaysLocalized(): Array<String> {
        val days = mutableListOf<String>()
        val calendar = Calendar.getInstance()
        (1..14).forEach { _ ->
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            val dateFormat = SimpleDateFormat("dd MMMM", Locale(AppLanguage.appLang))
            days.add(dateFormat.format(calendar.time))
        }
        return days.toTypedArray()
    }

    /**
     * Returns the same fourteen dates as getNextDaysLocalized in yyyy-MM-dd with the default
     * locale. When both are built on the same day, index i in both arrays names the same date.
     */
    fun getNextDaysIso(): Array<String> {
        val days = mutableListOf<String>()
        val calendar = Calendar.getInstance()
        (1..14).forEach { _ ->
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            days.add(dateFormat.format(calendar.time))
        }
        return days.toTypedArray()
    }

    /**
     * Any language value other than uz, ru or en falls back to the Russian text.
     */
    fun localize(uz: String, ru: String, en: String): String {
        return when (AppLanguage.appLang) {
            "uz" -> uz
            "ru" -> ru
            "en" -> en
            else -> ru
        }
    }




    // Reverses the dash-separated parts and joins them with dots.
    fun String.formatDateDots(): String {
        // Needs at least three dash-separated parts; fewer make the index throw. Parts after the
        // third are ignored, so "a-b-c" gives "c.b.a".
        return this.split("-")[2] + "." + this.split("-")[1] + "." + this.split("-")[0]
    }

    /**
     * Adds newFragment on top and hides the current one instead of replacing it, so both stay
     * attached and keep their state. Nothing goes on the back stack, so Back does not undo the
     * switch. Passing an instance that is already added makes add throw, and the empty catch drops
     * that.
     */
    fun switchFragment(fragmentManager: FragmentManager, currentFragment: Fragment?, newFragment: Fragment) {
        try {
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down)
            transaction.add(R.id.containerView, newFragment, newFragment.javaClass.simpleName)
            // The current fragment is hidden only when it is non-null.
            currentFragment?.let { transaction.hide(it) }
            transaction.show(newFragment)
            transaction.commit()
        } catch (e: Exception) {
        }
    }


    /**
     * Integer division truncates. Below 100,000,000 the value is divided by 100,000, so 25,000,000
     * gives "250 " plus start_amount_. From 100,000,000 up it is divided by 100,000,000, so
     * 150,000,000 gives "1 " plus end_amount_.
     */
    fun formatAmountShort(totalSym: Int, context: Context): String {
        return if (totalSym < 100000000) {
            var ammount = totalSym/100000
            "$ammount " + context.getString(R.string.start_amount_)
        } else {
            var ammount = totalSym/100000000
            "$ammount " + context.getString(R.string.end_amount_)
        }
    }

    /**
     * Uses the same thresholds for a Long. The division happens before toInt, so 5,000,000,000
     * becomes 50 and then an Int.
     */
    fun formatAmountShortLong(context: Context, totalSym: Long): String {
        return if (totalSym < 100000000) {
            var ammount = (totalSym/100000).toInt()
            "$ammount " + context.getString(R.string.start_amount_)
        } else {
            var ammount = (totalSym/100000000).toInt()
            "$ammount " + context.getString(R.string.end_amount_)
        }
    }

    /**
     * amount comes from message.timer. A missing message gives amount 0 and an empty title, body
     * and phone.
     */
    fun SingleCreditModel.toWithdrawalArgs() = WithdrawalLimitedArgs(
        amount = message?.timer ?: 0L,
        title = message?.title.orEmpty(),
        body = message?.body.orEmpty(),
        phone = message?.phone.orEmpty(),
    )

    /**
     * Routes a saved payment by recipientType. "P2P" goes to P2PTransferHelper with no check
     * request. "SERVICE" launches the prepared CheckRequest and then either opens DepsFragment or
     * observes checkResult. Any other type only gets the log line.
     */
    fun handleSavedPayment(savedPaymentsData: SavedPaymentsData, isSaved: Boolean, mainViewModel: MainViewModel, fragment: Fragment) {
        // getServiceType is evaluated twice, once for each half of the pair; a null result leaves
        // param unset and currency empty.
        var serviceBody = savedPaymentsData.getServiceType()?.second
        var serviceParams = savedPaymentsData.getServiceType()?.first
        var type = savedPaymentsData.recipientType
        var recipientId = savedPaymentsData.recipientId ?: ""
        var amount = savedPaymentsData.amount?.toLong()
        var account = savedPaymentsData.account ?: ""
        // A fresh random agentTranId is made on every call, so repeated taps produce distinct
        // requests.
        val itemMap = CheckRequest(
            agentTranId = UUID.randomUUID().toString(),
            recipientId = recipientId,
            amount = amount,
            account = account,
            params = serviceBody?.param,
            currency = serviceParams?.currency?.toString().orEmpty()
        )

        try {
            // All the routing runs inside this try, including the recipientId parse for the DAO
            // lookup. A non-numeric id makes toLong throw, and the error is logged after the check
            // request has already been launched.
            Timber.i("savedPaymentsData: $savedPaymentsData")
            if (type == "P2P") {
                Analytics.setWidgetType(WidgetType2.MAIN_WIDGET)
                P2PTransferHelper.openSavedPayment(savedPaymentsData)
            } else if (type == "SERVICE") {
                // The request runs in the view model's scope and is launched before the branch
                // below, so it is in flight whichever path follows.
                mainViewModel.viewModelScope.launch {
                    SendCheckRequestCoroutine(
                        mainViewModel,
                        itemMap
                    ).invoke(this)
                }
                Analytics.setWidgetType(WidgetType2.MAIN_WIDGET)
                // Phone services skip the recipient lookup and open DepsFragment on the activity's
                // manager, animated and with a back-stack entry.
                if (serviceParams?.serviceType == "PHONE") {
                    openFragment(
                        fragment.requireActivity().supportFragmentManager,
                        DepsFragment(),
                        addToBackStack = true,
                        animate = true
                    )
                } else {
                    Analytics.setWidgetType(WidgetType2.MAIN_WIDGET)
                    // A null recipientId looks up id 0.
                    val liveData = mainViewModel.repository.database.serviceDao()
                        .getById(savedPaymentsData.recipientId?.toLong() ?: 0L)
                    // The observer is bound to the fragment's view lifecycle, so it is removed
                    // when that view is destroyed. It receives the recipient query, the saved
                    // data, the request and isSaved, with an empty SavedPaymentBody when the
                    // service body is null.
                    mainViewModel.checkResult.observe(
                        fragment.viewLifecycleOwner,
                        FunctionObserverWrapper2(SavedPaymentRecipientObserver(liveData, fragment, mainViewModel, serviceBody ?: SavedPaymentBody(), savedPaymentsData, itemMap, isSaved))
                    )
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}

// The saved services are the recipients the payment catalogue keeps (the database's category DAO)
private fun AnorDatabase.serviceDao() = categoryDao()
/**
 * Gives the lookup in handleSavedPayment the name getById; it returns whatever observeRecipient
 * returns for that numeric id.
 */
private fun RecipientRepository.getById(id: Long) = observeRecipient(id)
