package uz.myid.android.sdk

import android.os.Parcel
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

public class TaskCompleteListener : OnCompleteListener<Any> {
  public override fun onComplete(task: Task<Any>) {
    // The task result is not used.
  }

  public companion object {
    @JvmStatic
    public fun appendExceptionLabel(thiz: RecyclerView, builder: StringBuilder): String {
      val viewType = thiz.exceptionLabel()
      builder.append(viewType)
      return builder.toString()
    }

    @JvmStatic
    public fun writeDoubleValue(parcel: Parcel, defaultIndex: Int, value: Double) {
      parcel.writeInt(defaultIndex)
      parcel.writeDouble(value)
    }
  }
}
