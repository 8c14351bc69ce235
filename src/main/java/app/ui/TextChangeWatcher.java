/*
 * Adapts a Kotlin one-argument function into a TextWatcher that passes the full text as a String
 * after each edit.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

public final class TextChangeWatcher implements TextWatcher {
  public final Function1 callback;

  public TextChangeWatcher(Function1 callback) {
    this.callback = callback;
  }

  /**
   * The before-change and during-change stages are ignored; only the finished text is reported.
   */
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged(Editable s) {

    // String.valueOf turns a null Editable into the text "null" instead of throwing.
    this.callback.invoke(String.valueOf(s));

  }
}
