/*
 * Posts one of several fixed UI actions chosen by an integer kind. Kind 13 opens HomeFragment from
 * a MainActivity, kind 15 dismisses a ChequeFragment3, and any other kind does nothing.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import com.appsflyer.AFLogger
import com.google.android.material.bottomappbar.BottomAppBar
import java.util.Locale
import kotlin.jvm.functions.Function1
import org.json.JSONArray
import uz.gallenex.retail.ui.main.MainActivity

/**
 * Shared runnable for several posted actions; [kind] selects which action runs on [target].
 */
class RunnableTask2(
    observable: Any,
    _observed: Int,
) : Runnable {
    @JvmField
    val target: Any
    @JvmField
    val kind: Int

    override fun run() {
        // The target must have the type this kind casts to, or run throws ClassCastException.
        when(kind){
            13->{
                val activity = target as MainActivity
                val supportFragmentManager = activity.supportFragmentManager
                FragmentNavigator.open(supportFragmentManager, HomeFragment(), true, true)
            }
            15->{
                val s = target as ChequeFragment3
                s.dismiss()
            }
        }
    }
    init {
        target = observable;
        kind = _observed;
    }
}
