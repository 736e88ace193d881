/*
 * Dialog showing a static notification's details in a frameless window styled as a bottom sheet.
 * onCreateView inflates the binding, and onViewCreated fills it from a StaticNotificationModel
 * passed in the arguments. The model's HTML text is rendered into tvContent, where a deeplink
 * movement method handles link taps. The image is loaded with Glide, and counts, title and date
 * are copied into their views. Without a model the views keep their layout defaults and only the
 * link handler and close button are wired.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import uz.gallenex.retail.ui.main.fragments.notifications.notifies.StaticNotificationModel
import uz.anormobile.retail.R

class InfoDialogFragment : DialogFragment() {

    lateinit var binding: NotificationDetailBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog and its view are created.
        this.setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NotificationDetailBindingBase.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvContent.movementMethod =
            DeeplinkMovementMethod(DeeplinkClickHandler(this))
        binding.btnClose.setOnClickListener(ActionClickListener3(this, 14))
        val arguments = arguments
        val stNotifyDate: StaticNotificationModel?
        stNotifyDate = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.let { BundleArgs.getArgModel(it) as StaticNotificationModel? }
        } else if (arguments != null) {
            arguments.getParcelable<StaticNotificationModel>("ARG")
        } else null
        if (stNotifyDate != null) {
            binding.tvViewCount.text = stNotifyDate.viewCount.toString()
            binding.tvLikeCount.text = stNotifyDate.likeCount.toString()
            binding.tvTitle.text = stNotifyDate.title
            binding.tvContent.isClickable = true
            val format = stNotifyDate.text
            // API 24 and above go through HtmlText; older devices use the single-argument
            // Html.fromHtml.
            if (Build.VERSION.SDK_INT >= 24) {
                binding.tvContent.text = HtmlText.fromHtml(format)
            } else {
                binding.tvContent.text = Html.fromHtml(format)
            }
            val imageView = binding.ivImage
            Glide.with(imageView).load(stNotifyDate.imageUrl).into(imageView)
            binding.tvDate.text = stNotifyDate.createdDate
            // The subtitle is always cleared, whatever the layout shows by default.
            binding.tvSubtitle.text = ""
        }
    }

}
