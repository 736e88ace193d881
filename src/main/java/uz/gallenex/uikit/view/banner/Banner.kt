/*
 * Shows a card banner with an optional title, subtitle, underlined text, image and close button,
 * styled by a NORMAL or ACCENTED background. The constructor inflates the layout, applies the XML
 * attributes through the public setters and wires the card and close-button clicks to two
 * replaceable lambda fields. Changing type through its delegate swaps the background drawable as a
 * side effect. Each text or image setter hides its view when given null.
 */
package uz.gallenex.uikit.view.banner

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import coil.Coil
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import uz.anormobile.retail.R
import uz.myid.android.sdk.BannerBinding
import uz.myid.android.sdk.ComponentStyleable
import coil.request.ImageRequest

class Banner(
    context: Context,
    attrs: AttributeSet?,
) : CardView(context, attrs) {

    /**
     * Called through a lambda wired once in init, so replacing it later takes effect without
     * re-registering the click listener.
     */
    internal var bannerClickListener: () -> Unit = {}

    private val binding: BannerBinding

    internal var closeButtonClickListener: () -> Unit = {}

    /**
     * Declared before init so the delegate exists when init calls setBannerType.
     */
    private val typeProperty = BannerTypeObserver(BannerType.NORMAL, this)

    private var type: BannerType by typeProperty

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.ui_widget_banner, this)

        binding = BannerBinding.bind(view)

        val defaultType = BannerType.NORMAL
        val typedArray = context.obtainStyledAttributes(
            attrs,
            ComponentStyleable.bannerAttrs,
        )

        setTitle(typedArray.getString(2))
        setSubTitle(typedArray.getString(3))
        setText(typedArray.getString(1))
        setImage(typedArray.getDrawable(0))
        // This call runs after binding is assigned, which the observer's background change needs;
        // an out-of-range ordinal falls back to NORMAL.
        setBannerType(BannerType.entries.getOrElse(typedArray.getInt(6, defaultType.ordinal)) { defaultType })
        setCloseButtonVisibility(typedArray.getBoolean(4, false))
        // Runs after setText, so the text stays hidden unless attribute 5 is true, even when
        // attribute 1 holds text.
        setTextVisibility(typedArray.getBoolean(5, false))
        typedArray.recycle()

        this.setOnClickListener { bannerClickListener() }
        binding.closeButton.setOnClickListener { closeButtonClickListener() }
        this.isClickable = true
    }

    fun setTitle(@StringRes title: Int?) {
        if (title != null) {
            binding.title.setText(title)
        }
        binding.title.visibility = if (title != null) VISIBLE else GONE
    }

    /**
     * Literal two-character backslash-n sequences become real line breaks, then a space between a
     * line break and an asterisk is dropped. For example, a backslash-n followed by " *b" ends up
     * as a line break followed by "*b". Visibility follows whether the original title was null.
     */
    fun setTitle(title: String?) {
        var modifiedTitle = title
        if (modifiedTitle != null) {
            modifiedTitle = modifiedTitle.replace("\\n", "\n")
            modifiedTitle = modifiedTitle.replace("\n *", "\n*")
        }
        binding.title.text = modifiedTitle
        binding.title.visibility = if (title != null) VISIBLE else GONE
    }

    fun setText(@StringRes text: Int?) {
        if (text != null) {
            setText(this.context.getString(text))
        }
        binding.text.visibility = if (text != null) VISIBLE else GONE
    }

    /**
     * Underlines the whole text: the builder starts empty, so the span runs from 0 to the text
     * length, and the result is copied into an immutable SpannedString.
     */
    fun setText(text: String?) {
        if (text != null) {
            val spannable = SpannableStringBuilder()
            val link = UnderlineSpan()
            val start = spannable.length
            spannable.append(text)
            spannable.setSpan(
                link,
                start,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.text.text = SpannedString(spannable)
        }
        binding.text.visibility = if (text != null) VISIBLE else GONE
    }

    fun setImage(@DrawableRes image: Int?) {
        if (image != null) {
            binding.image.setImageResource(image)
        }
        binding.image.visibility = if (image != null) VISIBLE else GONE
    }

    fun setSubTitle(@StringRes subtitle: Int?) {
        if (subtitle != null) {
            binding.subtitle.setText(subtitle)
        }
        binding.subtitle.visibility = if (subtitle != null) VISIBLE else GONE
    }

    fun setBannerType(type: BannerType) {
        this.type = type
    }

    fun setOnBannerClickListener(listener: () -> Unit) {
        this.bannerClickListener = listener
    }

    fun setOnCloseButtonClickListener(listener: () -> Unit) {
        this.closeButtonClickListener = listener
    }

    /**
     * Loads the URL asynchronously through Coil into the image view. Unlike the other image
     * setters it leaves visibility unchanged, so a hidden image stays hidden.
     */
    fun setImage(imageUrl: String) {
        val imageView = binding.image
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(imageUrl)
            .target(imageView)
            .build()
        imageLoader.enqueue(request)
    }

    fun setImage(image: Drawable?) {
        binding.image.setImageDrawable(image)
        binding.image.visibility = if (image != null) VISIBLE else GONE
    }

    fun setSubTitle(subtitle: String?) {
        binding.subtitle.text = subtitle
        binding.subtitle.visibility = if (subtitle != null) VISIBLE else GONE
    }

    fun setCloseButtonVisibility(isVisible: Boolean) {
        binding.closeButton.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setTextVisibility(isVisible: Boolean) {
        binding.text.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * ObservableProperty calls afterChange on each assignment, even with an unchanged value, so
     * every setBannerType call reloads the background for the new type onto the binding root.
     */
    private class BannerTypeObserver(
        value: BannerType,
        private val banner: Banner,
    ) : ObservableProperty<BannerType>(value) {

        override fun afterChange(property: KProperty<*>, oldValue: BannerType, newValue: BannerType) {

            val backgroundResId: Int = when (newValue) {
                BannerType.NORMAL -> R.drawable.ui_widget_banner_default_background
                BannerType.ACCENTED -> R.drawable.ui_widget_banner_accented_background
            }

            val backgroundDrawable: Drawable? = ContextCompat.getDrawable(banner.context, backgroundResId)

            banner.binding.root.background = backgroundDrawable
        }
    }
}
