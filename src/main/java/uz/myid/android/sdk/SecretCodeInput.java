package uz.myid.android.sdk;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * The code word field as another version's code word screen (SecretCodeFragment2) reads it: its text
 * is the raw data (null clears it).
 */
public final class SecretCodeInput {
  private final EditText field;

  public SecretCodeInput(EditText field) {
    this.field = field;
  }

  public String getRawData() {
    return field.getText().toString();
  }

  public void setRawData(String value) {
    field.setText(value);
  }

  public void setOnTouchListener(View.OnTouchListener listener) {
    field.setOnTouchListener(listener);
  }

  public void addTextChangedListener(TextWatcher watcher) {
    field.addTextChangedListener(watcher);
  }
}
