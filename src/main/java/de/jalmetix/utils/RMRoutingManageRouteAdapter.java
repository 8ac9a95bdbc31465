/*
 * Backs a reorderable list of route waypoints, one row per marker option held by the routing
 * overlay helper. Each row shows the waypoint's role (start, destination or a numbered via point),
 * its title and its coordinates, plus edit, move, delete and drag controls. Button taps and drags
 * route back into the helper singleton and the overlay, so the list, the map markers and the route
 * stay in step. A touch on the reorder handle starts a drag through the injected listener, and the
 * item-touch callbacks then swap neighbouring markers one step at a time.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.annotations.MarkerOptions;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.views.GraphHopperRoutingOverlay;

import java.util.ArrayList;
import java.util.Locale;

public class RMRoutingManageRouteAdapter extends RecyclerView.Adapter<RMRoutingManageRouteAdapter.ViewHolder>
        implements RMItemTouchHelperAdapter {

    /**
     * Taken from the helper once, when the adapter is created; the item count and every bind read
     * this reference, so later marker changes show only if they happen on this same list.
     */
    ArrayList<MarkerOptions> list = RoutingOverlayHelper.INSTANCE.getWpMarkersOptionsList();

    private final RMOnStartDragListener onStartDragListener;
    private final GraphHopperRoutingOverlay graphHopperRoutingOverlay;
    private final Context context;

    public RMRoutingManageRouteAdapter(GraphHopperRoutingOverlay graphHopperRoutingOverlay, Context context, RMOnStartDragListener onStartDragListener) {
        this.graphHopperRoutingOverlay = graphHopperRoutingOverlay;
        this.context = context;
        this.onStartDragListener = onStartDragListener;
    }

    /**
     * Views are looked up once per inflated row; most are set through the null-check helpers, so a
     * layout may omit them, but the reorder handle is used directly and must exist.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvNumber;
        private TextView tvName;
        public final View rootView;

        private TextView tvCoords;
        private ImageView ivEdit;
        private ImageView ivMove;
        private ImageView ivDelete;


        private View ivReorder;


        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.ivIcon = rootView.findViewById(R.id.icon);
            this.tvNumber = rootView.findViewById(R.id.text);
            this.tvName = rootView.findViewById(R.id.tvName);

            this.tvCoords = rootView.findViewById(R.id.tvCoords);
            this.ivEdit = rootView.findViewById(R.id.ivEdit);
            this.ivMove = rootView.findViewById(R.id.ivMove);
            this.ivDelete = rootView.findViewById(R.id.ivDelete);

            this.ivReorder = rootView.findViewById(R.id.ivReorder);

            // The shared row layout's hidden view is always removed from the row here.
            Utils.setVisibilityWithNullCheck(rootView.findViewById(R.id.hiddenView), View.GONE);

        }

    }

    private void deleteWayPoint(int position) {
        // Removal goes through the helper with the overlay's activity, so the map side is updated
        // there and not in this adapter.
        RoutingOverlayHelper.INSTANCE.removeMarker(this.graphHopperRoutingOverlay.getTopoMapActivity(), position);
    }

    private void moveWayPoint(int position) {
        // The marker is put into moving mode first, and then the manage-route balloon is closed,
        // which leaves the map free for picking the new spot.
        RoutingOverlayHelper.INSTANCE.moveMarker(this.graphHopperRoutingOverlay.getTopoMapActivity(), position);
        graphHopperRoutingOverlay.actionCloseManageRouteBalloon();
    }

    private void renameWayPoint(int position) {
        RoutingOverlayHelper.INSTANCE.showRenameDialog(context, this.graphHopperRoutingOverlay.getTopoMapActivity(), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final RMRoutingManageRouteAdapter.ViewHolder holder, int position) {

        // The role follows the row's place: row 0 is the start, the last row is the destination
        // and the rest are via points. With a single item, row 0 is both first and last and the
        // start branch wins. The icon is then drawn at alpha 128 instead of 255 while that
        // waypoint is being moved.
        MarkerOptions item = list.get(position);

        // names
        if (position == 0){
            Utils.setTextWithNullCheck(holder.tvName, CommonUtils.translateString("routing_waypoint_name_start"));
            Utils.loadImage(holder.ivIcon, "routing/icon_routing_marker_start.png");
            Utils.setVisibilityWithNullCheck(holder.tvNumber, View.GONE);
        } else if (position == getItemCount() - 1) {
            Utils.setTextWithNullCheck(holder.tvName, CommonUtils.translateString("routing_waypoint_name_dest"));
            Utils.loadImage(holder.ivIcon, "routing/icon_routing_marker_dest.png");
            Utils.setVisibilityWithNullCheck(holder.tvNumber, View.GONE);
        } else {
            Utils.setTextWithNullCheck(holder.tvName, CommonUtils.translateString("routing_waypoint_name_via"));
            // Via icons are numbered by position, so row 2 loads
            // "routing/icon_routing_marker_via_2.png"; Locale.US keeps the digits in the file name
            // ASCII whatever the device locale.
            Utils.loadImage(holder.ivIcon, String.format(Locale.US, "routing/icon_routing_marker_via_%d.png", position));
            Utils.setVisibilityWithNullCheck(holder.tvNumber, View.GONE);
        }

        // indicate to be moved waypoint
        holder.ivIcon.setImageAlpha(RoutingOverlayHelper.INSTANCE.isMovingMarker(position) ? 128 : 255 );

        // names, override with the marker's own title if it has one
        if (!item.getTitle().isEmpty()) {
            Utils.setTextWithNullCheck(holder.tvName, item.getTitle());
        }

        // coordinates
        String cs1 = String.format(Locale.getDefault(), "%.6f", item.getPosition().getLatitude());
        // Both values keep six decimals in the device locale, so the decimal separator can be a
        // comma, which is why the pair is joined with a comma and two spaces.
        String cs2 = String.format(Locale.getDefault(), "%.6f", item.getPosition().getLongitude());
        Utils.setTextWithNullCheck(holder.tvCoords, cs1 + ",  " + cs2);

        // buttons
        Utils.setOnClickListenerWithNullCheck(holder.ivEdit, v -> renameWayPoint(holder.getAdapterPosition()));
        // Each listener reads getAdapterPosition() when it fires rather than capturing the bound
        // position, so a tap after the rows were reordered acts on the row's current place.
        Utils.setOnClickListenerWithNullCheck(holder.ivMove, v -> moveWayPoint(holder.getAdapterPosition()));
        Utils.setOnClickListenerWithNullCheck(holder.ivDelete, new View.OnClickListener() {
            public void onClick(View view) {
                deleteWayPoint(holder.getAdapterPosition());
            }
        });

        // drag start
        holder.ivReorder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press starts the drag; later move and up events pass through
                // unchanged.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onStartDragListener.onStartDrag(holder);
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false lets the row layout's params resolve against
        // the RecyclerView without adding the view twice.
        final RMLayoutInflater inflater = RMLayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.rm_routing_manage_route_adapter_item, parent, false);

        return new ViewHolder(view);
    }

    // swiped to the left or to the right
    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // A drag reports one neighbouring step at a time, so moving row 1 to row 3 arrives as 1→2
        // and then 2→3; any jump larger than one is ignored.
        if (Math.abs(fromPosition - toPosition) == 1){
            // only swap markers directly next to each other
            RoutingOverlayHelper.INSTANCE.swapMarkers(fromPosition, toPosition);
            // The helper's list is swapped first, so the notification matches data that has
            // already moved.
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    public void updateRoute(){
        // The route is recomputed before the UI is refreshed, so the refresh shows the new route;
        // with no overlay both are skipped.
        if (this.graphHopperRoutingOverlay != null) {
            graphHopperRoutingOverlay.updateRoute();
            this.graphHopperRoutingOverlay.updateUI();
        }
    }

}
