package uz.gallenex.feature.myhome.flow.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The "My home" flow's arguments, stored under the class name. */
@Parcelize
data class MyHomeFlowArgs(val startScreen: MyHomeFlowStartScreen) : Parcelable
