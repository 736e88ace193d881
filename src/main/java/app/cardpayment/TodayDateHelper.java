/*
 * Builds today's date, from the default Calendar, as a BinaryValue parsed from the hex text
 * YYMMDD. Each part is two decimal digits, so month 3 becomes 03.
 */
package app.cardpayment;

import java.util.Calendar;

public class TodayDateHelper {
  public static BinaryValue todayAsYyMmDd() {
    Calendar cal = Calendar.getInstance();
    // A year before 2000 makes this negative, and the method then throws.
    int yyInt = cal.get(Calendar.YEAR) - 2000;
    if (yyInt < 0) {
      throw new CardException("Unable to retrieve the current year");
    }
    String year = "" + yyInt;
    String month = "" + (cal.get(Calendar.MONTH) + 1);
    String day = "" + cal.get(Calendar.DAY_OF_MONTH);
    return BinaryValue.fromHexString(
        (year.length() == 1 ? ("0" + year) : year)
            + (month.length() == 1 ? ("0" + month) : month)
            + (day.length() == 1 ? ("0" + day) : day));
  }
}
