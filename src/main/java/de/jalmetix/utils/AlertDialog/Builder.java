/*
 * Extends the platform alert dialog builder with a custom inflated layout whose wrapped dialog is
 * built once, when the builder is constructed, so every setter writes straight into the inflated
 * views and the already-built dialog. Setters also record their arguments in fields, so
 * recreateBuilder can rebuild an equivalent builder on another context. When show() fails with a
 * bad window token, the builder goes into a static queue; checkForDialogsNotShownYet later drains
 * that queue, rebuilds each entry on the new context and shows it. Button setters wrap the
 * caller's listener so that a click dismisses the dialog first, unless setDismissOnClick(false)
 * was called.
 */
package de.jalmetix.utils.AlertDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Queue;

/**
 * helper for the AlertDialog
 * 
 * with this helper you're able to create, customize and show an alert dialog
 * based on a custom layout. the additional things here are:
 *   o setDismissOnClick(boolean) -- prevents dismissing the dialog on any button-click if false
 *   o setViewNoScroll(view)
 *   o queueing of dialogs that could not be shown yet
 */
public class Builder extends android.app.AlertDialog.Builder {

  /**
   * Log tag for the failed-show message in show().
   */
  private static final String TAG = Builder.class.getName();

  private TextView mTitle, mMessage;
  private TextView mPositiveButton, mNeutralButton, mNegativeButton;
  private ViewGroup mVGButtons, mSVGButtons;
  private ViewGroup mFrameContent, mFrameContentNoScroll;
  private ListView mLVItems;
  private CharSequence[] mItems;
  private AlertDialog mDialog;
  private View mRoot;

  // dialogs can only be shown from the foreground-activity
  // an exception occurs (WindowManager.BadTokenException) if some background-service tries to show a dialog
  private static Queue<Builder> dialogsNotShownYet  = new LinkedList<Builder>();

  // by default the dialog is dismissed on each button/item-click
  private boolean dismissOnClick = true;

  /**
   * -1 marks a resource id that was never set; recreateBuilder picks its constructor from these.
   */
  private int themeResId = -1, layoutResId = -1;
  private CharSequence title = null, message = null;
  /**
   * Tri-state: -1 means setCancelable was never called, otherwise 1 for true and 0 for false, so a
   * rebuild only repeats an explicit choice.
   */
  private int cancelable = -1;
  private CharSequence positiveButtonText = null;
  /**
   * Holds the wrapping View.OnClickListener rather than the caller's listener, so a rebuilt button
   * dismisses and reports through this builder's mDialog and dismissOnClick.
   */
  private View.OnClickListener positiveButtonListener = null;
  private CharSequence neutralButtonText = null;
  private View.OnClickListener neutralButtonListener = null;
  private CharSequence negativeButtonText = null;
  private View.OnClickListener negativeButtonListener = null;
  private DialogInterface.OnCancelListener onCancelListener = null;
  private DialogInterface.OnDismissListener onDismissListener = null;

  /**
   * Binds the dialog to whatever RMActivity reports as the foreground activity at construction
   * time.
   */
  public Builder() {
    this(RMActivity.getForegroundActivity());
  }

  public Builder(Context context) {
    this(context, R.style.MyAlertDialogTheme);
  }

  /**
   * The three-argument constructor already stores themeResId, so both ids are set after this one
   * too.
   */
  public Builder(Context context, int themeResId) {
    this(context, themeResId, R.layout.rm_dialog_frame);
    this.themeResId = themeResId;
  }

  /**
   * super must run before inflateDialogView, because that method calls super.create(), which needs
   * the context and theme.
   */
  public Builder(Context context, int themeResId, int layoutResId) {
    super(context, themeResId);
    inflateDialogView(context, layoutResId);
    this.themeResId = themeResId;
    this.layoutResId = layoutResId;
  }

  /**
   * Looks up a public addDialog(WeakReference) method on the context's runtime class and hands it
   * a weak reference to mDialog; a context without that method just prints the stack trace, and
   * only then, if adjustWindow is true, CommonUtils adjusts the dialog window instead.
   */
  private void addDialog(boolean adjustWindow) {

    boolean added = false;

    // register the dialog with the context, if it offers an addDialog(WeakReference) method
    try {
      Method addDialog = getContext().getClass().getMethod("addDialog", WeakReference.class);
      addDialog.invoke(getContext(), new WeakReference<AlertDialog>(mDialog));
      added = true;
    }
    catch(NoSuchMethodException e) {
      e.printStackTrace();
    }
    catch(IllegalAccessException e) {
      e.printStackTrace();
    }
    catch(InvocationTargetException e) {
      e.printStackTrace();
    }

    if(!added && adjustWindow) {
      CommonUtils.adjustDialogWindow(mDialog);
    }
  }

  /**
   * Polls until the static queue is empty; each entry is rebuilt on the given context on the
   * calling thread, while its show() is handed to CommonUtils.runOnMainThread with 500L. If that
   * show fails again, show() queues the rebuilt builder, so it waits for the next call.
   */
  public static void checkForDialogsNotShownYet(final Context context) {
    while(dialogsNotShownYet != null && dialogsNotShownYet.size() > 0) {
      final Builder queuedBuilder = dialogsNotShownYet.poll();
      if(queuedBuilder != null) {
        final Builder builder = queuedBuilder.recreateBuilder(context);
        CommonUtils.runOnMainThread(new Runnable() {
          @Override
          public void run() {
            builder.show();
          }
        }, 500L);
      }
    }
  }

  /**
   * Installed on mDialog in both create() and show(), replacing any dismiss listener set on it
   * directly; a listener given to setOnDismissListener still runs because this wrapper reads that
   * field when the dismiss happens.
   */
  private void setupOnShowAndOnDimissListeners() {
    mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        RMActivity fgActivity = RMActivity.getForegroundActivity();
        if(fgActivity != null) {
          fgActivity.onDialogShown();
        }
      }
    });

    mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs before the foreground activity is told.
        if(Builder.this.onDismissListener != null) {
          Builder.this.onDismissListener.onDismiss(dialog);
        }
        RMActivity fgActivity = RMActivity.getForegroundActivity();
        if(fgActivity != null) {
          fgActivity.onDialogDismissed();
        }
      }
    });
  }

  /**
   * adds a edittext to the dialog with the given hint to it
   * 
   * @param hint
   *          the hint of the edittext
   * @return a reference to the edittext element
   */
  public EditText addEditText(String hint) {
    // setView below replaces any earlier content view, so the dialog holds one edit text at most,
    // and the returned reference is how the caller reads the input.
    View view = RMLayoutInflater.from(getContext()).inflate(R.layout.rm_dialog_edittext, null, false);
    EditText text = (EditText) view.findViewById(R.id.edittext);
    text.setHint(hint);
    text.setFocusable(true);
    text.setFocusableInTouchMode(true);
    text.setClickable(true);
    text.setCursorVisible(true);
    text.setSelectAllOnFocus(true);
    setView(view);
    return text;
  }

  /**
   * Acts only when v is not yet visible. Example: the first setPositiveButton makes the button
   * visible, finds it among the children of mSVGButtons if it sits there, shows that group, then
   * shows mVGButtons; a second call for the same button changes nothing.
   */
  protected void adjustButtonVisibility(View v) {
    if(v.getVisibility() != View.VISIBLE) {
      v.setVisibility(View.VISIBLE);
      for(int i = 0; i < mSVGButtons.getChildCount(); i++) {
        View view = mSVGButtons.getChildAt(i);
        if(view.getVisibility() == View.VISIBLE) {
          mSVGButtons.setVisibility(View.VISIBLE);
          if(view instanceof TextView) {
          }
        }
      }
      mVGButtons.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public AlertDialog create() {
    setupOnShowAndOnDimissListeners();

    // add (store) a new WeakReference to the dialog in the context
    addDialog(false);

    return mDialog;
  }

  public TextView getPositiveButton() {
    return mPositiveButton;
  }

  public View getRootView() {
    return mRoot;
  }

  protected void inflateDialogView(Context context, int layoutResId) {
    // Inflated without a parent; mSVGButtons is looked up inside mVGButtons, so the layout must
    // nest it there.
    View root = RMLayoutInflater.from(context).inflate(layoutResId, null);
    mRoot = root.findViewById(R.id.rm_dialog_root);
    mTitle = (TextView) root.findViewById(R.id.tvTitle);
    mMessage = (TextView) root.findViewById(R.id.tvMessage);
    mPositiveButton = (TextView) root.findViewById(R.id.btnPositive);
    mNeutralButton = (TextView) root.findViewById(R.id.btnNeutral);
    mNegativeButton = (TextView) root.findViewById(R.id.btnNegative);
    mVGButtons = (ViewGroup) root.findViewById(R.id.vgButtons);
    mSVGButtons = (ViewGroup) mVGButtons.findViewById(R.id.svgButtons);
    mFrameContent = (ViewGroup) root.findViewById(R.id.frameContent);
    mFrameContentNoScroll = (ViewGroup) root.findViewById(R.id.frameContentNoScroll);
    mLVItems = (ListView) root.findViewById(R.id.lvItems);

    // The wrapped dialog is created from the builder state at this point (context and theme only);
    // everything else reaches it through the inflated views.
    mDialog = new AlertDialog(super.create());

    // limit the height of the scroll view to its content, at most 406dp
    final View scrollView = root.findViewById(R.id.scrollView);
    if(scrollView != null) {
      final View llScrollView = scrollView.findViewById(R.id.llScrollView);
      if(llScrollView != null) {
        llScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
            // Example at a density of 2: the cap is 812 px, so 300 px of content gives 300 and
            // 1000 px gives 812.
            int height = (int) Math.min(llScrollView.getHeight(), CommonUtils.convertDpToPixel(406.0F));
            // only a change lays the dialog out again; setting the same height would relayout it
            // after every layout pass
            if (layoutParams.height != height) {
              layoutParams.height = height;
              scrollView.setLayoutParams(layoutParams);
            }
          }
        });
      }
    }
    mDialog.setView(root);
  }

  /**
   * Constructor choice follows which resource ids were recorded, then each recorded setting is
   * replayed; messages and button texts given as resource ids replay as the resolved text stored
   * by their setters.
   */
  public Builder recreateBuilder(Context context) {
    Builder builder;
    if(layoutResId != -1 && themeResId != -1) {
      builder = new Builder(context, themeResId, layoutResId);
    }
    else if(themeResId != -1) {
      builder = new Builder(context, themeResId);
    }
    else {
      builder = new Builder(context);
    }

    if(cancelable != -1) {
      builder.setCancelable(cancelable > 0);
    }
    if(title != null) {
      builder.setTitle(title);
    }
    if(message != null) {
      builder.setMessage(message);
    }
    // the recorded button listeners of this builder act on the rebuilt, visible dialog from now on
    mDialog = builder.mDialog;
    if(positiveButtonText != null) {
      builder.setPositiveButton(positiveButtonText, positiveButtonListener);
    }
    if(neutralButtonText != null) {
      builder.setNeutralButton(neutralButtonText, neutralButtonListener);
    }
    if(negativeButtonText != null) {
      builder.setNegativeButton(negativeButtonText, negativeButtonListener);
    }

    if(onCancelListener != null) {
      builder.setOnCancelListener(onCancelListener);
    }
    if(onDismissListener != null) {
      builder.setOnDismissListener(onDismissListener);
    }

    return builder;
  }

  /**
   * sets the autolink-mask within the message-textview
   * 
   * @param mask
   */
  public Builder setAutoLinkMaskInMessage(int mask) {
    mMessage.setAutoLinkMask(mask);
    // Link colour comes from the app's highlighted_text colour resource.
    mMessage.setLinkTextColor(getContext().getResources().getColor(R.color.highlighted_text));
    return this;
  }

  @Override
  public Builder setCancelable(boolean cancelable) {
    // Applied to the built dialog directly, as the platform builder's own flag is never used to
    // build it again.
    mDialog.setCancelable(cancelable);
    this.cancelable = cancelable ? 1 : 0;
    return this;
  }

  /**
   * sets whether in the message-textview should be used capitalization (all-caps)
   * 
   * @param capitalize
   */
  public Builder setCapitalizationInMessage(boolean capitalize) {
    mMessage.setAllCaps(capitalize);
    return this;
  }

  /**
   * Read when a click happens, not when a listener is set, so it also affects buttons and items
   * set earlier.
   */
  public void setDismissOnClick(boolean dismissOnClick) {
    this.dismissOnClick = dismissOnClick;
  }

  @Override
  public Builder setItems(CharSequence[] items, final DialogInterface.OnClickListener listener) {
    mItems = items;

    // Items appear in the list view of the custom layout, not the platform list.
    mLVItems.setAdapter(new ArrayAdapter<CharSequence>(getContext(), R.layout.list_item_dialog, mItems));
    mLVItems.setVisibility(View.VISIBLE);

    // all items should be instant clickable
    mLVItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        // Dismisses before calling the listener; the listener is not null-checked, so a null one
        // fails on the first click.
        if(dismissOnClick) {
          mDialog.dismiss();
        }
        listener.onClick(mDialog, position);
      }
    });

    return this;
  }

  @Override
  public android.app.AlertDialog.Builder setMessage(int messageResId) {
    mMessage.setText(messageResId);
    // Stores the resolved text, so a rebuild on another context reuses this text.
    this.message = mMessage.getText();
    mMessage.setVisibility(View.VISIBLE);
    return this;
  }

  @Override
  public Builder setMessage(CharSequence message) {
    mMessage.setText(message);
    this.message = message;
    mMessage.setVisibility(View.VISIBLE);
    return this;
  }

  @Override
  public android.app.AlertDialog.Builder setNegativeButton(int negativeButtonResId, final DialogInterface.OnClickListener listener) {
    return setNegativeButton(negativeButtonResId, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(dismissOnClick) {
          mDialog.dismiss();
        }
        if(listener != null) {
          listener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
        }
      }
    });
  }

  /**
   * Records getText() after setting the resource, so the recorded text is the resolved string, not
   * the id.
   */
  protected Builder setNegativeButton(int negativeButtonResId, View.OnClickListener listener) {
    adjustButtonVisibility(mNegativeButton);
    mNegativeButton.setText(negativeButtonResId);
    mNegativeButton.setOnClickListener(listener);
    this.negativeButtonText = mNegativeButton.getText();
    this.negativeButtonListener = listener;
    return this;
  }

  @Override
  public Builder setNegativeButton(CharSequence negativeButtonText, final DialogInterface.OnClickListener listener) {
    return setNegativeButton(negativeButtonText, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(dismissOnClick) {
          mDialog.dismiss();
        }
        if(listener != null) {
          listener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
        }
      }
    });
  }

  protected Builder setNegativeButton(CharSequence negativeButtonText, View.OnClickListener listener) {
    adjustButtonVisibility(mNegativeButton);
    mNegativeButton.setText(negativeButtonText);
    mNegativeButton.setOnClickListener(listener);
    this.negativeButtonText = negativeButtonText;
    this.negativeButtonListener = listener;
    return this;
  }

  @Override
  public android.app.AlertDialog.Builder setNeutralButton(int neutralButtonResId, final DialogInterface.OnClickListener listener) {
    return setNeutralButton(neutralButtonResId, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(dismissOnClick) {
          mDialog.dismiss();
        }
        if(listener != null) {
          listener.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL);
        }
      }
    });
  }

  protected Builder setNeutralButton(int neutralButtonResId, View.OnClickListener listener) {
    adjustButtonVisibility(mNeutralButton);
    mNeutralButton.setText(neutralButtonResId);
    mNeutralButton.setOnClickListener(listener);
    this.neutralButtonText = mNeutralButton.getText();
    this.neutralButtonListener = listener;
    return this;
  }

  @Override
  public Builder setNeutralButton(CharSequence neutralButtonText, final DialogInterface.OnClickListener listener) {
    return setNeutralButton(neutralButtonText, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(dismissOnClick) {
          mDialog.dismiss();
        }
        if(listener != null) {
          listener.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL);
        }
      }
    });
  }

  protected Builder setNeutralButton(CharSequence neutralButtonText, View.OnClickListener listener) {
    adjustButtonVisibility(mNeutralButton);
    mNeutralButton.setText(neutralButtonText);
    mNeutralButton.setOnClickListener(listener);
    this.neutralButtonText = neutralButtonText;
    this.neutralButtonListener = listener;
    return this;
  }

  @Override
  public Builder setOnCancelListener(final DialogInterface.OnCancelListener onCancelListener) {
    // Installed on mDialog directly; on cancel it calls the given listener, then tells the
    // foreground activity as the dismiss wrapper does.
    mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        onCancelListener.onCancel(dialog);

        RMActivity fgActivity = RMActivity.getForegroundActivity();
        if(fgActivity != null) {
          fgActivity.onDialogDismissed();
        }
      }
    });
    this.onCancelListener = onCancelListener;
    return this;
  }

  @Override
  public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
    this.onDismissListener = onDismissListener;
    // Kept in the field for the dismiss wrapper from setupOnShowAndOnDimissListeners, which
    // delivers it; super only updates the platform builder.
    super.setOnDismissListener(onDismissListener);
    return this;
  }

  @Override
  public android.app.AlertDialog.Builder setPositiveButton(int positiveButtonResId, final DialogInterface.OnClickListener listener) {
    return setPositiveButton(positiveButtonResId, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(dismissOnClick) {
          mDialog.dismiss();
        }
        if(listener != null) {
          listener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
        }
      }
    });
  }

  protected Builder setPositiveButton(int positiveButtonResId, View.OnClickListener listener) {
    adjustButtonVisibility(mPositiveButton);
    mPositiveButton.setText(positiveButtonResId);
    mPositiveButton.setOnClickListener(listener);
    this.positiveButtonText = mPositiveButton.getText();
    this.positiveButtonListener = listener;
    return this;
  }

  @Override
  public Builder setPositiveButton(CharSequence positiveButtonText, final DialogInterface.OnClickListener listener) {
    return setPositiveButton(positiveButtonText, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(dismissOnClick) {
          mDialog.dismiss();
        }
        if(listener != null) {
          listener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
        }
      }
    });
  }

  protected Builder setPositiveButton(CharSequence positiveButtonText, View.OnClickListener listener) {
    adjustButtonVisibility(mPositiveButton);
    mPositiveButton.setText(positiveButtonText);
    mPositiveButton.setOnClickListener(listener);
    this.positiveButtonText = positiveButtonText;
    this.positiveButtonListener = listener;
    return this;
  }

  @Override
  public Builder setTitle(CharSequence title) {
    mTitle.setText(title);
    mTitle.setVisibility(View.VISIBLE);
    this.title = title;
    return this;
  }

  public Builder setVerticalButtonLayout() {
    // Layout params are read before removeAllViews; if the positive and negative buttons were
    // children of mSVGButtons, removal frees them to be re-added, since a view that still has a
    // parent can't be added again.
    ViewGroup.LayoutParams lpNeutral = mNeutralButton.getLayoutParams();
    // Every child of mSVGButtons is detached, and only the positive and negative buttons are added
    // back, stacked in mVGButtons.
    mSVGButtons.removeAllViews();
    mVGButtons.addView(mPositiveButton, lpNeutral);
    mVGButtons.addView(mNegativeButton, lpNeutral);
    mSVGButtons.setVisibility(View.GONE);
    return this;
  }

  @Override
  public Builder setView(View view) {
    // Both frames are cleared, so the dialog holds one content view at most, whichever setter ran
    // last.
    mFrameContent.removeAllViews();
    mFrameContentNoScroll.removeAllViews();
    mFrameContent.addView(view);
    mFrameContent.setVisibility(View.VISIBLE);
    return this;
  }

  /**
   * Puts the view in mFrameContentNoScroll instead of mFrameContent, clearing both frames first.
   */
  public Builder setViewNoScroll(View view) {
    mFrameContent.removeAllViews();
    mFrameContentNoScroll.removeAllViews();
    mFrameContentNoScroll.addView(view);
    return this;
  }

  @Override
  public AlertDialog show() {
    try {
      setupOnShowAndOnDimissListeners();
      mDialog.show();

      // add (store) a new WeakReference to the dialog in the context,
      // adjust the dialog window if that is not possible
      addDialog(true);
    }
    catch(WindowManager.BadTokenException e) {
      Log.e(TAG, "Could not show dialog '" + mTitle.getText() + "' -- dialog has been added to the queue. This is probably caused by a "
          + "foreground service trying to show the dialog, while the app itself is not "
          + "running anymore. (" + e.getMessage() + ")");

      // add this dialog to the queue, to check wether there is a new foreground-activity now
      // and if so, show this dialog as soon as possible
      dialogsNotShownYet.add(this);
    }

    return mDialog;
  }

  public void showDialogOnNextActivity() {
    // add this dialog to the queue, to check wether another activity will be started soon
    // and if so, show this dialog as soon as possible
    dialogsNotShownYet.add(this);
  }

}
