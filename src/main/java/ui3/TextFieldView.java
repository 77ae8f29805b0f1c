/*
 * EditText that catches a released Back key before the input method: if its owner is taking input,
 * it clears inputActive and posts 263, but it never consumes the key.
 */
package ui3;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

public class TextFieldView extends EditText {
	
	NativeDisplayObject owner; 

	public TextFieldView(TextFieldElement textFieldElement, Context context) {
		super(context);
	}
	
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_UP) {
            if ( owner!= null && owner.inputActive) {
                owner.inputActive = false;
                WindowManager.postEvent(owner, 263);
            }
        }
        return false;
    }

}
