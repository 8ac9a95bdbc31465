/*
 * Wraps a standard android.app.AlertDialog that is passed to the protected wrapping constructor,
 * and adds optional progress and button views found in the content layout. Most overrides forward
 * straight to the wrapped dialog, while show hides this object's own dialog and shows the wrapped
 * one. setView hands the layout to initialize, which finds the progress group, bar, number text
 * and percent text. Only when all four exist does it build a Handler that redraws the
 * "progress/max" text and a bold percentage. setMax and setProgress write to the bar once it
 * exists; before that they store values that initialize and onCreate replay.
 */
package de.jalmetix.utils.AlertDialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Utils;

import java.text.NumberFormat;

/**
 * A subclass of Android alert dialog that delegates to a wrapped dialog
 * and adds optional progress views.
 */
public class AlertDialog extends android.app.AlertDialog {

    /**
     * Wrapped dialog that receives the forwarded calls; only the constructor taking an
     * android.app.AlertDialog assigns it.
     */
    private android.app.AlertDialog mDialog;
    /**
     * Window attributes that arrive through onWindowAttributesChanged while mDialog is still null.
     * The field has no initializer, so a value stored while the super constructor runs is not
     * reset afterwards.
     */
    private WindowManager.LayoutParams mWMLPs;

    /**
     * Passed to String.format with progress and max as the two int arguments. initFormats fills in
     * "%1d/%2d" only when no format was set before, and there the digits are field widths, not
     * argument positions: progress 3 of max 10 gives "3/10".
     */
    private String mProgressNumberFormat;
    /**
     * Percent formatter with no fraction digits. The handler passes it the fraction progress/max,
     * and it scales this by 100, so 0.75 is shown as 75% in an English locale.
     */
    private NumberFormat mProgressPercentFormat;

    /**
     * Progress views and buttons from the layout given to setView. Each is null until initialize
     * runs, or when that id is not in the layout.
     */
    private ProgressBar mProgress;
    private TextView mProgressNumber;
    private TextView mProgressPercent;
    /**
     * Non-null only when initialize found all four progress views; without it, onProgressChanged
     * does nothing and progress changes never reach the texts.
     */
    private Handler mViewUpdateHandler;
    private View mGrpProgress;
    private View mPositiveButton;
    private View mNegativeButton;
    private View mNeutralButton;

    /**
     * Progress and max given before the progress bar exists are held here and replayed in
     * initialize and onCreate.
     */
    private int mProgressVal = 0;
    private int mMax = 0;

    protected AlertDialog(Context context) {
        super(context);
    }

    protected AlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Wrapping constructor; without it mDialog is null and the forwarding methods have no target.
     */
    protected AlertDialog(android.app.AlertDialog dialog) {
        super(dialog.getContext());
        mDialog = dialog;

        // onWindowAttributesChanged keeps params in mWMLPs while mDialog is null, so any kept
        // before this point are handed on to the wrapped dialog once it is assigned.
        if (mWMLPs != null) {
            mDialog.onWindowAttributesChanged(mWMLPs);
        }
    }

    /**
     * A custom number format set through setProgressNumberFormat before initialize is kept; only a
     * null format gets the default. The percent formatter is rebuilt on every call.
     */
    private void initFormats() {
        if (mProgressNumberFormat == null)
            mProgressNumberFormat = "%1d/%2d";
        mProgressPercentFormat = NumberFormat.getPercentInstance();
        mProgressPercentFormat.setMaximumFractionDigits(0);
    }

    /**
     * Message 0 is queued only when none is already pending. Several setMax or setProgress calls
     * in a row then cause one redraw, and nothing is lost because the handler reads the bar's
     * current values when it runs.
     */
    private void onProgressChanged() {
        if (mViewUpdateHandler != null && !mViewUpdateHandler.hasMessages(0)) {
            mViewUpdateHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        mDialog.addContentView(view, params);
    }

    @Override
    public void cancel() {
        mDialog.cancel();
    }

    @Override
    public void closeOptionsMenu() {
        mDialog.closeOptionsMenu();
    }

    @Override
    public void create() {
        mDialog.create();
    }

    @Override
    public void dismiss() {
        mDialog.dismiss();
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        return mDialog.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return mDialog.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return mDialog.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return mDialog.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return mDialog.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        return mDialog.dispatchTrackballEvent(ev);
    }

    @Override
    public View findViewById(int id) {
        return mDialog.findViewById(id);
    }

    @Override
    public Button getButton(int whichButton) {
        return mDialog.getButton(whichButton);
    }

    @Override
    public View getCurrentFocus() {
        return mDialog.getCurrentFocus();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return mDialog.getLayoutInflater();
    }

    @Override
    public ListView getListView() {
        return mDialog.getListView();
    }

    /**
     * Reports the bar's real max once the bar exists, otherwise the value stored by setMax, which
     * starts at 0.
     */
    public int getMax() {
        return (mProgress != null) ? mProgress.getMax() : mMax;
    }

    /**
     * Unlike most overrides, this returns this object's own window, not the wrapped dialog's
     * window, which is what show actually displays.
     */
    @Override
    public Window getWindow() {
        return super.getWindow();
    }

    @Override
    public void hide() {
        mDialog.hide();
    }

    /**
     * Called by both setView overloads with the view just set, so the lookups below only search
     * that layout.
     */
    protected void initialize(final View rootView) {
        initFormats();

        mGrpProgress = rootView.findViewById(R.id.grpProgress);
        mProgress = (ProgressBar) rootView.findViewById(R.id.progress);
        mProgressNumber = (TextView) rootView.findViewById(R.id.progress_number);
        mProgressPercent = (TextView) rootView.findViewById(R.id.progress_percent);

        if (mGrpProgress != null && mProgress != null && mProgressNumber != null
                && mProgressPercent != null) {
            // A Handler made with no arguments binds to the Looper of the calling thread, so
            // initialize must run on a thread that has one, normally the UI thread, and redraws
            // happen there too.
            mViewUpdateHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {

                    super.handleMessage(msg);

                    // The progress group is only made visible on the first redraw, so it keeps its
                    // layout visibility until a progress, max or format change arrives.
                    if (mGrpProgress.getVisibility() != View.VISIBLE) {
                        mGrpProgress.setVisibility(View.VISIBLE);
                    }

                    int progress = mProgress.getProgress();
                    int max = mProgress.getMax();
                    String format = mProgressNumberFormat;
                    mProgressNumber.setText(String.format(format, progress, max));
                    // Division is done in double, so a max of 0 yields NaN or infinity rather than
                    // an ArithmeticException; progress 3 and max 4 give 0.75.
                    double percent = (double) progress / (double) max;
                    String pct = mProgressPercentFormat.format(percent);
                    SpannableString tmp = new SpannableString(pct);
                    // The bold style covers the whole percentage text, from index 0 to its length.
                    tmp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tmp.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mProgressPercent.setText(tmp);
                }
            };
        } else
            mViewUpdateHandler = null;

        // Replays values stored before the bar existed. Only values above zero are replayed, so a
        // stored 0 is skipped. If the bar is still missing, setMax and setProgress simply store
        // the value again.
        if (mMax > 0)
            setMax(mMax);
        if (mProgressVal > 0)
            setProgress(mProgressVal);

        // The three buttons come from the same custom layout, and the setters for button
        // visibility act only on these views.
        mPositiveButton = rootView.findViewById(R.id.btnPositive);
        mNegativeButton = rootView.findViewById(R.id.btnNegative);
        mNeutralButton = rootView.findViewById(R.id.btnNeutral);
    }

    @Override
    public void invalidateOptionsMenu() {
        mDialog.invalidateOptionsMenu();
    }

    @Override
    public boolean isShowing() {
        return mDialog.isShowing();
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        mDialog.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        mDialog.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        mDialog.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        mDialog.onBackPressed();
    }

    @Override
    public void onContentChanged() {
        mDialog.onContentChanged();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return mDialog.onContextItemSelected(item);
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        mDialog.onContextMenuClosed(menu);
    }

    /**
     * Repeats the replay from initialize in this dialog's own creation step, for values stored
     * after initialize ran while the bar was still missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // apply values that were set before the progress views existed
        if (mMax > 0)
            setMax(mMax);

        if (mProgressVal > 0)
            setProgress(mProgressVal);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        mDialog.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return mDialog.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return mDialog.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return mDialog.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        mDialog.onDetachedFromWindow();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mDialog.onGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mDialog.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return mDialog.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return mDialog.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return mDialog.onKeyShortcut(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mDialog.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return mDialog.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return mDialog.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mDialog.onOptionsItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        mDialog.onOptionsMenuClosed(menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        mDialog.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return mDialog.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return mDialog.onPreparePanel(featureId, view, menu);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mDialog.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public Bundle onSaveInstanceState() {
        return mDialog.onSaveInstanceState();
    }

    @Override
    public boolean onSearchRequested() {
        return mDialog.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return mDialog.onSearchRequested(searchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDialog.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return mDialog.onTrackballEvent(event);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        // Before the wrapping constructor assigns mDialog, params are held for it; afterwards they
        // go straight to the wrapped dialog. Each new held value replaces the last.
        if (mDialog != null)
            mDialog.onWindowAttributesChanged(params);
        else
            mWMLPs = params;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        mDialog.onWindowFocusChanged(hasFocus);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return mDialog.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return mDialog.onWindowStartingActionMode(callback, type);
    }

    @Override
    public void openContextMenu(View view) {
        mDialog.openContextMenu(view);
    }

    @Override
    public void openOptionsMenu() {
        mDialog.openOptionsMenu();
    }

    @Override
    public void registerForContextMenu(View view) {
        mDialog.registerForContextMenu(view);
    }

    @Override
    public void setButton(int whichButton, CharSequence text, OnClickListener listener) {
        mDialog.setButton(whichButton, text, listener);
    }

    @Override
    public void setButton(int whichButton, CharSequence text, Message msg) {
        mDialog.setButton(whichButton, text, msg);
    }

    @Override
    public void setButton(CharSequence text, OnClickListener listener) {
        mDialog.setButton(text, listener);
    }

    @Override
    public void setButton(CharSequence text, Message msg) {
        mDialog.setButton(text, msg);
    }

    @Override
    public void setButton2(CharSequence text, OnClickListener listener) {
        mDialog.setButton2(text, listener);
    }

    @Override
    public void setButton2(CharSequence text, Message msg) {
        mDialog.setButton2(text, msg);
    }

    @Override
    public void setButton3(CharSequence text, OnClickListener listener) {
        mDialog.setButton3(text, listener);
    }

    @Override
    public void setButton3(CharSequence text, Message msg) {
        mDialog.setButton3(text, msg);
    }

    @Override
    public void setCancelMessage(final Message msg) {
        mDialog.setCancelMessage(msg);
    }

    @Override
    public void setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void setContentView(int layoutResID) {
        mDialog.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        mDialog.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        mDialog.setContentView(view, layoutParams);
    }

    @Override
    public void setCustomTitle(View customTitleView) {
        mDialog.setCustomTitle(customTitleView);
    }

    @Override
    public void setDismissMessage(Message msg) {
        mDialog.setDismissMessage(msg);
    }

    /**
     * Acts on the group found by initialize; before that, or when the layout lacks it, the field
     * passed on is null.
     */
    public void setGrpProgressVisibility(int v) {
        Utils.setVisibilityWithNullCheck(mGrpProgress, v);
    }

    @Override
    public void setIcon(int resId) {
        mDialog.setIcon(resId);
    }

    @Override
    public void setIcon(Drawable drawable) {
        mDialog.setIcon(drawable);
    }

    @Override
    public void setIconAttribute(int attrId) {
        mDialog.setIconAttribute(attrId);
    }

    @Override
    public void setInverseBackgroundForced(boolean forceInverseBackground) {
        mDialog.setInverseBackgroundForced(forceInverseBackground);
    }

    /**
     * Without a progress bar the value is only stored. initialize or onCreate applies it later if
     * it is above zero.
     */
    public void setMax(int max) {
        if (mProgress != null) {
            mProgress.setMax(max);
            // With the bar present, a redraw is queued so the number and percent texts show the
            // new max.
            onProgressChanged();
        } else
            mMax = max;
    }

    @Override
    public void setMessage(CharSequence message) {
        // A TextView with id tvMessage in the wrapped dialog's custom content takes the message
        // first. Only when no such view is found does the standard AlertDialog message get it.
        TextView messageView = (TextView) mDialog.findViewById(R.id.tvMessage);
        if (messageView != null)
            messageView.setText(message);
        else
            mDialog.setMessage(message);
    }

    /**
     * Same pattern as setGrpProgressVisibility, for the negative button found in initialize.
     */
    public void setNegativeButtonVisibility(int v) {
        Utils.setVisibilityWithNullCheck(mNegativeButton, v);
    }

    /**
     * Same pattern again, for the neutral button found in initialize.
     */
    public void setNeutralButtonVisibility(int v) {
        Utils.setVisibilityWithNullCheck(mNeutralButton, v);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        mDialog.setOnCancelListener(listener);
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        mDialog.setOnKeyListener(onKeyListener);
    }

    @Override
    public void setOnShowListener(final OnShowListener listener) {
        mDialog.setOnShowListener(listener);
    }

    /**
     * Same pattern again, for the positive button found in initialize.
     */
    public void setPositiveButtonVisibility(int v) {
        Utils.setVisibilityWithNullCheck(mPositiveButton, v);
    }

    /**
     * Without a progress bar the value is only stored. initialize or onCreate applies it later if
     * it is above zero.
     */
    public void setProgress(int value) {
        if (mProgress != null) {
            mProgress.setProgress(value);
            // With the bar present, the change reaches the texts through the coalesced handler
            // message, not at once.
            onProgressChanged();
        } else
            mProgressVal = value;
    }

    /**
     * The format must accept two int arguments for progress and max. A format set before
     * initialize survives, because initFormats only replaces a null. The redraw request does
     * nothing until the handler exists.
     */
    public void setProgressNumberFormat(String format) {
        mProgressNumberFormat = format;
        onProgressChanged();
    }

    @Override
    public void setTitle(int titleId) {
        mDialog.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        mDialog.setTitle(title);
    }

    @Override
    public void setView(View view) {

        // The view goes to this dialog's own content and also to the wrapped dialog, and only then
        // is it scanned for progress and button views.
        super.setView(view);

        mDialog.setView(view);

        initialize(view);
    }

    @Override
    public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight,
            int viewSpacingBottom) {

        // Unlike the single-argument overload, this one sets the view only on the wrapped dialog
        // before scanning it.
        mDialog.setView(view, viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);

        initialize(view);
    }

    @Override
    public void show() {
        // This object's own dialog is hidden and the wrapped one is shown.
        // CommonUtils.adjustDialogWindow then acts on the wrapped dialog, after show has run.
        super.hide();
        mDialog.show();
        CommonUtils.adjustDialogWindow(mDialog);
    }

    @Override
    public void takeKeyEvents(boolean get) {
        mDialog.takeKeyEvents(get);
    }

    @Override
    public void unregisterForContextMenu(View view) {
        mDialog.unregisterForContextMenu(view);
    }
}
