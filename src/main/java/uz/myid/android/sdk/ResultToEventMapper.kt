/*
 * Maps a monitoring history label to the intent it triggers: ConfirmClicked becomes Confirm,
 * CancelClicked becomes Cancel, and any other label gives null. The cast of source throws if it is
 * not a label.
 */
package uz.myid.android.sdk

public class ResultToEventMapper(private val source: ApiResponse) : Mapper<MonitoringHistoryLabel, MonitoringHistoryIntent?>() {
   public override fun map(): MonitoringHistoryIntent? {
      val label = source as MonitoringHistoryLabel;
      var result: MonitoringHistoryIntent? = null;
         if (label == MonitoringHistoryLabel.ConfirmClicked) {
            result = MonitoringHistoryIntent.Confirm;
         } else {
            if (label == MonitoringHistoryLabel.CancelClicked) {
               result = MonitoringHistoryIntent.Cancel;
            }
         }

      return result;
   }
}
