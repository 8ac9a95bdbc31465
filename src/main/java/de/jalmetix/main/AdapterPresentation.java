/*
 * Shows a list of ModelPresentation items in a RecyclerView, one adapter_presentation row per
 * item. onBindViewHolder passes the position to ItemViewHolder.bind, which reads the item at that
 * index of the shared drawerList and fills in the icon, the title and the checkbox. The list is
 * held by reference, so whatever it contains at bind time is what gets shown.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.util.List;

public class AdapterPresentation extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Activity activity;

	private String imagesDirUri = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/";

	private View rootView;

	private List<ModelPresentation> drawerList;

	public AdapterPresentation(Activity activity, List<ModelPresentation> drawerList) {
		this.activity = activity;
		this.drawerList = drawerList;
	}

	/**
	 * Bounds-checked lookup that returns null for a negative index or one at or past getItemCount,
	 * e.g. index 3 on a three-item list.
	 */
	public ModelPresentation getChildAt(int index) {
		if (index >= 0 && index < getItemCount()) {
			return drawerList.get(index);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so no rows are shown.
		return drawerList != null ? drawerList.size() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		if (viewHolder instanceof ItemViewHolder) {
			ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
			itemViewHolder.bind(position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		// Inflated with attachToRoot false because RecyclerView attaches the row itself; the field
		// only ever holds the most recent row.
		rootView = RMLayoutInflater.from(activity).inflate(R.layout.adapter_presentation, parent, false);
		return new ItemViewHolder(rootView);
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {

		private View rootView;

		private AppCompatCheckBox appCompatCheckBoxSelect;

		private AppCompatImageView appCompatImageViewIcon;

		private AppCompatTextView appCompatTextViewTitle;

		public ItemViewHolder(View rootView) {
			super(rootView);
			this.rootView = rootView;
		}

		public void bind(int position) {
			ModelPresentation modelPresentation = drawerList.get(position);
			// The views are looked up again on every bind rather than once in the constructor.
			appCompatTextViewTitle = (AppCompatTextView) rootView.findViewById(R.id.appCompatTextViewTitle);
			appCompatImageViewIcon = (AppCompatImageView) rootView.findViewById(R.id.appCompatImageViewIcon);
			appCompatCheckBoxSelect = (AppCompatCheckBox) rootView.findViewById(R.id.appCompatCheckBoxSelect);

			Utils.loadImage(appCompatImageViewIcon, modelPresentation.getImageFileName(), "icon_tracktype_other", ".png");
			appCompatTextViewTitle.setText(modelPresentation.getTitle());
			appCompatCheckBoxSelect.setChecked(modelPresentation.isSelected());
			// The checkbox and the whole row get the same listener, so tapping either one runs the
			// item's own handler.
			appCompatCheckBoxSelect.setOnClickListener(modelPresentation.getOnClickListener());
			rootView.setOnClickListener(modelPresentation.getOnClickListener());
		}
	}
}
