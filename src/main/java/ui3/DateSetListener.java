/*
 * Stores the date picked in the dialog into the DateField, sets the owner's button text to the
 * field's formatted value and posts event 259.
 */
package ui3;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
   private DateFieldClickListener owner;

   DateSetListener(DateFieldClickListener l) {
      this.owner = l;
   }

   @Override
   public final void onDateSet(DatePicker view, int year, int month, int day) {
      // The calendar starts at the current moment, so only year, month and day come from the
      // picker. The time of day is the present time, not the field's earlier time.
      Calendar cal = Calendar.getInstance();
      cal.set(Calendar.YEAR, year);
      cal.set(Calendar.MONTH, month);
      cal.set(Calendar.DATE, day);
      owner.dateField.timeMillis = cal.getTime().getTime();
      this.owner.textButton.setText(owner.dateField.formatValue());
      WindowManager.postEvent(this.owner.node, 259);
   }
}
