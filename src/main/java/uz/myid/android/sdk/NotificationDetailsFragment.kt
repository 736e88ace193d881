/*
 * Builds a plain scrolling layout in code, then loads the notification whose id is in the
 * arguments through the activity-scoped MainViewModel's repository, on the view lifecycle's scope.
 * On success, show fills the title, date and message with localize and loads the image with Glide,
 * sending the token as a Bearer Authorization header. On failure, the error text goes into the
 * message view. The lateinit views are set in onCreateView, which the fragment lifecycle runs
 * before onViewCreated.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.notifications.model.Notification

/**
 * One push notification, opened from a notification tap or the notification list with the
 * arguments "id" (the notification's id) and "token" (the session token its image is fetched
 * with): its image, title, date and message in the app's language, loaded from the bank by id.
 */
class NotificationDetailsFragment : Fragment() {

    private val viewModel: MainViewModel by activityViewModels()
    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var date: TextView
    private lateinit var message: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = 16.dpToPx()
        image = ImageView(context).apply { adjustViewBounds = true }
        title = TextView(context).apply { textSize = 20f; setPadding(padding, padding, padding, 0) }
        date = TextView(context).apply { textSize = 12f; setPadding(padding, 0, padding, 0) }
        message = TextView(context).apply { textSize = 16f; setPadding(padding, padding, padding, padding) }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.TOP
            addView(image)
            addView(title)
            addView(date)
            addView(message)
        }
        // A clickable root consumes touches, so taps on blank space do not fall through to views
        // behind this screen.
        return ScrollView(context).apply {
            setBackgroundColor(android.graphics.Color.WHITE)
            isClickable = true
            addView(content)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id is read as a Serializable and turned into text, so a number or a string both
        // work. With no id, nothing is loaded and the views stay empty.
        val id = arguments?.getSerializable("id")?.toString() ?: return
        val token = arguments?.getString("token")
        viewLifecycleOwner.lifecycleScope.launch {
            val result = viewModel.repository.getNotification(id)
            // A result that is neither success nor failure leaves the views as they are.
            if (result is ApiSuccess2) show(result.data, token)
            else if (result is ApiFailure2) message.text = result.error
        }
    }

    private fun show(notification: Notification, token: String?) {
        title.text = localize(notification.uzTitle, notification.ruTitle, notification.enTitle)
        date.text = notification.startDate ?: ""
        message.text = localize(notification.uzMessage, notification.ruMessage, notification.enMessage)
        val url = localize(notification.imageUrlUz, notification.imageUrlRu, notification.imageUrlEn)
        // An empty or missing URL for the chosen language skips the image load and leaves the
        // image view blank.
        if (url.isNotEmpty()) {
            Glide.with(this).load(GlideUrl(url, LazyHeaders.Builder().addHeader("Authorization", "Bearer $token").build())).into(image)
        }
    }

    /**
     * uz and en get their own text, and any other language falls back to Russian. A null pick
     * becomes an empty string; for example, appLang "de" with ruTitle null gives "" rather than
     * the Uzbek or English title.
     */
    private fun localize(uz: String?, ru: String?, en: String?): String =
        when (AppLanguage.appLang) {
            "uz" -> uz
            "en" -> en
            else -> ru
        } ?: ""
}
