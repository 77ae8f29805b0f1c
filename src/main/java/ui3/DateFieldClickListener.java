/*
 * Opens a native date or time picker when a DateField's button is tapped, starting from the
 * field's stored millisecond value. The picker type comes from the field's inputMode pattern. The
 * dialog's set and dismiss listeners get this object and reach back through its dateField,
 * textButton and node fields to store the value, refresh the button text and post events. The tap
 * also makes the node its parent's focused child, sets inputActive and posts event 258.
 */
package ui3;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.Button;

import java.util.Calendar;
import java.util.Date;

import obverix.microedition.midlet.AbstractMidlet;

final class DateFieldClickListener implements View.OnClickListener {
   final DateField dateField;
   final Button textButton;
   final DateField node;

   DateFieldClickListener(DateField dateField, Button textButton, DateField node) {
      super();
      this.dateField = dateField;
      this.textButton = textButton;
      this.node = node;
   }

   @Override
   public final void onClick(View view) {
      Date time = new Date(dateField.timeMillis);
      Calendar cal = Calendar.getInstance();
      cal.setTime(time);

      // Only these three date patterns open a date picker, and only "HH:mm" opens a time picker.
      // Any other mode opens no dialog but still runs the focus steps below.
      if (dateField.inputMode.equals("dd/MM/yyyy") || dateField.inputMode.equals("MM/dd/yyyy") || dateField.inputMode.equals("yyyy/MM/dd")) {
         DatePickerDialog datePickerDialog = new DatePickerDialog(AbstractMidlet.app, new DateSetListener(this), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
               .get(Calendar.DATE));
         datePickerDialog.setOnDismissListener(new DateDismissListener(this));
         WindowManager.showDialog(datePickerDialog);
      } else if (dateField.inputMode.equals("HH:mm")) {
         TimePickerDialog timePickerDialog = new TimePickerDialog(AbstractMidlet.app, new TimeSetListener(this), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
         timePickerDialog.setOnDismissListener(new TimeDismissListener(this));
         WindowManager.showDialog(timePickerDialog);
      }

      if (node.parent instanceof NativeDisplayObject)
         ((NativeDisplayObject) node.parent).setFocusedChild(node);
      node.inputActive = true;
      WindowManager.postEvent(node, 258);
   }

}
