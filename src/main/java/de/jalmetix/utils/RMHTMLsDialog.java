/*
 * Shows a full-screen dialog fragment whose ViewPager holds one WebView page for each HTML page
 * that ScarpedApp reports for mBasename. The constructors choose the options: dismissable, the
 * simple or complex button group, an optional preference key for a don't-show-again checkbox, and
 * startup-tips mode. onSaveInstanceState and onCreate carry these options across recreation.
 * onCreateDialog builds the AlertDialog from hints_dialog, wires the buttons and attaches the
 * inner HintsAdapter. When the layout has a next button, it steps through the pages and becomes a
 * close button once the last page has been reached, a state kept in mWasOnLastPage.
 */
package de.jalmetix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMWebView;
import de.jalmetix.package_placeholder.R;

/**
 * Class that embeds a ViewPager and an adapter to display HTML contents
 */
public class RMHTMLsDialog extends DialogFragment {

    /**
     * Page count and HTML pages are looked up from ScarpedApp by this basename. The fields are
     * written to saved state and restored in onCreate when the fragment is recreated.
     */
    protected String mBasename;
    /**
     * Bundle keys shared by onSaveInstanceState and onCreate. Each field below except mDialog is
     * saved under one of them, and mActivity is saved only as a flag telling whether it was set.
     */
    private static final String STATE_BASENAME = "rmhtmls_basename";
    private static final String STATE_HAS_ACTIVITY = "rmhtmls_has_activity";
    private static final String STATE_DISMISSABLE = "rmhtmls_dismissable";
    private static final String STATE_SIMPLE = "rmhtmls_simple";
    private static final String STATE_BUTTON_KEY = "rmhtmls_button_key";
    private static final String STATE_WAS_ON_LAST_PAGE = "rmhtmls_was_on_last_page";
    private static final String STATE_STARTUP_TIPS = "rmhtmls_startup_tips";
    /**
     * Set only by the six-argument constructor, or on recreation from getActivity() when one was
     * set before and the new host is an RMActivity. When null, the manual button is hidden and the
     * show and dismiss callbacks are skipped.
     */
    private RMActivity mActivity;
    /**
     * Applied to cancelability only when mSimple is true, in onCreateDialog.
     */
    private boolean mDismissable = true;
    /**
     * Selects the visible button group: gp_bt_simple when true, gp_bt_complex when false. It also
     * decides whether the checkbox and cancelability are handled at all.
     */
    private boolean mSimple = true;
    /**
     * The dialog built in onCreateDialog. The button listeners dismiss through it, and
     * onDestroyView dismisses it and clears the reference.
     */
    private AlertDialog mDialog;
    /**
     * When null, the don't-show-again checkbox stays hidden. Otherwise checking the box stores
     * true under this key and unchecking removes the key.
     */
    private String mButtonPreferenceKey = null;
    /**
     * Latched to true once the last page is selected and never reset, so paging back still shows
     * close. It is saved so the latch survives recreation.
     */
    private boolean mWasOnLastPage = false;
    /**
     * When true, closing from the last page with the next button also stores false under
     * SHOW_HINTS_VIEW_ON_STARTUP.
     */
    private boolean mStartupTips = false;

    // ***********************************************************************
    public RMHTMLsDialog() {
    }

    // ***********************************************************************

    RMHTMLsDialog(final String basename) {
        // Keeps the defaults: dismissable and simple, with no activity and no checkbox key.
        mBasename = basename;
    }

    // ***********************************************************************

    RMHTMLsDialog(final String basename, final boolean dismissable) {
        // Clears mSimple, so the complex button group is shown and the dismissable flag is never
        // applied to cancelability.
        mBasename = basename;
        this.mDismissable = dismissable;
        this.mSimple = false;
    }

    /**
     * The only constructor that supplies the activity, which enables the manual button and the
     * show and dismiss callbacks.
     */
    RMHTMLsDialog(final RMActivity activity, final String basename, final boolean dismissable,
                  final boolean simple, final String buttonPreferenceKey, final boolean startupTips) {
        mActivity = activity;
        mBasename = basename;
        this.mDismissable = dismissable;
        this.mSimple = simple;
        this.mButtonPreferenceKey = buttonPreferenceKey;
        mStartupTips = startupTips;
    }

    // ***********************************************************************

    RMHTMLsDialog(final String basename, final boolean dismissable, final boolean simple) {
        mBasename = basename;
        this.mDismissable = dismissable;
        this.mSimple = simple;
    }

    // ***********************************************************************
    // Lifecycle
    // ***********************************************************************

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; a new one keeps its constructor values. The
        // fallback defaults here match the field initializers.
        if (savedInstanceState != null) {
            mBasename = savedInstanceState.getString(STATE_BASENAME);
            mDismissable = savedInstanceState.getBoolean(STATE_DISMISSABLE, true);
            mSimple = savedInstanceState.getBoolean(STATE_SIMPLE, true);
            mButtonPreferenceKey = savedInstanceState.getString(STATE_BUTTON_KEY);
            mWasOnLastPage = savedInstanceState.getBoolean(STATE_WAS_ON_LAST_PAGE, false);
            mStartupTips = savedInstanceState.getBoolean(STATE_STARTUP_TIPS, false);
            // An activity cannot go into a Bundle, so only the fact that one was set is saved. The
            // new host is adopted instead, provided it is an RMActivity.
            if (savedInstanceState.getBoolean(STATE_HAS_ACTIVITY, false) && getActivity() instanceof RMActivity) {
                mActivity = (RMActivity) getActivity();
            }
        }
        // Runs in onCreate, before the dialog exists. onCreateDialog builds its own AlertDialog
        // with the same theme through a ContextThemeWrapper.
        setStyle(STYLE_NO_TITLE, R.style.MyAlertDialogTheme);
    }

    // ***********************************************************************

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final FragmentActivity context = getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyAlertDialogTheme));
        // RMLayoutInflater passes the inflated tree through
        // CommonUtils.translateTextViewsAndLoadImages, so the layout's texts are processed before
        // any view is wired.
        final LayoutInflater inflater = RMLayoutInflater.from(context);
        final View contentView = inflater.inflate(R.layout.hints_dialog, null);
        builder.setView(contentView);

        // Initialize the ViewPager and set an adapter
        final ViewPager pager = (ViewPager) contentView.findViewById(R.id.hints_dialog);

        // Every button and group is optional in the layout, hence the null checks. The listeners
        // read mDialog, which is assigned further down before the dialog can be shown.
        final Button closeButton = (Button) contentView.findViewById(R.id.bt_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    mDialog.dismiss();
                }
            });
        }
        final Button dontShowAgainButton = (Button) contentView.findViewById(R.id.bt_dont_show_again);
        if (dontShowAgainButton != null) {
            dontShowAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Stores false under SHOW_HINTS_VIEW_ON_STARTUP, the same preference the next
                    // button clears in startup-tips mode, then closes.
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SHOW_HINTS_VIEW_ON_STARTUP", false).apply();
                    mDialog.dismiss();
                }
            });
        }
        final Button closeSimpleButton = (Button) contentView.findViewById(R.id.bt_close_simple);
        if (closeSimpleButton != null) {
            closeSimpleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    mDialog.dismiss();
                }
            });
        }
        // Exactly one of the two button groups is visible, chosen by mSimple.
        View bt_complex = contentView.findViewById(R.id.gp_bt_complex);
        if (bt_complex != null) {
            bt_complex.setVisibility(mSimple ? View.GONE : View.VISIBLE);
        }
        View bt_simple = contentView.findViewById(R.id.gp_bt_simple);
        if (bt_simple != null) {
            bt_simple.setVisibility(mSimple ? View.VISIBLE : View.GONE);
        }

        final Button btnManual = contentView.findViewById(R.id.manual);

        // Without an activity, or while the activity reports isLocked, the manual button is
        // hidden. Otherwise it opens the tips quick link through QuickLinkFactory with the
        // translated "manual" string.
        if (mActivity != null && !mActivity.isLocked()) {
            Utils.setOnClickListenerWithNullCheck(btnManual, view ->
                QuickLinkFactory.startActivity(
                    RMHTMLsDialog.this.mActivity,
                    QuickLinkFactory.IntentActionTips,
                    CommonUtils.translateString("manual")));
        } else {
            Utils.setVisibilityWithNullCheck(btnManual, View.GONE);
        }
        
        final Button nextButton = (Button) contentView.findViewById(R.id.btnNext);
        final CirclePageIndicator pageIndicator = (CirclePageIndicator) contentView.findViewById(R.id.pageIndicator);
        // For example, with 3 pages and no next button the circle indicator is shown. With 1 page,
        // or whenever the layout has a next button, it is hidden.
        final int numberOfPages = ScarpedApp.getNumberOfPages(mBasename);
        pageIndicator.setVisibility(numberOfPages != 1 && nextButton == null ? View.VISIBLE : View.GONE);
        // The adapter's constructor calls setAdapter on the pager, so the new instance needs no
        // variable. It also means the pager already has its adapter when the indicator is attached
        // on the next line.
        new HintsAdapter(context, pager);
        pageIndicator.setViewPager(pager);
        if (nextButton != null) {
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int page) {
                    // With 3 pages, selecting page 0 or 1 shows next, while selecting page 2 sets
                    // the latch and shows close. After that, every page shows close.
                    if (!mWasOnLastPage && page < numberOfPages - 1) {
                        nextButton.setText(CommonUtils.translateString("dialog_next"));
                    } else {
                        mWasOnLastPage = true;
                        nextButton.setText(CommonUtils.translateString("dialog_close"));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int page) {
                }
            });
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Before the latch, the button advances one page with animation; after it, the
                    // click closes the dialog.
                    if (!mWasOnLastPage) {
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    } else {
                        // Only a dialog opened as startup tips turns the startup hints off when
                        // the user finishes the pages.
                        if (mStartupTips) {
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SHOW_HINTS_VIEW_ON_STARTUP", false).apply();
                        }
                        dismiss();
                    }
                }
            });
            // Sets the label for the page shown now, using the same rule as onPageSelected. With
            // one page, numberOfPages - 1 is 0, so the button starts as close; a latch restored
            // from saved state also starts it as close.
            if (!mWasOnLastPage && pager.getCurrentItem() < numberOfPages - 1) {
                nextButton.setText(CommonUtils.translateString("dialog_next"));
            } else {
                mWasOnLastPage = true;
                nextButton.setText(CommonUtils.translateString("dialog_close"));
            }
        }

        // The checkbox and cancelability are handled only in simple mode. In complex mode the
        // fragment keeps DialogFragment's default cancelable setting.
        if (mSimple) {
            final CheckBox checkbox = (CheckBox) contentView.findViewById(R.id.checkbox_dont_show_again);
            if (checkbox != null) {
                checkbox.setVisibility(mButtonPreferenceKey == null ? View.GONE : View.VISIBLE);
                checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            PreferenceKeys.putBooleanPreference(mButtonPreferenceKey, true);
                        } else {
                            PreferenceKeys.remove(mButtonPreferenceKey);
                        }
                    }
                });
            }
            // Set on both the fragment and the builder, so back presses and touches outside the
            // dialog follow mDismissable.
            setCancelable(mDismissable);
            builder.setCancelable(mDismissable);
        }
        // If no file specified for this dialog don't start this dialog
        if (ScarpedApp.getNumberOfPages(mBasename) < 1) {
            dismiss();
        }
        // All listeners above read mDialog, and none can fire before the dialog is shown, which
        // happens after this assignment.
        mDialog = builder.create();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // API LEVEL < 21
            // make layout really fullscreen on pre LOLLIPOP
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Walks up from the content view and clears the background of each FrameLayout
                // ancestor, stopping at the first parent that is not a FrameLayout. It runs again
                // on every layout pass.
                @Override
                public void onGlobalLayout() {
                    // clear the background of all enclosing FrameLayouts
                    for (ViewParent vp = contentView.getParent(); vp != null && vp instanceof FrameLayout; vp
                            = vp.getParent()) {
                        ((FrameLayout) vp).setBackgroundColor(0);
                    }
                }
            });
        }
        // On show, notifies the activity and sets 15 dip text on the positive and negative buttons
        // where the dialog has them. onDismiss later sends the matching onDialogDismissed call.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                if (mActivity != null) {
                    mActivity.onDialogShown();
                }
                // change button text size
                if (mDialog != null) {
                    final Button button1 = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (button1 != null) {
                        button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    }
                    final Button button2 = mDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (button2 != null) {
                        button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    }
                }
            }
        });
        // Basenames containing "map" get a window without dimming and the backgroundHints colour;
        // all other basenames get background_dialog_fullscreen.
        if (mBasename != null && mBasename.contains("map")) {
            // Clear FLAG_DIM_BEHIND
            Window window = mDialog.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.backgroundHints)));
        } else {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color
                    .background_dialog_fullscreen)));
        }
        return mDialog;
    }

    // ***********************************************************************

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Delegates unchanged; the visible content comes from the dialog built in onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // ***********************************************************************

    @Override
    public void onDestroyView() {
        // Dismisses the dialog and drops the reference before the base class tears down the view.
        // The null check makes a repeated call do nothing.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        super.onDestroyView();
    }

    // ***********************************************************************

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Forwards the dismissal to the activity after the base class has handled it, pairing with
        // onDialogShown in the show listener.
        super.onDismiss(dialog);

        if (mActivity != null) {
            mActivity.onDialogDismissed();
        }
    }

    // ***********************************************************************

    @Override
    public void onPause() {
        super.onPause();
    }

    // ***********************************************************************

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_BASENAME, mBasename);
        outState.putBoolean(STATE_HAS_ACTIVITY, mActivity != null);
        outState.putBoolean(STATE_DISMISSABLE, mDismissable);
        outState.putBoolean(STATE_SIMPLE, mSimple);
        outState.putString(STATE_BUTTON_KEY, mButtonPreferenceKey);
        outState.putBoolean(STATE_WAS_ON_LAST_PAGE, mWasOnLastPage);
        outState.putBoolean(STATE_STARTUP_TIPS, mStartupTips);
    }

    // ***********************************************************************

    @Override
    public void onStart() {
        super.onStart();

        // safety check
        final Dialog dialog = getDialog();
        // Runs after the dialog has been created, so its window can be stretched to MATCH_PARENT
        // in both directions. getDialog returns null when the fragment is not shown as a dialog.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    // ***********************************************************************
    // Inner classes
    // ***********************************************************************

    /**
     * Hint adapter
     */
    protected class HintsAdapter extends PagerAdapter {

        /**
         * mContext supplies resources and the WebViewClient for each page. mViewPager is the pager
         * that the constructor attaches this adapter to.
         */
        private Activity mContext;
        private ViewPager mViewPager;

        // **********************************************************************
        public HintsAdapter(final FragmentActivity context, final ViewPager viewPager) {
            mContext = context;
            mViewPager = viewPager;
            mViewPager.setAdapter(this);
        }

        // **********************************************************************
        @Override
        public void destroyItem(final View container, final int position, final Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        // **********************************************************************
        @Override
        public int getCount() {
            // Asked anew on each call, so the count follows whatever ScarpedApp reports for
            // mBasename at that moment.
            return ScarpedApp.getNumberOfPages(mBasename);
        }

        // **********************************************************************
        /**
         * Creates an individual page of content within this Hint Adapter
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Each page is inflated without attaching and then added to the container by hand.
            // destroyItem removes that same view again.
            final RMLayoutInflater layoutInflater = RMLayoutInflater.from(container.getContext());
            final View view = layoutInflater.inflate(R.layout.hints_dialog_fragment, container, false);
            container.addView(view);

            final TextView textView = (TextView) view.findViewById(R.id.hint_text);
            // Shows the page position as text, for example "0" for the first page, in white.
            textView.setText(Integer.valueOf(position).toString());
            textView.setTextColor(mContext.getResources().getColor(android.R.color.white));

            final WebView webView = (WebView) view.findViewById(R.id.webView);
            // Each page gets its own RMWebView.RMWebViewClient. The URL it loads comes from
            // ScarpedApp.getHTMLPage for this basename and position.
            webView.setWebViewClient(new RMWebView.RMWebViewClient(mContext, false));
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setAllowFileAccess(true);
            final String url = ScarpedApp.getHTMLPage(mBasename, position);
            webView.getSettings().setDomStorageEnabled(true);
            webView.loadUrl(url);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);

            // Zoom buttons
            webView.getSettings().setBuiltInZoomControls(true);

            // Hide zoom buttons
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.getSettings().setDisplayZoomControls(false);
            }

            // set text zoom based on a resource value
            webView.getSettings().setTextZoom(Math.round(PreferenceKeys.getFloatFromResources(R.dimen.text_zoom_scale) * 100));

            // A transparent WebView lets the dialog window's background colour show through behind
            // the page.
            webView.setBackgroundColor(ScarpedApp.getInstance().getResources().getColor(android.R.color.transparent));

            return view;
        }

        // **********************************************************************
        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // Each page's key object is its view, so a match is decided purely by identity.
            return view == (View) object;
        }
    }
}
