package de.jalmetix.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.StringArray;

import java.util.HashMap;

/**
 * The engine's switchable shape layers, one row each with icon, translated name and a check box
 * that shows whether the layer is rendered. clickItem switches a layer on or off; the engine is
 * told on the GL thread of the map, and the row shows the new state at once.
 */
public class LayerListAdapter extends ArrayAdapter<String> {

    private final int mRowLayout;
    private final GLView mGLView;
    private final RMLayoutInflater mInflater;
    private final ShapeLayerAPI mShapeLayerAPI;
    /** Rendering state per layer name, as last set or read. */
    private final HashMap<String, Boolean> mEnabled = new HashMap<String, Boolean>();

    /**
     * @param rowLayout layout of a row: optional views icon (ImageView), name (TextView) and
     *                  checkBox (CheckBox)
     * @param glView    the map whose GL thread runs the engine calls; null runs them directly
     */
    public LayerListAdapter(Activity activity, int rowLayout, GLView glView) {
        super(activity, rowLayout);
        mRowLayout = rowLayout;
        mGLView = glView;
        mInflater = RMLayoutInflater.from(activity);
        mShapeLayerAPI = ScarpedApp.getInstance().getShapeLayerAPI();

        StringArray layers = mShapeLayerAPI.listShapeLayers();
        for (int i = 0; i < layers.size(); i++) {
            String layer = layers.get(i);
            if (mShapeLayerAPI.isRenderingSwitchable(layer)) {
                mEnabled.put(layer, mShapeLayerAPI.isRenderingEnabled(layer));
                add(layer);
            }
        }
    }

    /** Switches the rendering of the layer in this row. */
    public void clickItem(int position) {
        if (position < 0 || position >= getCount()) {
            return;
        }
        final String layer = getItem(position);
        final boolean enable = !isEnabled(layer);
        mEnabled.put(layer, enable);
        notifyDataSetChanged();

        Runnable switchLayer = new Runnable() {
            @Override
            public void run() {
                if (enable) {
                    mShapeLayerAPI.enableShapeRendering(layer);
                } else {
                    mShapeLayerAPI.disableShapeRendering(layer);
                }
            }
        };
        if (mGLView != null) {
            mGLView.queueEvent(switchLayer);
            mGLView.requestRender();
        } else {
            switchLayer.run();
        }
    }

    private boolean isEnabled(String layer) {
        Boolean enabled = mEnabled.get(layer);
        return enabled != null && enabled;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(mRowLayout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String layer = getItem(position);
        if (holder.name != null) {
            holder.name.setText(CommonUtils.translateString(layer));
        }
        if (holder.icon != null) {
            String icon = mShapeLayerAPI.getShapeLayerIcon(layer);
            if (icon != null && !icon.isEmpty()) {
                holder.icon.setVisibility(View.VISIBLE);
                Utils.loadImage(holder.icon, icon);
            } else {
                holder.icon.setVisibility(View.INVISIBLE);
            }
        }
        if (holder.checkBox != null) {
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(isEnabled(layer));
            // A tap on the box itself switches like a tap on the row.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    clickItem(position);
                }
            });
        }
        return convertView;
    }

    private static class ViewHolder {
        final ImageView icon;
        final TextView name;
        final CheckBox checkBox;

        ViewHolder(View row) {
            icon = row.findViewById(R.id.icon);
            name = row.findViewById(R.id.name);
            checkBox = row.findViewById(R.id.checkBox);
        }
    }
}
