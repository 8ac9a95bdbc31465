/*
 * Shows a swipeable series of HTML pages, one WebView per page, for the basename passed in the
 * intent extra "HTML_PAGER_BASENAME". On each resume the activity reads the basename, closes
 * itself if there is nothing to show, and hides the circle indicator when only one page exists. It
 * then builds a new adapter that attaches itself to the pager, and binds the indicator. The
 * adapter's page count and page URLs both come from ScarpedApp lookups keyed by the outer
 * mBasename field.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;

/**
 * a webviewpager */
public class PagerWebview extends RMActivity {

	/**
	 * base name of the html pages shown in the pager */
	protected String mBasename;
	private CirclePageIndicator indicator;
	private ViewPager pager;

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.webview_pager);
		pager = findViewById(R.id.pager);
		indicator = findViewById(R.id.pageIndicator);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Read on every resume, not in initialize, because the adapter's count and page URLs
		// depend on this field.
		mBasename = getIntent().getStringExtra("HTML_PAGER_BASENAME");

		// A missing extra or a basename with zero pages finishes the activity; the return skips
		// the indicator and adapter setup.
		if(mBasename == null || ScarpedApp.getNumberOfPages(mBasename) == 0){
			finish();
			return;
		}

		// Example: a count of 1 gives GONE, and a count of 3 gives VISIBLE.
		indicator.setVisibility(ScarpedApp.getNumberOfPages(mBasename) == 1 ? View.GONE : View.VISIBLE);
		// No reference is kept because the constructor registers the adapter with the pager; each
		// resume replaces the adapter.
		new HintsAdapter(this, pager);

		// Bound only after the pager has its adapter, so the indicator can read the page count.
		indicator.setViewPager(pager);
	}

	/**
	 * adapter that shows one web view per html page
	 */
	protected class HintsAdapter extends PagerAdapter {

		private Activity mContext;
		private ViewPager mViewPager;

		/**
		 * adapter class constructor, registers itself at the given pager
		 * @param context context to use
		 * @param viewPager pager that shows the pages
		 */
		public HintsAdapter(Activity context, ViewPager viewPager) {
			super();
			mContext = context;
			mViewPager = viewPager;

			mViewPager.setAdapter(this);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {

			((ViewPager)container).removeView((View)object);
		}

		@Override
		public int getCount() {

			// Looked up again on each call from mBasename rather than cached in the adapter.
			return ScarpedApp.getNumberOfPages(mBasename);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			View view = RMLayoutInflater.from(container.getContext()).inflate(R.layout.hints_dialog_fragment, container, false);
			container.addView(view);
			final TextView hintText = view.findViewById(R.id.hint_text);
			// Shows the zero-based position, for example "0" on the first page.
			hintText.setText(Integer.valueOf(position).toString());
			hintText.setTextColor(mContext.getResources().getColor(android.R.color.white));
			WebView webView = view.findViewById(R.id.webView);
			webView.setWebViewClient(new RMWebView.RMWebViewClient(mContext, false));
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setAllowFileAccess(true);

			String url = ScarpedApp.getHTMLPage(mBasename, position);

			webView.getSettings().setDomStorageEnabled(true);

			webView.loadUrl(url);

			// These settings are applied after loadUrl is called, on the same WebView.
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_INSET);
			webView.setVerticalScrollBarEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
			webView.getSettings().setBuiltInZoomControls(true);
			// Built-in zoom stays enabled, but on-screen zoom buttons are hidden from API 11 on.
			if(Build.VERSION.SDK_INT >= 11){
				webView.getSettings().setDisplayZoomControls(false);
			}

			// Converts the resource scale to a percentage, for example a scale of 1.2 gives
			// Math.round(120.0) = 120.
			webView.getSettings().setTextZoom(Math.round(PreferenceKeys.getFloatFromResources(R.dimen.text_zoom_scale) * 100));
			webView.setBackgroundColor(ScarpedApp.getInstance().getResources().getColor(android.R.color.transparent));
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object){

			// instantiateItem returns the inflated view itself as the page key, so an identity
			// check matches it, and destroyItem can cast the key back to a View.
			return view == ((View)object);
		}
	}
}
