/*
 * Draws a full-width row of a Switch and SpanText, spaced 8 dp apart. A tap on the row or on the
 * switch calls onCheckBoxClick.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.myid.android.sdk.SwitchControls.Switch

object SpanCheckboxText {
    /**
     * The composable keeps no state of its own; the caller must flip checked in onCheckBoxClick
     * for the switch to change.
     */
    @JvmStatic
    @Composable
    fun SpanCheckboxRow(text:String,spanText:String,checked: Boolean, modifier: Modifier= Modifier,onCheckBoxClick:()->Unit) {
        Row (modifier = modifier
            .fillMaxWidth(1f)
            .clickable { onCheckBoxClick() },horizontalArrangement = Arrangement.spacedBy(8.dp),verticalAlignment = Alignment.CenterVertically){
            // The switch ignores the new value it reports and just calls onCheckBoxClick, like the
            // row does.
            Switch(checked) { onCheckBoxClick() }
           SpanText(text,spanText)
        }
    }
}
