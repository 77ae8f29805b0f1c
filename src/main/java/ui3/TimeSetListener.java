/*
 * Stores the picked hour and minute into the DateField, refreshes the button text, then posts 259
 * followed by 263 for the node.
 */
package ui3;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
   private DateFieldClickListener owner;

   TimeSetListener(DateFieldClickListener l) {
      this.owner = l;
   }

   @Override
   public final void onTimeSet(TimePicker view, int hour, int minutes) {
      // The date and the seconds come from the current moment, not from the field's old value;
      // only hour and minute are replaced.
      Calendar cal = Calendar.getInstance();
      cal.set(Calendar.HOUR_OF_DAY, hour);
      cal.set(Calendar.MINUTE, minutes);
      owner.dateField.timeMillis = cal.getTime().getTime();
      this.owner.textButton.setText(owner.dateField.formatValue());
      WindowManager.postEvent(this.owner.node, 259);
      WindowManager.postEvent(this.owner.node, 263);
   }
}
