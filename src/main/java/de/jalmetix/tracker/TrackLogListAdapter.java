/*
 * Fills list rows from a list of RMTrackLog entries, looking up each track in the shared
 * TrackManagerAPI for its existence, origin and images. getView inflates one of two row layouts
 * and caches the child views in a ViewHolder stored as the row's tag. Because the layouts hold
 * different subsets of views, every field is filled only when present. Each row's checkbox or
 * switch carries its track id as tag, so the single onCheckedChanged knows which track to update.
 * In normal mode that toggles the track's rendering preference; in import mode it adds or removes
 * the id in RMMyTracksHost.selectedTours.
 */
package de.jalmetix.tracker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.XLContentFile;
import de.jalmetix.scarpedAPI.XLContentFileArray;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMTrackRenderingPreferences;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TrackChangeListener;
import de.jalmetix.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TrackLogListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
	
	private static final String TAG = TrackLogListAdapter.class.getCanonicalName();
	
	/**
	 * Resolved once when the class loads and shared by all adapter instances.
	 */
	private static final TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
	
	//text colors for the track states
	private final int colorTextSynced = ScarpedApp.getInstance().getResources().getColor(R.color.track_synced);
	private final int colorTextNotSynced = ScarpedApp.getInstance().getResources().getColor(R.color.track_unsynced);
	private final int colorTextNewNotSynced = ScarpedApp.getInstance().getResources().getColor(R.color.track_new_unsynced);
	private final int colorTextNewSynced = ScarpedApp.getInstance().getResources().getColor(R.color.track_new_synced);
	private final int colorTextContainsRawSamples = ScarpedApp.getInstance().getResources().getColor(R.color.track_contains_raw_samples);

	private final Context mCtx;
	private final RMLayoutInflater mInflater;
	private final List<RMTrackLog> mTrackLogs;
	private final SimpleDateFormat mDateFormatter;
	private final SimpleDateFormat mDateTimeFormatter;
	private final boolean mImportMode;
	
	public TrackLogListAdapter(Context ctx, List<RMTrackLog> items) {
		this(ctx, items, false);
	}
	
	public TrackLogListAdapter(Context ctx, List<RMTrackLog> items, boolean importMode) {
		mCtx = ctx;
		mInflater = RMLayoutInflater.from(ctx);
		// The caller's list is kept by reference, so changes the caller makes appear after
		// notifyDataSetChanged.
		mTrackLogs = items;
		// Both date patterns come from translated strings, so the row date format follows the app
		// language.
		mDateFormatter = new SimpleDateFormat(CommonUtils.translateString("trackingDateFormat"));
		mDateTimeFormatter = new SimpleDateFormat(CommonUtils.translateString("trackingDateFormatDetailed"));
		mImportMode = importMode;
	}

	@Override
	public int getCount() {
		return mTrackLogs.size();
	}

	@Override
	public Object getItem(int position) {
		return mTrackLogs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so it does not stay tied to a track when the list changes.
		return position;
	}

	/**
	 * for a given track returns the comment
	 * @return the comment of the track
	 */
	public static String getTrackComment(TrackLogListAdapter adapter, int position){
		return ((RMTrackLog) adapter.getItem(position)).getComment();
	}

	/**
	 * for a given track returns the name
	 * @return the name to display for the track
	 */
	public static String getTrackName(TrackLogListAdapter adapter, int position){
		// The stored name and the row position are both handed to RMTrackLog.getTrackName, which
		// produces the displayed name.
		return RMTrackLog.getTrackName(((RMTrackLog) adapter.getItem(position)).getName(),position);
	}


	/**
	 * for a given track returns the type
	 * @return the translated string that represents the type
	 */
	public static String getTrackType(TrackLogListAdapter adapter, int position){
		return TrackUtils.translateTrackType(getTrackTypeUntranslated(adapter, position));
	}
	
	/**
	 * for a given track returns the type
	 * @return the type in its original form
	 */
	public static String getTrackTypeUntranslated(TrackLogListAdapter adapter, int position){
		return ((RMTrackLog) adapter.getItem(position)).getType();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Remembered before convertView is replaced, so the missing-track check below can tell a
		// reused row from a new one.
		boolean recycled = convertView != null;
		if (convertView == null) {
			if (mImportMode) {
				convertView = mInflater.inflate(R.layout.rm_mytracks_row_import, null);
			} else {
				convertView = mInflater.inflate(R.layout.rm_mytracks_row, null);
			}
			holder = new ViewHolder(convertView);
			// Listeners are attached once per inflated row; later binds only change the tag and
			// checked state.
			if(holder.checkBoxShow != null) holder.checkBoxShow.setOnCheckedChangeListener(this);
			if(holder.switchShow != null) holder.switchShow.setOnCheckedChangeListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final RMTrackLog track = mTrackLogs.get(position);

		//pre-req
		if (!trackManagerAPI.trackExists(track.getTrackId())) return recycled ? getView(position, null, parent) : convertView;

		String origin = trackManagerAPI.getOriginGroup(track.getTrackId());
		boolean isKomootTrack = origin.equals(TrackManagerAPI.getOriginGroupKomoot());
		boolean isMyTrack = trackManagerAPI.isTemporaryTrack(track.getTrackId());
		
		//track photo
		if(holder.ivTrackPhoto != null){
			XLContentFileArray images = trackManagerAPI.getValidImages(track.getTrackId());
			if(images.size() > 0) {
				XLContentFile figureObject = images.get(trackManagerAPI.getTitleImageIndex(track.getTrackId()));
				CommonUtils.getImageLoader().displayImage("file://" + figureObject.getPathString(), holder.ivTrackPhoto);
			} else {//display the default photo
				Utils.loadImage(holder.ivTrackPhoto, "track_image_dummy", "track_image_dummy", ".jpg");
			}
		}
		
		//origin
		if (holder.ivTrackOrigin != null) {
			if (isKomootTrack) {
				origin = trackManagerAPI.getOrigin(track.getTrackId());
				if (holder.ivTrackOrigin.getImageTintList() != null) {
					// With a tint list present, DST keeps the external origin icon's own colours,
					// while SRC_ATOP in the other branch lets the tint paint over the app's own
					// icon.
					holder.ivTrackOrigin.setImageTintMode(PorterDuff.Mode.DST);
				}
				CommonUtils.getImageLoader().displayImage(origin.equals(TrackManagerAPI.getOriginKomootTourPlanned())
						? TrackUtils.IconKomootPlannedUri : TrackUtils.IconKomootUri, holder.ivTrackOrigin);
			} else {
				String uri = TrackUtils.getOriginIconUri(origin);
				if (holder.ivTrackOrigin.getImageTintList() != null) {
					holder.ivTrackOrigin.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
				}
				Utils.loadImagePath(holder.ivTrackOrigin, uri, TrackUtils.IconOwnUri);
			}
		}
		
		//track type
		if (!isKomootTrack) {
			if (holder.ivTrackType != null) {
				// The resource name is built from the lower-cased type, using Locale.ROOT so the
				// result does not depend on the device language. For example, type "Hiking" asks
				// for icon_tracktype_hiking, with icon_tracktype_unknown as the fallback.
				Utils.loadImage(holder.ivTrackType,
						"icon_tracktype_" + track.getType().toLowerCase(java.util.Locale.ROOT),
						"icon_tracktype_unknown", ".png");
			}
			//track type blend
			if (holder.ivImageBlend != null) {
				Utils.loadImage(holder.ivImageBlend,
						"icon_tracktype_" + track.getType().toLowerCase(java.util.Locale.ROOT) + "_blend",
						"icon_tracktype_other_blend", ".png");
			}
		} else {
			// Resource 0 clears the image, so a reused row does not keep a type icon from another
			// track.
			if (holder.ivTrackType != null) holder.ivTrackType.setImageResource(0);
			if (holder.ivImageBlend != null) holder.ivImageBlend.setImageResource(0);
		}
		//track name and details
		if (holder.txtName != null) holder.txtName.setText(getTrackName(TrackLogListAdapter.this, position));
		if (holder.txtType != null) holder.txtType.setText(getTrackType(TrackLogListAdapter.this, position));
		if (holder.txtDate != null) holder.txtDate.setText(mDateFormatter.format(track.getUTCCreationTime()));
		if (holder.txtDateTime != null) holder.txtDateTime.setText(mDateTimeFormatter.format(track.getUTCCreationTime()));
		if (holder.txtDistance != null) holder.txtDistance.setText(String.format(CommonUtils.translateString("trackingFormatDistanceInKm"), track.getDistanceInKm()));
		if (holder.txtDuration != null) holder.txtDuration.setText("" + track.getDurationString());
		// The cast drops the fraction, so 123.9 m shows as "123 m".
		if (holder.txtMaxElevation != null) holder.txtMaxElevation.setText((int)track.getMaxAltitudeInM()+" m");
		if (holder.txtMinElevation != null) holder.txtMinElevation.setText((int)track.getMinAltitudeInM()+" m");
		if (holder.txtAscent != null) holder.txtAscent.setText((int)track.getAscentInM()+" m");
		if (holder.txtDescent != null) holder.txtDescent.setText((int)track.getDescentInM()+" m");

		//check-box or switch
		boolean enabled = !mImportMode | isMyTrack;
		boolean checked = mImportMode ? (!enabled | RMMyTracksHost.selectedTours.contains(track.getTrackId()))
				: RMTrackRenderingPreferences.getTrackRenderingActive(track.getTrackId());
		if(holder.checkBoxShow != null) {
			// The tag is set before setChecked because setChecked can trigger onCheckedChanged,
			// which reads the tag to find the track id.
			holder.checkBoxShow.setTag(track.getTrackId());
			holder.checkBoxShow.setChecked(checked);
			holder.checkBoxShow.setEnabled(enabled);
		}
		if(holder.switchShow != null) {
			holder.switchShow.setTag(track.getTrackId());
			holder.switchShow.setChecked(checked);
			holder.switchShow.setEnabled(enabled);
		}

		//coloring
		if (Config.ENABLED_COMMUNITY) {
			// A track counts as synced when it is associated with the server, or when it comes
			// from the komoot origin group and is not temporary. The name colour then picks one of
			// four colours from synced and isNew.
			boolean synced = track.isAssociatedWithServer() || (!isMyTrack && isKomootTrack);
			holder.txtName.setTextColor(synced ? (track.isNew() ? colorTextNewSynced : colorTextSynced)
					: (track.isNew() ? colorTextNewNotSynced : colorTextNotSynced));
			if(Config.SHOW_TRACKING_SAMPLES_TYPE) {
				if (track.containsRawSamples())
					holder.txtDate.setTextColor(colorTextContainsRawSamples);
				else
					holder.txtDate.setTextColor(holder.txtDateColors);
			}
		} else if(Config.SHOW_TRACKING_SAMPLES_TYPE) {
			holder.txtDate.setTextColor(
					track.containsRawSamples() ? colorTextContainsRawSamples :
						(track.isNew() ? colorTextNewSynced : colorTextSynced));
		}

		if (holder.ivDelete != null) {
			// Click listeners are replaced on every bind so they act on the track currently shown
			// in this row.
			holder.ivDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ScarpedApp.getInstance().deleteTrack(track.getTrackId(), mCtx, null, null);
				}
			});
		}
		if (holder.ivEdit != null) {
			holder.ivEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TrackUtils.showTrackRenameDialog(track.getName(), mCtx, new TrackChangeListener() {
						@Override
						public void onTypeChanged(int resId) {}
						@Override
						public void onNameChanged(String value) {
							// The new name is saved on the track, and notifyDataSetChanged rebinds
							// the rows so it appears in the list.
							track.setName(value);
							track.save();
							notifyDataSetChanged();
						}
						@Override
						public void onCommentChanged(String value) {}
					});
				}
			});
		}

		
		return convertView;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// The tag is null until getView has bound the row, and changes made before that are
		// ignored. The id stays boxed, so if selectedTours is a List, remove takes the element
		// rather than an index.
		Integer tag = (Integer) button.getTag();
		if(tag != null) {
			if(mImportMode) {
				if(isChecked) {
					RMMyTracksHost.selectedTours.add(tag);
				} else {
					RMMyTracksHost.selectedTours.remove(tag);
				}
			} else {
				RMTrackRenderingPreferences.setTrackRenderingActive(tag, isChecked);
			}
		}
	}
	
	/**
	 * Caches the row's child views once per inflated row. findViewById yields null for ids the
	 * chosen layout lacks, which is why getView checks every field before use.
	 */
	private static class ViewHolder {
        public final ImageView ivTrackPhoto;
        public final ImageView ivTrackType;
		public final ImageView ivTrackOrigin;
        public final ImageView ivImageBlend;
        public final TextView txtName;
        public final TextView txtType;
        public final TextView txtDate;
        public final ColorStateList txtDateColors;
        public final TextView txtDateTime;
        public final TextView txtDistance;
        public final TextView txtDuration;
        public final TextView txtMaxElevation;
        public final TextView txtMinElevation;
        public final TextView txtAscent;
        public final TextView txtDescent;
        public final CheckBox checkBoxShow;
        public final Switch switchShow;
        private final ImageView ivEdit;
		private final ImageView ivDelete;
        private ArrayList<TextView> textViews = new ArrayList<>();
        
        ViewHolder(View view) {
        	ivTrackPhoto = (ImageView) view.findViewById(R.id.ImageViewTrackPhoto);
        	ivTrackType = (ImageView) view.findViewById(R.id.ImageViewTrackType);
			ivTrackOrigin = (ImageView) view.findViewById(R.id.ImageViewTrackOrigin);
            ivImageBlend = (ImageView) view.findViewById(R.id.imageBlend);
            txtName = (TextView) view.findViewById(R.id.txtName);
        	txtType = (TextView) view.findViewById(R.id.txtType);
        	txtDate = (TextView) view.findViewById(R.id.txtDate);
        	// Captured before any binding changes it, so getView can restore the layout's own date
        	// colours.
        	txtDateColors = txtDate != null ? txtDate.getTextColors() : null;
        	txtDateTime = (TextView) view.findViewById(R.id.txtDateTime);
        	txtDistance = (TextView) view.findViewById(R.id.txtDistance);
        	txtDuration = (TextView) view.findViewById(R.id.txtDuration);
        	txtMaxElevation = (TextView) view.findViewById(R.id.txtMaxElevation);
        	txtMinElevation = (TextView) view.findViewById(R.id.txtMinElevation);
        	txtAscent = (TextView) view.findViewById(R.id.txtAscent);
        	txtDescent = (TextView) view.findViewById(R.id.txtDescent);
        	checkBoxShow = (CheckBox) view.findViewById(R.id.CheckBoxShow);
        	switchShow = (Switch) view.findViewById(R.id.SwitchShow);
        	ivEdit = (ImageView) view.findViewById(R.id.ivEdit);
        	ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
        	
			if (view instanceof ViewGroup) {
				collectTextViews((ViewGroup) view);
			}
        }
        
        /**
         * Walks the row depth-first and collects every TextView, including subclasses such as
         * CheckBox and Switch, which are TextViews in Android.
         */
        private void collectTextViews(ViewGroup vg) {
			for (int i=0; i<vg.getChildCount(); ++i) {
				View v = vg.getChildAt(i);
				if (v instanceof TextView) {
					textViews.add((TextView)v);
				} else if (v instanceof ViewGroup) {
					collectTextViews((ViewGroup)v);
				}
			}
		}
        
        /**
         * sets the given color for all text views of the list element
         * @param color the text color
         */
        public void setTextColor(int color) {
			// Applies to every collected TextView, so checkbox and switch labels are recoloured as
			// well.
			for (TextView textView : textViews) {
				textView.setTextColor(color);
			}
		}
	}
}
