/*
 * Shows a platform DatePicker inside a themed dialog with rounded corners. Arguments go in through
 * setParcelableArgument, and onViewCreated reads them back as DatePickerArgs under that class's
 * name. From them it builds a store, feeds each picked day into it, and turns the store's
 * DateResult label into a result for the first DatePickerDeps found among the parent deps, then
 * dismisses. Theming works through the overridden context: both the dialog background and the
 * cloned layout inflater resolve through Theme_Overlay.
 */
package uz.myid.android.sdk

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import java.time.LocalDate
import java.time.ZoneId
import uz.gallenex.feature.picker.date.args.DatePickerArgs
import uz.anormobile.retail.R

open class DatePickerFragment : DialogFragment {

    /**
     * Built on first read from the activity window and this fragment's view, so it must not be
     * read before the view exists.
     */
    private val windowInsetsControllerCompat by lazy(LazyThreadSafetyMode.NONE, ::createWindowInsetsControllerCompat)

    // The layout is fixed; the passed id is not used.
    constructor(
        @LayoutRes optionsMenuId: Int
    ) : super(R.layout.date_picker_fragment)

    @DirectArgumentsAccess
    final override fun setArguments(args: Bundle?) = super.setArguments(args)

    /**
     * The Bundle key is the runtime class name of the value, and onViewCreated looks up
     * DatePickerArgs's name, so only an exact DatePickerArgs instance is found there. Passing null
     * clears the arguments.
     */
    fun setParcelableArgument(args: Parcelable?) = super.setArguments(args?.let {
        Bundle().apply {
            putParcelable(it::class.java.name, it)
        }
    })

    /**
     * Each call wraps the host context in Theme_Overlay, so requireContext and everything resolved
     * through it use the overlay's attributes.
     */
    final override fun getContext(): Context = ContextThemeWrapper(super.getContext(), R.style.Theme_Overlay)

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {

                with(requireContext()) {
                    // Replaces the window background with a shape whose corners are all rounded by
                    // ui_16dp, tinted with colorSystemBg from the themed context.
                    setBackgroundDrawable(
                        MaterialShapeDrawable(
                            ShapeAppearanceModel().toBuilder()
                                .setAllCorners(CornerFamily.ROUNDED, resources.getDimension(R.dimen.ui_16dp))
                                .build()
                        ).apply {
                            setTint(colorFromAttr(R.attr.colorSystemBg, this@with))
                        }
                    )
                }
            }
        }

    }


    /**
     * The inflater is cloned into the themed context so the fixed layout's views inflate with the
     * overlay theme.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        .cloneInContext(requireContext())

    /**
     * The picker's store ([DatePickerComponent]) starts from the arguments; each day turned to goes to
     * it, select asks it for its date, and its result goes to the host's [DatePickerDeps].
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there is no Bundle, requireArguments throws. If the Bundle holds no DatePickerArgs,
        // the method returns and the picker is left without bounds, start date, listener or title.
        val args = requireArguments().getParcelable<DatePickerArgs>(DatePickerArgs::class.java.name) ?: return
        val store = DatePickerComponent(args, DatePickerExecutor(), object : AnalyticsHandler {
            override fun onLabel(label: Any?) {
                // Labels other than DateResult are ignored, so the dialog stays open for them.
                val date = (label as? DatePickerLabel.DateResult)?.date ?: return
                // Parents are searched in order: each one is first checked as a DepsProvider
                // holding a DatePickerDeps, then as a DatePickerDeps itself. If none matches, the
                // date is dropped, but the dialog is still dismissed.
                parentDeps(this@DatePickerFragment).firstNotNullOfOrNull {
                    (it as? DepsProvider)?.dependencies?.get(DatePickerDeps::class.java) as? DatePickerDeps ?: it as? DatePickerDeps
                }?.publishDatePickerResult(date)
                dismiss()
            }
        }, StoreFactory)
        val state = store.state
        val picker = view.findViewById<View>(R.id.datePicker) as DatePicker
        // Converts a date to epoch millis at local midnight in the device's zone, which is the
        // unit DatePicker bounds use.
        fun LocalDate.millis() = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // The bounds are the arguments' (the state's lower bound, today when none, is only the day shown first).
        args.minDate?.let { picker.minDate = it.millis() }
        state.maxDate?.let { picker.maxDate = it.millis() }
        // DatePicker months are zero-based, so a monthValue of 3 is passed as 2.
        picker.init(state.date.year, state.date.monthValue - 1, state.date.dayOfMonth, DatePickerDateListener {
            store.accept(DatePickerIntent.DateSelected(it))
        })
        (view.findViewById<View>(R.id.datePickerTitle) as TextView).text = state.titleText.resolve(requireContext())
        // The safe call skips wiring when the layout has no such button.
        view.findViewById<View>(R.id.btnSelectDate)?.setOnClickListener { store.accept(DatePickerIntent.NoDate) }
    }

    private fun createWindowInsetsControllerCompat() =
        WindowInsetsControllerCompat(requireActivity().window, requireView())

    /**
     * The framework uses this no-argument constructor to recreate the fragment, for example after
     * a configuration change.
     */
    constructor() : super(R.layout.date_picker_fragment)
}
