package uz.myid.android.sdk

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.anormobile.retail.R

/**
 * Makes the result sheets that screens show after an action: an icon, a title, a description and,
 * when asked for, a button that closes the sheet.
 */
object BottomSheetFactory {
    fun create(title: String, icon: Int, des: String, isBtnVisible: Boolean, btnText: Int): ResultBottomSheet =
        ResultBottomSheet().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putInt("icon", icon)
                putString("des", des)
                putBoolean("isBtnVisible", isBtnVisible)
                putInt("btnText", btnText)
            }
        }

    /** A result sheet without a button: a tick for a success, a cross otherwise, unless an icon is given. */
    /** A failure sheet that shows [message], with its button when [visibility]. */
    fun create(visibility: Boolean, message: String): ResultBottomSheet =
        create("", R.drawable.cross_mark, message, visibility, 0)

    fun newInstance(
        isSuccess: Boolean,
        title: String,
        subTitle: String,
        icon: Int = if (isSuccess) R.drawable.ic_tick_circle else R.drawable.cross_mark,
    ): ResultBottomSheet = create(title, icon, subTitle, false, 0)
}

class ResultBottomSheet : BottomSheetDialogFragment() {
    companion object {
        fun newInstance(isSuccess: Boolean, title: String, subTitle: String, icon: Int): ResultBottomSheet =
            BottomSheetFactory.newInstance(isSuccess, title, subTitle, icon)

        /** A failure sheet that shows [message] (BottomSheetFactory.create), as the credit add-card handler opens it. */
        fun newInstance(visibility: Boolean, message: String): ResultBottomSheet = BottomSheetFactory.create(visibility, message)
    }

    /** What the sheet's button does before it closes; with an action the button shows. */
    var action: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    /** The button's listener as ClickDispatcher (case 21) calls it: it runs the action. */
    val listener: ActionButtonListener? get() = action?.let { run -> ActionButtonListener { run() } }

    fun interface ActionButtonListener { fun onActionButtonClick() }

    fun setOnDismiss(listener: (() -> Unit)?) { onDismiss = listener }

    fun showDialog(fragmentManager: androidx.fragment.app.FragmentManager) = show(fragmentManager)

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    /** Shows the sheet in [fragmentManager] under its class name. */
    fun show(fragmentManager: androidx.fragment.app.FragmentManager) = show(fragmentManager, ResultBottomSheet::class.java.name)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(ImageView(context).apply { setImageResource(args.getInt("icon")) })
            val title = args.getString("title").orEmpty()
            if (title.isNotEmpty()) addView(TextView(context).apply { text = title; gravity = Gravity.CENTER })
            addView(TextView(context).apply { text = args.getString("des"); gravity = Gravity.CENTER })
            if (args.getBoolean("isBtnVisible") || action != null) {
                addView(Button(context).apply {
                    setText(args.getInt("btnText").takeIf { it != 0 } ?: R.string.common_continue)
                    setOnClickListener(ClickDispatcher(this@ResultBottomSheet, 21))
                })
            }
        }
    }
}
