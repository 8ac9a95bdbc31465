package de.jalmetix.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.GLView;
import de.jalmetix.utils.LayerListAdapter;
import de.jalmetix.utils.RMLayoutInflater;

import java.lang.reflect.InvocationTargetException;

/**
 * Shows the layer list by inflating rm_shape_layers into a frame of the given activity and removes
 * it again on close. It keeps no view of its own: close assumes the dialog is still the frame's
 * last child.
 */
public class RMLayersDialog implements View.OnClickListener {

    private Activity mActivity;

    private GLView glView;
    private RMLayoutInflater inflater; // LayoutInflater for resources
    private ViewGroup frame; // / Layer for dialog
    private View buttonClose; // / "Close" button
    private ListView list; // / layer ListView
    private LayerListAdapter adapter; // / layer ListAdapter


    /** Called on "Close"-Button click.
     */
    public void actionClose(View v) {
        // Hide frame
        frame.removeViewAt(frame.getChildCount() - 1);
        // inform activity about it
        java.lang.reflect.Method method;
        // The activity is notified only if it has a public no-argument onLayersClose; without one
        // the dialog just closes. Exceptions thrown inside that method do not propagate out of
        // actionClose.
        try {
            method = mActivity.getClass().getMethod("onLayersClose");
            method.invoke(mActivity);
        } catch (NoSuchMethodException nsme) {

        } catch (SecurityException se) {

        } catch (IllegalAccessException iae) {
            iae.printStackTrace();
        } catch (InvocationTargetException ite) {
            ite.printStackTrace();
        }
    }

    /** One of the "OnClickListener" callback methods.
     */
    @Override
    public void onClick(View v) {
        if (v == buttonClose) {
            actionClose(v);
        }
    }

    /**
     * Must be called before show: the adapter is given glView when it is created there, so later
     * calls do not reach a list already shown.
     */
    public void setGLView(GLView view) { glView = view; };

    /**
     * Displays the Dialog
     *
     * @param activity Activity to create dialog in
     */
    public void show(Activity activity) {
        this.mActivity = activity;
        // Get LayoutInflater
        inflater = RMLayoutInflater.from(activity);
        // Get frame (try R.id.grpShapeLayers first then R.id.overlay_frame)
        frame = (ViewGroup) activity.findViewById(R.id.grpShapeLayers);
        // The layer frame takes precedence; overlay_frame is used only when the activity has no
        // grpShapeLayers.
        if (frame == null) {
            frame = (ViewGroup) activity.findViewById(R.id.overlay_frame);
        }
        // Without either frame nothing is shown and the fields stay as they were.
        if (frame == null) {
            return;
        }
        frame.setVisibility(View.VISIBLE);
        // Inflate the rm_shape_layers layout
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.rm_shape_layers, frame, true);

        // nasty hack to avoid closing the whole thing by clicking into the dialog region itself, and don't know which view exactly gets this event
        layout.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore it
            }
        });

        // create ListAdapter for the layer list
        adapter = new LayerListAdapter(activity, R.layout.list_item_shape_layer, glView);
        // Lookup for the correct layout for the list
        list = (ListView) layout.findViewById(R.id.list);
        // Hook up our adapter to the ListView
        list.setAdapter(adapter);
        // Row clicks are passed to the adapter by position.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // notify the adapter about the user action
                adapter.clickItem(position);
            };
        });

        // Lookup Close-Button and hook up listener
        buttonClose = layout.findViewById(R.id.ButtonClose);
        // Hook up the listener, if existent
        if (buttonClose != null) {
            // Only this button closes the dialog; onClick ignores all other views.
            buttonClose.setOnClickListener(this);
        }
    }
}
