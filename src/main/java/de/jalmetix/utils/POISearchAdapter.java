/*
 * Renders POI search results as list rows: each row shows the result name with every matching
 * query word bolded and coloured, an icon loaded from the app's persistent images folder, and a
 * location line built from a translated country name and, when enabled, a region name. getView
 * loops over the words stored by setQueryString, so setQueryString has to run before any row is
 * drawn. Each inflated row keeps its child views in a ViewHolder stored in its tag, so recycled
 * rows are rebound without new lookups.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.utils.POISearcher.SearchData;

import java.util.List;

public class POISearchAdapter extends ArrayAdapter<SearchData> {

	final private static String TAG = POISearchAdapter.class.getName();

	private RMLayoutInflater mInflater;
	private int viewResId;
	private final ScarpedApp scarpedApp = ScarpedApp.getInstance();
	private final DynamicRegionsAPI dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
	/**
	 * Lowercased query words split on whitespace; set by setQueryString and read by getView for
	 * highlighting.
	 */
	private String[] mQueryStrings = null;
	private int highlightColor = ScarpedApp.getInstance().getResources().getColor(R.color.highlighted_text);
	private final String imagesDir = scarpedApp.getScarpedApp().getPersistentsPath() + "/images/";

	/**
	 * Looks up a row's child views once, when the row is inflated, so recycled rows skip
	 * findViewById; icon and region are null if the layout has no such ids, and getView checks for
	 * that.
	 */
	private class ViewHolder
	{
		public final ImageView icon;
		public final TextView  name;
		public final ViewGroup mRow;
		public final TextView  category;
		// TODO: set country
		private final TextView region;

		public ViewHolder(View convertView)
		{
			mRow = (ViewGroup) convertView;
			icon = (ImageView) mRow.findViewById(R.id.icon);
			name = (TextView) mRow.findViewById(R.id.name);
			category = (TextView) mRow.findViewById(R.id.category);
			region = (TextView) mRow.findViewById(R.id.region);
		}
	}

	public POISearchAdapter(Context context, final int resource, int textViewResourceId,
			List<SearchData> objects)
	{
		super(context, resource, textViewResourceId,	objects);
		mInflater = RMLayoutInflater.from(context);
		// If no custom layout is given, use the default row layout
		viewResId =  resource == 0 ? R.layout.rm_custom_list_row : resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		final SearchData	searchData = getItem(position);
		final ViewHolder	holder;

		// Init convertView if necessary:
		if (convertView == null)
		{
			convertView = mInflater.inflate(viewResId, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();

		// Highlight name:
		SpannableString ss = new SpannableString(searchData.name);

		for (String queryString : mQueryStrings)
		{
			// Matching ignores case because both the name copy here and the query words are
			// lowercased, and only the first occurrence of each word is marked; e.g. name "Hotel
			// Post" with word "post" gives indexOf 6 and end 10.
			int indexOf = searchData.name.toLowerCase().indexOf(queryString);
			if (indexOf < 0)
				continue;
			// The end is clamped to the original name's length, because the lowercased copy used
			// for indexOf is not guaranteed to be the same length.
			int endIndex = Math.min(indexOf + queryString.length(), searchData.name.length());
			ss.setSpan(new StyleSpan(Typeface.BOLD), indexOf, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(highlightColor), indexOf, endIndex, 0);
		}

		holder.name.setText(ss);

		// TODO: set correct top-level category for POI (Hotel, Restaurant, or others)

		// POI images are fetched using the image loader
		if (holder.icon != null) {
			CommonUtils.getImageLoader().displayImage(
					"file://" + imagesDir + searchData.icon,
					holder.icon);
		}

		// set region column:
		if (holder.region != null)
		{
			// A country code becomes display text through the translation key "country_name_" plus
			// the code, and an empty code leaves the country part empty.
			String countryName = searchData.country.isEmpty() ?
					"" : CommonUtils.translateString("country_name_" + searchData.country);
			String regionName = "";
			if (Config.SHOW_REGION_IN_SEARCH_RESULTS)
			{
				if (!searchData.region.isEmpty())
				{
					// A region id is turned into a name only if the regions API resolves it to a
					// valid index; otherwise regionName stays empty.
					long regionIndex = dynamicRegionsAPI.getRegionIndex(searchData.region);
					if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
						regionName = dynamicRegionsAPI.getRegionDisplayName(regionIndex);
					}
				} else {
					// try to find region based on search result's location:
					UIntArray indices = dynamicRegionsAPI.getContainingRegions(searchData.coordinate);
					if (indices.size() > 0) {
						regionName = dynamicRegionsAPI.getRegionDisplayName(indices.get(0));
					}
				}
				// The region is wrapped in the translated RegionFormat pattern and joined after
				// the country with ", "; with no country the region part stands alone.
				if (regionName != null && ! regionName.isEmpty()) {
					String regionPart = String.format(CommonUtils.translateString("RegionFormat"), regionName);
					if (!countryName.isEmpty())
						countryName += ", ";
					countryName += regionPart;
				}
			}
			holder.region.setText(countryName);
		}

		return convertView;
	}

	/**
	 * Lowercases and trims the query, then splits it on runs of whitespace; e.g. " Hotel  Post "
	 * becomes "hotel" and "post". A blank query yields one empty word, which matches at index 0
	 * with zero length and so highlights nothing.
	 */
	public void setQueryString(String query)
	{
		query = query.toLowerCase().trim();
		mQueryStrings = query.split("\\s+");
	}


}
