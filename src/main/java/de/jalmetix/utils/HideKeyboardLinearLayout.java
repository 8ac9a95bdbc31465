/*
 * Hides the soft keyboard whenever the layout itself receives a touch, for example on empty space
 * between its children.
 */
package de.jalmetix.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class HideKeyboardLinearLayout extends LinearLayout {

  public HideKeyboardLinearLayout(Context context) {
    super(context);
    initialize();
  }

  public HideKeyboardLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public HideKeyboardLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initialize();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public HideKeyboardLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize();
  }

  private void initialize() {
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The base handling still runs before the keyboard is hidden, so normal LinearLayout touch
    // behaviour is kept.
    super.onTouchEvent(event);
    ScarpedApp.hideSoftInput(this);
    // Returning false leaves the gesture unconsumed. By Android's touch rules, the layout then
    // usually sees only the down event of each gesture, and the event can reach views behind it.
    return false;
  }


}
