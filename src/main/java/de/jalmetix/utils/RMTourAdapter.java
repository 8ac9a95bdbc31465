/*
 * Backs an expandable list of tours with rows built from a recycled layout, labelled with group
 * names read from the shape database. The constructor fills the group-name map once. getChildView
 * then either draws a centered placeholder row for a group's first child or binds a TourData row,
 * skipping the rebind when the recycled view already carries that tour's ID. The nested ViewHolder
 * caches the row's optional subviews, and updateMetaData fills them with tour metrics and the
 * distance from the user's current position.
 */
package de.jalmetix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.OrderGroupArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.SizeTypeArray;

import java.math.BigInteger;
import java.util.List;

public class RMTourAdapter extends ShapeGroupAdapter<TourData> {

	private static final String TAG = "RMResultAdapter";

	private RMLayoutInflater mInflater;
	private Handler mUIHandler ;
	private static ShapeDatabaseAPI shapeDatabaseAPI = ScarpedApp.getInstance().
			getScarpedApp().getShapeDatabaseAPI();

	/**
	 * Maps each display group ID to its group name; the constructor fills it and nothing here
	 * changes it later.
	 */
	private SparseArray<String> mGroupNames = new SparseArray<String>();
	
	private static String imagesDir = ScarpedApp.getInstance().getPersistentsPath()+"/images/";
	private ShapeDatabaseAPI mShapeDB = ScarpedApp.getInstance().
			getScarpedApp().getShapeDatabaseAPI();

	public RMTourAdapter(Context context, String selectedGroupID, List<TourData> shapes) {
		super(context, selectedGroupID, shapes);
		mInflater = RMLayoutInflater.from(context);
		mUIHandler = new Handler();

		SizeTypeArray displayGroupIDs = new SizeTypeArray();
		// getGroupOrder also fills displayGroupIDs as an out-parameter, so index i of both arrays
		// describes the same group.
		final OrderGroupArray groups = shapeDatabaseAPI.getGroupOrder(selectedGroupID, displayGroupIDs);
		if (groups.size() > 0) {
			for (int i = 0; i < groups.size(); i ++) {
				// The group ID is cast to int to serve as the SparseArray key.
				mGroupNames.append((int) displayGroupIDs.get(i), groups.get(i).getGroupName());
			}
		} else {
			// we have no groups, thus the keys are all empty strings
			mGroupNames.append(0, "");
		}
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		// Standard row recycling: the holder is created once per inflated row and stored as the
		// view's tag, so later calls only look it up again.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.rm_tour_list_row, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// When the group has a camera entry, child 0 is a fixed action row rather than a tour, and
		// getChild is never consulted for it.
		if (hasGroupCamera(groupPosition) && childPosition == 0) {
			holder.clearImageViews();
			holder.setName(CommonUtils.translateString("show_group_camera"));
			holder.setDescription("");
			// Setting ID 0 marks the row as not showing a tour, so the ID match below forces a
			// full rebind when the view is reused for a tour whose intValue is not 0.
			convertView.setId(0);
			holder.setTextGravity(Gravity.CENTER);
			return convertView;
		}
		// Gravity is reset before the cache check, so a view reused from a centered camera row is
		// left-aligned again.
		holder.setTextGravity(Gravity.LEFT);

		final TourData shape = (TourData) getChild(groupPosition, childPosition);
		final BigInteger shapeID = shape.getID();
		// The view ID records which tour it last showed; a match means every field is already
		// bound and the database lookup below is skipped.
		if (convertView.getId() == shapeID.intValue()) {
			return convertView;
		} else {
			convertView.setId(shapeID.intValue());
			holder.setName(shape.getName());
			final ImageView ivDifficulty = holder.mDifficultyIcon;
			final String tourDifficulty = mShapeDB.getShapeObject(shape.getID()).getAttributeValue("difficulty");

			if (ivDifficulty != null) {
				// The difficulty icon is hidden when the shape has no "difficulty" attribute or
				// when Config disables the feature.
				if (tourDifficulty.isEmpty() || !Config.ENABLED_SHOW_TOUR_DIFFICULTY) {
					ivDifficulty.setVisibility(View.GONE);
				} else {
					ivDifficulty.setVisibility(View.VISIBLE);
					ivDifficulty.setImageBitmap(Utils.getDifficultyBitmap(tourDifficulty));
				}
			}

			String description = shape.getDescription();
			// if there is no description we can use the length and duration as description
			if (description.isEmpty()) {
				// Example: length "12 km" with duration "3 h" gives the LengthColon text, " 12 km
				// / 3 h"; with only the duration it is just "3 h", and with neither it stays
				// empty.
				description = shape.getLength().isEmpty() ? "" :
						CommonUtils.translateString("LengthColon") + " " + shape.getLength();
				description += !shape.getDuration().equals("") ?
						(description.length() > 0 ? " / " : "") + shape.getDuration() : "";
			}

			holder.setDescription(description);
			holder.updateMetaData(shape);
			holder.setImageOrIcon(shape);
		}
		return convertView;
	}

	/**
	 * Holds the tour-specific subviews of one row. Any of them may be null when the inflated
	 * layout lacks that ID, which is why each use is guarded.
	 */
	private static class ViewHolder extends ShapeGroupAdapter.ViewHolder {

		public final ImageView mDifficultyIcon;

		public final ImageView ivAscent;
		public final TextView tvLengthValue;
		public final TextView tvDurationValue;
		public final View vgLength;
		public final View vgDuration;
		public final View vgAscent;
		public final TextView tvAscentValue;
		public final View vgDescent;
		public final TextView tvDescentValue;
		public final TextView tvHeightMetersValue;
		public final TextView tvMaxElevation ;
		public final TextView tvMinElevation ;

		public final View grpDistanceToStart;
		public final TextView tvDistanceToStart;

		public ViewHolder(View row) {
			super(row);
			mDifficultyIcon = (ImageView)mRow.findViewById(
					R.id.tour_list_row_difficulty_icon);

			vgLength = mRow.findViewById(R.id.vg_length);
			vgDuration = mRow.findViewById(R.id.vg_duration);
			vgAscent = mRow.findViewById(R.id.vg_ascent);
			vgDescent = mRow.findViewById(R.id.vg_descent);
			ivAscent = (ImageView)mRow.findViewById(R.id.iv_ascent);
			tvLengthValue = (TextView)mRow.findViewById(R.id.length_value);
			tvDurationValue = (TextView)mRow.findViewById(R.id.duration_value);
			tvHeightMetersValue = (TextView)mRow.findViewById(R.id.height_meters_value);
			tvAscentValue = (TextView)mRow.findViewById(R.id.ascent_value);
			tvDescentValue = (TextView)mRow.findViewById(R.id.descent_value);
			tvMaxElevation = (TextView)mRow.findViewById(R.id.max_elevation_value);
			tvMinElevation = (TextView)mRow.findViewById(R.id.min_elevation_value);

			grpDistanceToStart = mRow.findViewById(R.id.grpDistanceToStart);
			tvDistanceToStart = (TextView)mRow.findViewById(R.id.tvDistanceToStart);
		}

		@Override
		public void clearImageViews() {
			// Besides the base images, the difficulty icon is passed to the shared image loader so
			// a reused row does not keep the previous tour's icon.
			super.clearImageViews();
			if (mDifficultyIcon != null) {
				CommonUtils.getImageLoader().displayImage("", mDifficultyIcon);
			}
		}
		/**
		 * Each metric shows "?" when empty. Length, duration, ascent and descent also make their
		 * group INVISIBLE rather than GONE, so the row keeps its layout.
		 */
		@SuppressLint({ "SetTextI18n", "DefaultLocale" })
		public void updateMetaData(TourData tour) {
			if (tvLengthValue != null) {
				final String length = tour.getLength();
				if (length.isEmpty()) {
					tvLengthValue.setText("?");
					Utils.setVisibilityWithNullCheck(vgLength, View.INVISIBLE);
				} else {
					tvLengthValue.setText(length);
					Utils.setVisibilityWithNullCheck(vgLength, View.VISIBLE);
				}
			}

			if (tvDurationValue != null) {
				final String duration = tour.getDuration();
				if (duration.isEmpty()) {
					tvDurationValue.setText("?");
					Utils.setVisibilityWithNullCheck(vgDuration, View.INVISIBLE);
				} else {
					tvDurationValue.setText(duration);
					Utils.setVisibilityWithNullCheck(vgDuration, View.VISIBLE);
				}
			}

			// Height meters, max and min elevation only change their text and have no group to
			// hide.
			if (tvHeightMetersValue != null) {
				final String heightMeters = tour.getHeightMeters();
				if (heightMeters.isEmpty()) {
					tvHeightMetersValue.setText("?");
				} else {
					tvHeightMetersValue.setText(heightMeters);
				}
			}

			if (tvAscentValue != null){
				final String ascent = tour.getAscent();
				if (ascent.isEmpty()) {
					tvAscentValue.setText("?");
					Utils.setVisibilityWithNullCheck(vgAscent, View.INVISIBLE);
				} else {
					tvAscentValue.setText(ascent);
					Utils.setVisibilityWithNullCheck(vgAscent, View.VISIBLE);
				}
			}

			if (tvDescentValue != null) {
				final String descent = tour.getDescent();
				if (descent.isEmpty()) {
					tvDescentValue.setText("?");
					Utils.setVisibilityWithNullCheck(vgDescent, View.INVISIBLE);
				} else {
					tvDescentValue.setText(descent);
					Utils.setVisibilityWithNullCheck(vgDescent, View.VISIBLE);
				}
			}

			// Runs after the ascent and descent blocks on purpose. When a height difference
			// exists, it overwrites the ascent text and hides the descent group, so one combined
			// figure is shown with a different icon.
			if (Config.NATIONAL_PARK && ivAscent != null) {
				final String heightDifference = tour.getHeightDifference();
				if (!heightDifference.isEmpty()) { // if available use height difference
					Utils.loadImage(ivAscent, "icon_difference.png");
					tvAscentValue.setText(heightDifference);
					Utils.setVisibilityWithNullCheck(vgAscent, View.VISIBLE);
					Utils.setVisibilityWithNullCheck(vgDescent, View.INVISIBLE);
				} else { // fallback to ascent icon
					Utils.loadImage(ivAscent, "icon_ascent.png");
				}
			}

			if (tvMaxElevation != null) {
				final String maxElevation = tour.getMaxElevation();
				if (maxElevation.isEmpty()) {
					tvMaxElevation.setText("?");
				} else {
					tvMaxElevation.setText(maxElevation);
				}
			}

			if (tvMinElevation != null) {
				final String minElevation = tour.getMinElevation();
				if (minElevation.isEmpty()) {
					tvMinElevation.setText("?");
				} else {
					tvMinElevation.setText(minElevation);
				}
			}

			final Location userPos = ScarpedApp.getInstance().getUserPosition();

			if (tvDistanceToStart != null && userPos != null) {
				GeodCoordDouble gcd = new GeodCoordDouble();
				gcd.setLat(userPos.getLatitude());
				gcd.setLon(userPos.getLongitude());

				// The distance comes from the shape database, given the tour's ID, the user's
				// latitude and longitude, and the altitude as a separate argument.
				double distanceM = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI().calcDistance(tour.mID, gcd, userPos.getAltitude());
				double distanceKm = distanceM * 0.001;

				// Example: 7300 scaled by 0.001 is 7.3, which is above 5, so it is rounded to 7
				// and formatted as an integer plus the km unit. 3200 gives 3.2, which goes through
				// the fractional formatKm pattern instead.
				if (distanceKm > 5) {
					final String integralLengthFormat = CommonUtils.translateString("integralLengthFormat");
					tvDistanceToStart.setText(String.format("%s %s",
							String.format(integralLengthFormat, Math.round(distanceKm)),
							CommonUtils.translateString("unit_km")));
				} else {
					tvDistanceToStart.setText(String.format(CommonUtils.translateString("formatKm"), distanceKm));
				}
			}
			// Visibility depends only on whether a position is known, so without a position the
			// group is GONE and the previous text is left in place.
			Utils.setVisibilityWithNullCheck(grpDistanceToStart, (userPos == null ? View.GONE : View.VISIBLE));
		}
	}
}
