/*
 * Lists the parts of a computed route as rows with a name, icon, open-state icon, length and, for
 * lift categories, duration. The route array may begin and end with dummy parts, which are hidden
 * by shrinking the count and shifting indices in one place, so every position-based method sees
 * only the real parts. Row data comes from the shape database looked up through each part's first
 * shape ID, and the totals methods reuse the same count and index mapping.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.CombinedRoutePart;
import de.jalmetix.scarpedAPI.CombinedRoutePartArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;

public class RMRoutingResultAdapter extends BaseAdapter
{
    
    private final CombinedRoutePartArray route;
    /**
     * Each flag removes one part from its end of the route, at the front through the index shift
     * and at the back through the count.
     */
    private final boolean hasDummyPartAtStart;
    private final boolean hasDummyPartAtEnd;
    private final RMLayoutInflater inflater;
    private final Context context;

    private final ShapeDatabaseAPI shapeDatabaseAPI;

    public RMRoutingResultAdapter(Context context, CombinedRoutePartArray route, boolean hasDummyPartAtStart,
                                  boolean hasDummyPartAtEnd)
    {
        super();
        this.context = context;
        this.route = route;
        this.hasDummyPartAtStart = hasDummyPartAtStart;
        this.hasDummyPartAtEnd = hasDummyPartAtEnd;

        inflater = RMLayoutInflater.from(context);
        shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();


    }

    @Override
    public int getCount()
    {
        if (route == null) return 0;
        
        // For a route of 5 parts with both dummy flags set, the count is 5 − 2 = 3; max with 0
        // keeps a short route from giving a negative count.
        int size = hasDummyPartAtStart ? 1 : 0;
        if (hasDummyPartAtEnd)
            size++;
        
        return (int)Math.max(0, route.size() - size);
    }
    
    @Override
    public CombinedRoutePart getItem(int i)
    {
        // The index skips the leading dummy: with a start dummy, row 0 reads route part 1 and row
        // 2 reads part 3, and the trailing dummy is never reached because the count already
        // excludes it.
        if (hasDummyPartAtStart) i++;
        
        return route.get(i);
    }
    
    @Override
    public long getItemId(int i)
    {
        // Every row reports the same ID 0.
        return 0;
    }
    
    public Long getTotalDistance()
    {
        // Only the counted parts are summed, so dummy parts at either end add nothing to the
        // total.
        long length = 0l;
        for (int i = 0; i < getCount(); i++)
        {
            length += this.getItem(i).getLength();
        }
        return length;
    }
   
    // total travel time of the lift parts only
    public Long getTravelTimeLiftsOnlyMinutes()
    {
        long duration = 0l;
        for (int i = 0; i < getCount(); i++)
        {
            CombinedRoutePart part = this.getItem(i);
            // Only parts whose shape class is exactly "lift" contribute; the comparison is
            // case-sensitive and a null class is skipped.
            if("lift".equals(part.getShapeClass())) {
                duration += part.getDuration();
            }
        }
        return duration;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder v;
        if (convertView == null)
        {
            // New rows are inflated without a parent and tagged with their holder, so a recycled
            // convertView brings its holder back via getTag.
            convertView = inflater.inflate(R.layout.rm_routing_result_row, null);
            
            v = new ViewHolder(convertView);
            convertView.setTag(v);
            
        }
        else
        {
            v = (ViewHolder)convertView.getTag();
        }
        
        final CombinedRoutePart dataRow = getItem(position);
        
        v.update(dataRow);
        
        
        return convertView;
    }
    
    private class ViewHolder
    {
        private final ImageView ivIconBase;
        private final ImageView ivIconState;
        private final TextView tvName;
        private final TextView tvLength; 
        private final TextView tvUnitLength; 
        private final TextView tvDuration; 
        private final TextView tvUnitDuration; 
        

        private final View grpLength;
        private final View grpDuration;

        ViewHolder(View view)
        {
            ivIconBase = (ImageView) view.findViewById(R.id.IconBase);
            ivIconState = (ImageView) view.findViewById(R.id.IconOpenState);
            tvName = (TextView) view.findViewById(R.id.TextName);
            tvLength = (TextView) view.findViewById(R.id.TextLength);
            tvUnitLength = (TextView) view.findViewById(R.id.TextUnitLength);
            tvDuration = (TextView) view.findViewById(R.id.TextDuration);
            tvUnitDuration = (TextView) view.findViewById(R.id.TextUnitDuration);
            
            
            grpLength = view.findViewById(R.id.GrpLength);
            grpDuration = view.findViewById(R.id.GrpDuration);
        }
        
        public void update(CombinedRoutePart data)
        {
            ShapeIDArray shapes = data.getShapes();
            // Rows are recycled, so both icons and the length group are cleared first; otherwise
            // an earlier part's icons would remain when this part skips the shape branch.
            ivIconState.setImageResource(0);
            ivIconBase.setImageResource(0);
            grpLength.setVisibility(View.GONE);
            // The shape lookup needs a real first shape ID, so an empty list or the invalid marker
            // ID only sets a fixed name and leaves icons and length hidden.
            if (shapes.size() == 0)
            {
                tvName.setText("No shapes for this part");
            }
            else if (shapes.get(0).equals(PreferenceKeys.InvalidShapeID))
            {
                tvName.setText("ShapeID is invalid");
            }
            else
            {

                // Name, icon and open status all come from the first shape ID, even when the part
                // holds several shapes.
                ShapeObject shape = shapeDatabaseAPI.getShapeObject(shapes.get(0));
                grpLength.setVisibility(View.VISIBLE);
                
                // set name
                tvName.setText(shape.getName());
                
                // set shape icon
                String iconName = shape.getAttributeValue("icon");
                Utils.loadImage(ivIconBase, iconName);

               // OPEN STATE
               short status = shapeDatabaseAPI.getOpenStatus(shapes.get(0));

               // status other than 2, or a lift or slope
               String shapeClass = data.getShapeClass();
               // The state icon is drawn for every status except 2; for lifts and slopes it is
               // drawn for status 2 too.
               if (status != 2 || "lift".equals(shapeClass) || "slope".equals(shapeClass))
               {
                   Utils.loadIconStatusImage(ivIconState, status);
               }


                // DURATION
                String category = shape.getCategory();

                // show also duration of category lifts
                if (category.equals("lifts") || category.equals("Bergbahnen") || category.equals("Lifts"))
                    Utils.setVisibilityWithNullCheck(grpDuration, View.VISIBLE);
                else
                    Utils.setVisibilityWithNullCheck(grpDuration, View.GONE);
                
                // Durations below 1 stay at 0 and show as "< 1", so 0.4 shows "< 1" while 2.6
                // rounds to 3; the length is rounded to whole units, so 149.5 shows 150.
                Long durationMin = (long)0;
                if (data.getDuration() >= 1)
                    durationMin = (long)Math.round(data.getDuration()); // round fraction of minutes
                Long distance_m = (long)Math.round(data.getLength()); // round fraction of meters
                
                // format the values
                String lengthStr, durationStr;
                
                // The displayed length is the plain number, with no grouping or locale formatting.
                lengthStr = ""+distance_m;
                
                if (durationMin == 0)
                    durationStr = "< 1";
                else
                    durationStr = durationMin.toString();
                
                // set values
                tvLength.setText(lengthStr);
                tvDuration.setText(durationStr);

                // set units
                tvUnitLength.setText(context.getString(R.string.unit_meter));
                tvUnitDuration.setText(context.getString(R.string.unit_minute));

                // The group was made visible above, but a length that rounds to 0 hides it again.
                if (distance_m > 0l)
                    Utils.setVisibilityWithNullCheck(grpLength, View.VISIBLE);
                else
                    Utils.setVisibilityWithNullCheck(grpLength, View.GONE);

            }
        }
    }
}
