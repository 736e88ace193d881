package uz.myid.android.sdk

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.chip.Chip

// Case 0 of the R8-merged CheckedChangeHandler is Material Chip's own checked-change lambda (Chip.a): it reads the
// chip's private listeners, and Chip has no public call for it; the chip installs it itself. Kept whole, out of the build.
class CheckedChangeHandlerUnused(val t: Any?, val i: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(i) {
            0 -> {
                t as Chip
                // Index 0 passes the change straight on to the chip's own handler.
                Chip.a(t, buttonView, isChecked)
            }
        }
    }
}
