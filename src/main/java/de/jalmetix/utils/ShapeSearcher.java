package de.jalmetix.utils;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.jalmetix.interfaces.IShapeSearchActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;

import java.util.ArrayList;

/**
 * Shape Searcher.
 * This is controlling the view for the Shape Search and initiating the search tasks.
 */
public class ShapeSearcher implements TextView.OnEditorActionListener, TextWatcher {
    /**
     * Tag for the log lines written by this class.
     */
    static final String TAG = ShapeSearcher.class.getName();

    private ScarpedApp scarpedApp = ScarpedApp.getInstance();
    private ArrayList<SearchData> mData = new ArrayList<>();
    private RMSearchAdapter mSearchAdapter;
    private ShapeIDArray mSearchIds;
    private ListView mListView;
    private FilterShapesTask filterTask;
    private ShapeDatabaseAPI shapeDatabaseAPI;
    private boolean mFilterByRegion;

    private Handler mUIHandler;
    private final View mVAbort;

    private EditText mSearchField;
    private String mQuery;

    private final TextView mHitInfo;
    private final boolean mHideListViewWhenEmpty;
    private final String imagesDir = scarpedApp.getScarpedApp().getPersistentsPath() + "/images/";

    private IShapeSearchActivity mShapeSearchCallback;


    /**
     * Constructor for the activity which shows the search progress.
     *
     * @param activity       the activity where the search is started
     * @param mSearchField   holds the search EditText
     * @param mListView      holds the list of search results
     * @param mHitInfo       displays the number of search results
     * @param mVAbort        is the x or back arrow to close the search field, may be null
     * @param mFilterByRegion allow filtering of found shapes by the current region
     */
    public ShapeSearcher(IShapeSearchActivity activity, EditText mSearchField, ListView mListView, TextView mHitInfo, View mVAbort, int viewResource, boolean mFilterByRegion) {
        this(activity, mSearchField, mListView, mHitInfo, mVAbort, viewResource, true, mFilterByRegion);
    }

    /**
     * Constructor for the activity which shows the search progress.
     *
     * @param activity          the activity where the search is started
     * @param mSearchField      holds the search EditText
     * @param mListView         holds the list of search results
     * @param mHitInfo          displays the number of search results
     * @param mVAbort           is the x or back arrow to close the search field, may be null
     * @param mHideListViewWhenEmpty hides the listView if there are no search hits
     * @param mFilterByRegion    allows to filter by the current region
     */
    public ShapeSearcher(IShapeSearchActivity activity, EditText mSearchField, ListView mListView, TextView mHitInfo, View mVAbort, int viewResource, boolean mHideListViewWhenEmpty, boolean mFilterByRegion) {

        // The activity receives the result: endSearch() and then flyToShape() with the clicked
        // shape's ID.
        this.mShapeSearchCallback = activity;
        this.shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
        this.mHideListViewWhenEmpty = mHideListViewWhenEmpty;
        mUIHandler = new Handler();

        // The adapter and this class share mData, so the adapter shows what is in that list.
        mSearchAdapter = new RMSearchAdapter(scarpedApp, viewResource, R.id.text, mData);
        mSearchAdapter.notifyDataSetChanged();

        this.mListView = mListView;
        this.mListView.setAdapter(mSearchAdapter);

        this.mHitInfo = mHitInfo;
        this.mFilterByRegion = mFilterByRegion;
        this.mVAbort = mVAbort;
        // Hides the abort view at start only if the field is empty. Later changes are handled in
        // afterTextChanged.
        if (null != mVAbort) {
            if (mSearchField.getText().toString().isEmpty()) mVAbort.setVisibility(View.GONE);
        }

        this.mSearchField = mSearchField;
        this.mSearchField.setOnEditorActionListener(this);
        this.mSearchField.addTextChangedListener(this);
        this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items in this list are SearchData, so the cast holds as long as the adapter only
                // holds SearchData.
                SearchData data = (SearchData) parent.getItemAtPosition(position);
                ShapeObject shapeObject = data.getShapeObject();
                mShapeSearchCallback.endSearch();
                mShapeSearchCallback.flyToShape(shapeObject.getID());
            }
        });

        // Opens the keyboard as soon as the searcher is built, so the user can type at once.
        showSoftInput();
    }

    /**
     * Is called upon changes in the search text field. Opens the list view and displays search result
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit and starts a new filter run each time. Only the latest task is
        // kept in filterTask.
        mQuery = mSearchField.getText().toString();
        // queries of a single character are treated as empty
        mQuery = mQuery.length() > 1 ? mQuery : "";
        // cancel(false) does not interrupt a task that is already running. The database filter is
        // therefore cancelled as well, so the old run stops before the new one starts.
        if (null != this.filterTask) {
            this.filterTask.cancel(false);
            this.shapeDatabaseAPI.cancelFilterShapes();
        }
        this.filterTask = new FilterShapesTask(mSearchAdapter, mQuery, mListView, mHitInfo, mHideListViewWhenEmpty, mFilterByRegion);
        this.filterTask.execute(mQuery);

        // Follows the trimmed query, not the raw text. A single typed character therefore keeps
        // the abort view hidden.
        if (null != mVAbort) mVAbort.setVisibility(mQuery.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Closes the input method service (keyboard)
     */
    public void hideSoftInput() {
        // Hides the keyboard of the window that holds the search field. Flags 0 means no extra
        // conditions.
        InputMethodManager imm = (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchField.getWindowToken(), 0);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        Log.d(TAG, "Action ID: " + actionId);
        // Returning true consumes DONE, so the keyboard only closes. Other actions return false
        // and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Log.d(TAG, "DONE clicked.");
            hideSoftInput();
            return true;
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Opens the keyboard to enter a search string.
     */
    public void showSoftInput() {

        // The field must have focus before showSoftInput, or the keyboard is not shown for it.
        mSearchField.requestFocus();
        InputMethodManager imm = (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearchField, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Update filter by region and restart search
     * @param mFilterByRegion filter by region
     */
    public void updateFilterByRegion(boolean mFilterByRegion) {
        // Runs the current text again through afterTextChanged, which cancels any running filter
        // and starts one with the new region setting.
        this.mFilterByRegion = mFilterByRegion;
        this.afterTextChanged(mSearchField.getEditableText());
    }
}
