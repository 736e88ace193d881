/*
 * Shows a banner card with a remote image, a title, a subtitle and a close button, at a fixed
 * height. The image loads asynchronously through Coil. Setting the title also relays out the card.
 * Close taps are throttled through a last-tap time kept in ClickThrottle, which every banner
 * shares.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.res.ColorStateList
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.card.MaterialCardView
import uz.anormobile.retail.R

/**
 * Вью-банер с изображением, заголовком, подзаголовком и крестиком для закрытия
 * [setOnCloseIconClickListener] - лямбда, которая будет вызвана при нажатии на крестик
 * [setImgUrl] - ссылка на изображение, которое будет подгружено
 * */
@Suppress("unused")
public class BannerView : MaterialCardView {

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Runs before binding is inflated, because init blocks and property initializers run in
     * declaration order. It removes the outline and tints the background from a theme attribute.
     */
    init {
        strokeWidth = 0
        backgroundTintList = ColorStateList.valueOf(ColorAttrResolver.resolve(R.attr.colorSubsectionBgDefault, context))
    }

    private val binding = BannerMainPageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Keeps the given width spec but forces the height to exactly ui_100dp, so the content never
     * changes the banner's height.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.ui_100dp),
                MeasureSpec.EXACTLY
            )
        )
    }

    public fun setImgUrl(url: String?) {
        // A null url leaves any image already shown in place.
        url ?: return
        val request = ImageRequest.Builder(binding.bannerMainPageImg.context)
            .data(url)
            .target(binding.bannerMainPageImg)
            .build()

        binding.bannerMainPageImg.context.imageLoader.enqueue(request)
    }

    public fun setTitle(title: CharSequence) {
        binding.title.apply {
            text = title
            // The relayout is posted to the title view's queue, so it runs after this call
            // returns.
            post { this@BannerView.requestLayout() }
        }
    }

    public fun setSubtitle(subtitle: CharSequence) {
        binding.subtitle.text = subtitle
    }

    public fun setOnCloseIconClickListener(onCloseClick: () -> Unit) {
        binding.bannerMainPageButtonClose.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            val elapsed = now - ClickThrottle.lastClickTime
            // Повторные нажатия в течение 500 мс игнорируются
            if (0L > elapsed || elapsed >= 501L) {
                ClickThrottle.lastClickTime = now
                onCloseClick()
            }
        }
    }

}

/** The close taps' shared last-tap time: the app-wide one of ClickDebounce. */
typealias ClickThrottle = ClickDebounce
