/*
 * Completion listener that ignores task results. Its helper writes an int and then a double to a
 * parcel, and readers must read them back in that order.
 */
package uz.myid.android.sdk

import android.os.Parcel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

public class TaskCompleteListener : OnCompleteListener<Void> {
  public override fun onComplete(task: Task<Void>) {
    // The task result is not used.
  }

  public companion object {
    @JvmStatic
    public fun writeDoubleValue(parcel: Parcel, defaultIndex: Int, value: Double) {
      parcel.writeInt(defaultIndex)
      parcel.writeDouble(value)
    }
  }
}
