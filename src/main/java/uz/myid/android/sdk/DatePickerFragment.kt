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
     * Created lazily because requireView() fails until the view exists; the NONE mode assumes
     * access only from the main thread.
     */
    private val windowInsetsControllerCompat by lazy(LazyThreadSafetyMode.NONE, ::createWindowInsetsControllerCompat)

    // The layout is fixed; the passed id is not used.
    constructor(
        @LayoutRes optionsMenuId: Int
    ) : super(R.layout.date_picker_fragment)

    @DirectArgumentsAccess
    final override fun setArguments(args: Bundle?) = super.setArguments(args)

    fun setParcelableArgument(args: Parcelable?) = super.setArguments(args?.let {
        Bundle().apply {
            // The key is the runtime class name of the value, so a reader must look it up by that
            // same class.
            putParcelable(it::class.java.name, it)
        }
    })

    /**
     * Every call builds a new wrapper over the host context with the overlay theme, so the result
     * is never null.
     */
    final override fun getContext(): Context = ThemedContextWrapper(super.getContext(), R.style.Theme_Overlay)

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {

                with(requireContext()) {
                    setBackgroundDrawable(
                        MaterialShapeDrawable(
                            ShapeAppearanceModel().toBuilder()
                                .setAllCorners(CornerFamily.ROUNDED, resources.getDimension(R.dimen.ui_16dp))
                                .build()
                        ).apply {
                            // The tint is resolved against the themed context, so the color comes
                            // from the overlay.
                            setTint(colorFromAttr(R.attr.colorSystemBg, this@with))
                        }
                    )
                }
            }
        }

    }


    /**
     * Cloning into the themed context makes the inflated layout pick up the overlay theme.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        .cloneInContext(requireContext())

    /** Shows the day of the arguments within their bounds; select hands the picked day to the host's [DatePickerDeps]. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments().getParcelable<DatePickerArgs>(DatePickerArgs::class.java.name) ?: return
        val picker = view.findViewById<View>(R.id.datePicker) as DatePicker
        fun LocalDate.millis() = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        args.minDate?.let { picker.minDate = it.millis() }
        args.maxDate?.let { picker.maxDate = it.millis() }
        args.selectedDate?.let { picker.updateDate(it.year, it.monthValue - 1, it.dayOfMonth) }
        (view.findViewById<View>(R.id.datePickerTitle) as TextView).text = args.titleText.resolve(requireContext())
        view.findViewById<View>(R.id.btnSelectDate)?.setOnClickListener {
            val date = DateValue(LocalDate.of(picker.year, picker.month + 1, picker.dayOfMonth))
            parentDeps(this).firstNotNullOfOrNull {
                (it as? DepsProvider)?.dependencies?.get(DatePickerDeps::class.java) as? DatePickerDeps ?: it as? DatePickerDeps
            }?.publishDatePickerResult(date)
            dismiss()
        }
    }

    private fun createWindowInsetsControllerCompat() =
        WindowInsetsControllerCompat(requireActivity().window, requireView())

    constructor() : super(R.layout.date_picker_fragment)
}
