/*
 * Shows shape search results with each query word highlighted in the result name, plus optional
 * category, icon and region text. setQueryString splits the typed filter into lower-case words,
 * and getView marks where each word appears in the name. Each row view may or may not hold the
 * category, icon and region views, so every optional view is filled only when the layout has it.
 * The region line comes from the dynamic regions API, found from the shape's first geometry point.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.GeodCoordHArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.UIntArray;

import java.util.List;

public class RMSearchAdapter extends ArrayAdapter<SearchData>
{
    private static final String TAG = RMSearchAdapter.class.getName();
    /**
     * Both APIs are resolved once, when the class is loaded, and shared by every instance.
     */
    private static final ShapeDatabaseAPI shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
    private static final DynamicRegionsAPI dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

    private String[] mQueryStrings = null;
    private int highlightColor;
    private int viewResId;
    private RMLayoutInflater mInflater;

    public RMSearchAdapter(Context context, int layoutRes, int searchTextViewId, List<SearchData> items)
    {
        super(context, layoutRes, searchTextViewId, items);
        highlightColor = ScarpedApp.getInstance().getResources().getColor(R.color.highlighted_text);
        mInflater = RMLayoutInflater.from(context);
        // A layout resource of 0 falls back to the default list row layout.
        viewResId = layoutRes == 0 ? R.layout.rm_custom_list_row : layoutRes;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SearchData data;
        ViewHolder v;
        
        data = this.getItem(position);
        
        if (convertView == null)
        {
            convertView = mInflater.inflate(viewResId, null);
            v = new ViewHolder(convertView);
            convertView.setTag(v);
        }
        else
        {
            v = (ViewHolder)convertView.getTag();
        }
        
        SpannableString boldedString = new SpannableString(data.getName());
        
        // This loop needs mQueryStrings to be set, so setQueryString must run before rows are
        // bound.
        for (String queryString: mQueryStrings)
        {
            // Matching uses the lower-cased name and finds only the first occurrence of each word.
            // For the name "Upper Valley Run" and query words ["valley", "run"], characters 6 to
            // 12 and 13 to 16 get bold and colour spans.
            int startIdx = data.getName().toLowerCase().indexOf(queryString);
            if (startIdx < 0)
                continue;
            
            // The end is capped at the original name's length, since lower-casing can change the
            // string length and the span must stay inside the original text.
            int endIdx = Math.min(startIdx + queryString.length(), data.getName().length());
            
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            boldedString.setSpan(boldSpan, startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(highlightColor);
            boldedString.setSpan(highlightSpan, startIdx, endIdx, 0);
        }
        
        v.name.setText(boldedString);
        if (v.category != null)
        {
            v.category.setText(data.getCategory());
            // An empty category hides the view, so rows without one take up no space.
            v.category.setVisibility(v.category.getText().length() == 0 ? View.GONE : View.VISIBLE);
        }
        
        if (v.icon != null) 
        {
            CommonUtils.getImageLoader().displayImage("file://" + data.getIconPath(), v.icon);
        }
        
        if (v.region != null)
        {
            GeodCoordHArray shapeGeom = ScarpedApp.getShapeGeometryInGeodCoordinates(data.getID());
            
            // The region line needs both the config flag and at least one geometry point;
            // otherwise it is hidden.
            if (Config.SHOW_REGION_IN_SEARCH_RESULTS && shapeGeom.size() > 0)
            {
                UIntArray containingRegions = dynamicRegionsAPI.getContainingRegions(shapeGeom.get(0).getGeodCoord());
                
                if (containingRegions.size() > 0)
                {
                    // Only the first containing region is named; the translated format string is
                    // filled with its display name and the result is parsed as HTML.
                    String text = String.format(CommonUtils.translateString("RegionFormat"),
                                                dynamicRegionsAPI.getRegionDisplayName(containingRegions.get(0)));
                    
                    v.region.setText(Html.fromHtml(text));
                    v.region.setVisibility(View.VISIBLE);
                }
                else
                {
                    Log.e(TAG, "Shape "+data.getID().toString() + " \"" + data.getName() + "\" has no geometry!");
                    v.region.setVisibility(View.GONE);
                }
            }
            else
            {
                v.region.setVisibility(View.GONE);
            }
        }
        
        return convertView;
    }

    private class ViewHolder
    {
        public final ViewGroup mRow;
        
        public final ImageView icon;
        public final TextView  name;
        public final TextView  category;
        private final TextView  region;
        
        public ViewHolder(View view)
        {
            mRow = (ViewGroup) view;
            
            icon  = (ImageView) mRow.findViewById(R.id.icon);
            name  = (TextView)  mRow.findViewById(R.id.name);
            category = (TextView) mRow.findViewById(R.id.category);
            region = (TextView) mRow.findViewById(R.id.region);
        }
    }

    public void setQueryString(String queryFilter)
    {
        // separate the query string in words and trim them
        queryFilter = queryFilter.toLowerCase().trim();
        // Lower-casing and trimming before the split keep the words in step with the lower-cased
        // names and prevent empty leading words. For example, "  Valley RUN " becomes ["valley",
        // "run"], while an empty filter gives one empty word that matches at index 0 with zero
        // width, so nothing is highlighted.
        mQueryStrings = queryFilter.split("\\s+");
    }
}
