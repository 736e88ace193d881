/*
 * Runs one of two deferred actions chosen by taskId: 0 releases a Surface along with its
 * SurfaceTexture, and any other value opens the installment flow from a HomeFragment.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.SharedPreferences
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.text.TextUtils
import android.view.Surface
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs

class SwitchingRunnable : Runnable {
    val target: Any?
    val arg: Any?
    val taskId: Int

    /**
     * target and arg must have the types that taskId expects, or run throws a ClassCastException.
     */
    constructor(taskId: Int, target: Any?, arg: Any?) : super() {
        this.taskId = taskId
        this.target = target
        this.arg = arg
    }

    override fun run() {
        when (taskId) {
            0 -> {
                (this.target as Surface).release()
                (this.arg as SurfaceTexture).release()
            }
            else -> {
                val fragment = this.target as HomeFragment
                val installmentArgs = this.arg as InstallmentFlowArgs
                // requireActivity throws if the fragment is no longer attached when the runnable
                // runs.
                val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                FragmentNavigation.open(
                    supportFragmentManager,
                    InstallmentFlowFragment.newInstance(installmentArgs),
                    true,
                    true
                )
            }
        }
    }

}
