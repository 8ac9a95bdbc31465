/*
 * Shows a track's elevation, speed and, where enabled, heart-rate samples as a line chart plotted
 * against distance in kilometres, and lets the user mark a sub-range to cut into a new track.
 * getEntries pulls the sample series from TrackManagerAPI, turns them into chart entries and fills
 * distanceSeries, which createChart uses first and updateChartData later extends with newer
 * samples only. Cutting runs as a small state machine in cutTrackState that is driven by the
 * chart's touch and gesture listeners. Two indices into distanceSeries mark the selection, drawn
 * as x-axis limit lines and passed to cutTrack when the user confirms. Live updates arrive through
 * the track-change listener and the TRACK_CHANGED observer, both registered in onResume and
 * removed in onPause.
 */
package de.jalmetix.tracker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.MPPointD;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.interfaces.IOperationDone;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.FloatArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMSelectableLineChart;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TrackSample;
import de.jalmetix.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class RMTrackDetailsChartV3 extends RMFragment  implements Observer, ITrackChangeCallback {
	private RMSelectableLineChart chart;
	private View rootView, btnResetZoom, grpLegend, grpCbxElevationProfile, grpCbxSpeedProfile;
	private TextView tvTitleElevationProfile, tvTitleSpeedProfile, mTextViewCutTrackInstructions;
	private CompoundButton cbxElevationProfile, cbxSpeedProfile, cbxHeartRateProfile;
	private RMTrackLog mTrack;
	/**
	 * DISABLED means cut mode is off; IDLE means cut mode is on with no drag; STARTING_GESTURE is
	 * a finger that is down and waiting 100 ms to see whether it grabs a limit; SETTING_LEFT_LIMIT
	 * and SETTING_RIGHT_LIMIT mean a limit line is being dragged.
	 */
	private enum CutTrackState {DISABLED, IDLE, STARTING_GESTURE, SETTING_LEFT_LIMIT, SETTING_RIGHT_LIMIT};

	// related to cutting track
	private View mViewStartTrackModification,mGrpTrackModification,mGrpStartTrackModification;
	private CutTrackState cutTrackState= CutTrackState.DISABLED;
	/**
	 * lastDetectedFingerX is in chart x units (km) and is refreshed on every touch event;
	 * fingerOffset is the gap between the grabbed limit line and the finger, kept constant while
	 * dragging.
	 */
	private float lastDetectedFingerX = 0, fingerOffset = 0;
	/**
	 * Indices into distanceSeries, where -1 means the bound is unset; setCuttingMode(true) fills
	 * them with the whole track and update() clears them when the track changes.
	 */
	private int selectionBeginIndex = -1, selectionEndIndex = -1;
	/**
	 * One distance in km per sample, index-aligned with the elevation entries, so a selection
	 * index maps straight to an x position and to a sample index for cutTrack.
	 */
	private ArrayList<Double> distanceSeries;
	private Button mButtonCutTrack,mButtonAbortTrackCut;
	
	/**
	 * Runs after updateCutTrackVisibilities in both callers, so its visibility choices win for the
	 * two buttons; outside tracking mode the cut button stays visible even when cutting is
	 * DISABLED and then offers to start modifying instead.
	 */
	private void adjustCutTrackButtons() {
		if(getActivity() == null || mGrpTrackModification == null)
			return;
		if(isTrackingMode()){
			mButtonCutTrack.setVisibility(View.GONE);
			mButtonAbortTrackCut.setVisibility(View.GONE);
		} else {
			mButtonCutTrack.setVisibility(View.VISIBLE);
			mButtonAbortTrackCut.setVisibility(View.VISIBLE);
			
			if(cutTrackState != CutTrackState.DISABLED) {
				mButtonCutTrack.setText( getResources().getString(R.string.trackingCutTrack) );
			} else {
				mButtonCutTrack.setText( getResources().getString(R.string.trackDetailsModifyTrack));
			}
		}
		
	}
	
	/**
	 * Returns early if the layout has no chart view, which leaves distanceSeries unset.
	 */
	private void createChart() {
		if (chart == null)
			return;

		// Returning true during a limit drag consumes the move so the chart does not pan at the
		// same time; every other path returns false and lets the chart zoom and pan as usual.
		chart.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				lastDetectedFingerX = getXInChartCoordinates(event);
				if(cutTrackState != CutTrackState.DISABLED) {
					// A second finger during the waiting period means a pinch, so the pending grab
					// is dropped and the limit lines go back to normal width.
					if(cutTrackState == CutTrackState.STARTING_GESTURE && event.getPointerCount() > 1) {
						cutTrackState = CutTrackState.IDLE;
						updateLimitLinesOnChart();
					}
					// A fresh touch in IDLE does not grab a line at once; the 100 ms delay lets a
					// pan, pinch or fling be recognised first, because those move the state away
					// from STARTING_GESTURE and the delayed check then does nothing.
					if(event.getAction() == MotionEvent.ACTION_DOWN && cutTrackState == CutTrackState.IDLE) {
						cutTrackState = CutTrackState.STARTING_GESTURE;
						CommonUtils.runOnMainThread(new Runnable() {
							@Override
							public void run() {
								onGestureStartWaitingPeriodOver();
							}
						}, 100);
					} else if(event.getAction() == MotionEvent.ACTION_MOVE) {
						if(cutTrackState ==  CutTrackState.SETTING_LEFT_LIMIT) {
							moveLeftLimit(event);
							return true;
						} else if(cutTrackState ==  CutTrackState.SETTING_RIGHT_LIMIT) {
							moveRightLimit(event);
							return true;
						}
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						// Lifting the finger always ends a drag, and the redraw removes the
						// highlighted width from the line that was being dragged.
						cutTrackState = CutTrackState.IDLE;
						updateLimitLinesOnChart();
					}
				}
				updateVisibilityOfResetZoomButton();
				return false;
			}
		});

		chart.setOnChartGestureListener(new OnChartGestureListener() {

			@Override
			public void onChartTranslate(MotionEvent me, float dX, float dY) {
				// A pan, pinch or fling sets the state to IDLE, so a waiting STARTING_GESTURE
				// check finds a different state and does not grab a limit.
				cutTrackState = CutTrackState.IDLE;
			}

			@Override
			public void onChartSingleTapped(MotionEvent me) {	}

			@Override
			public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
				cutTrackState = CutTrackState.IDLE;
				updateVisibilityOfResetZoomButton();
			}

			@Override
			public void onChartLongPressed(MotionEvent me) {}

			@Override
			public void onChartGestureStart(MotionEvent me,
					ChartTouchListener.ChartGesture lastPerformedGesture) {}

			@Override
			public void onChartGestureEnd(MotionEvent me,
					ChartTouchListener.ChartGesture lastPerformedGesture) {}

			@Override
			public void onChartFling(MotionEvent me1, MotionEvent me2,
					float velocityX, float velocityY) {
				cutTrackState = CutTrackState.IDLE;				
			}

			@Override
			public void onChartDoubleTapped(MotionEvent me) {}
		});

		// get data
		distanceSeries = new ArrayList<>();
		ArrayList<Entry> alElevationEntries = new ArrayList<>();
		ArrayList<Entry> alSpeedEntries = new ArrayList<>();
		ArrayList<Entry> alHeartRateEntries =  new ArrayList<>();
		// fromIndex 0 loads the whole series; updateChartData later passes the current entry count
		// to load only newer samples.
		getEntries(alElevationEntries, alSpeedEntries, alHeartRateEntries, 0);

		// create a dataset and give it a type
		elevDataSet = new LineDataSet(alElevationEntries, "Elevation");
		elevDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
		elevDataSet.setColor(getResources().getColor(R.color.chartElevationLine));
		elevDataSet.setDrawFilled(true);
		elevDataSet.setLineWidth(2f);
		elevDataSet.setFillColor(getResources().getColor(R.color.chartElevationFill));
		elevDataSet.setFillAlpha(128);
		elevDataSet.setDrawCircles(false);
		elevDataSet.setDrawValues(false);
		elevDataSet.setMode(LineDataSet.Mode.LINEAR);


		//Speed dataset
		speedDataSet = new LineDataSet(alSpeedEntries, "Speed");
		speedDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
		speedDataSet.setColor(getResources().getColor(R.color.chartSpeedLine));
		speedDataSet.setLineWidth(1.2f);
		speedDataSet.setDrawCircles(false);
		speedDataSet.setDrawValues(false);
		speedDataSet.setMode(LineDataSet.Mode.LINEAR);

		//Heart rate dataset
		heartRateDataSet = new LineDataSet(alHeartRateEntries, "HeartRate");
		heartRateDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
		heartRateDataSet.setColor(getResources().getColor(R.color.chartHeartRateLine));
		heartRateDataSet.setLineWidth(1.2f);
		heartRateDataSet.setDrawCircles(false);
		heartRateDataSet.setDrawValues(false);
		heartRateDataSet.setMode(LineDataSet.Mode.LINEAR);

		// setup
		lineData = new LineData();
		lineData.addDataSet(elevDataSet);
		lineData.addDataSet(speedDataSet);
		// The heart-rate set is filled in every case but is only attached to the chart when the
		// config flag is set.
		if (Config.SUPPORTS_POLAR_DEVICES)
			lineData.addDataSet(heartRateDataSet);
		lineData.setHighlightEnabled(false);
		chart.setData(lineData);
		chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
		chart.setDescription(null);
		chart.getLegend().setEnabled(false);

		YAxis lAxis = chart.getAxisLeft();
		// Left-axis labels show whole numbers only, e.g. 412.7 is shown as "413".
		lAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				DecimalFormat fmt = new DecimalFormat("######0");
				return "" + fmt.format(value);
			}
		});
		lAxis.setTextColor(getResources().getColor(R.color.chartElevationLabels));
		lAxis.setDrawGridLines(false);

		YAxis rAxis = chart.getAxisRight();
		rAxis.setTextColor(getResources().getColor(R.color.chartSpeedLabels));
		rAxis.setDrawGridLines(false);

		XAxis xAxis = chart.getXAxis();
		xAxis.setTextColor(getResources().getColor(R.color.chartDistanceLabels));
		xAxis.setDrawGridLines(false);

		// Applies the checkbox states and, when the config flag is set, the left and right axis
		// assignment to the new datasets.
		updateVisibilityOfChartDataSets();
	}

	/**
	 * Kept as fields so that later samples can be appended to the same dataset objects without
	 * rebuilding the chart.
	 */
	private LineDataSet elevDataSet, speedDataSet, heartRateDataSet;
	private LineData lineData;

	/**
	 * Appends to the given lists and to distanceSeries, and starts the fetch at fromIndex. Each
	 * sample adds one elevation and one speed entry, and a heart-rate entry only when the value is
	 * above zero. Example: a raw distance of 1500 becomes x = 1.5, and a speed of 10 is plotted as
	 * 36 after scaling by 3.6.
	 */
	private void getEntries(List<Entry> altitudes, List<Entry> speeds, List<Entry> heartRates, int fromIndex) {
		if (mTrack == null)
			return;

		TrackManagerAPI mTrackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		FloatArray farrDistanceSeries = new FloatArray(), farrSpeedSeries = new FloatArray(), farrAltitudeSeries = new FloatArray(), farrHeartRateSeries = new FloatArray();
		mTrackManagerAPI.getSeries(mTrack.getTrackId(), farrDistanceSeries, farrSpeedSeries, farrAltitudeSeries, farrHeartRateSeries,fromIndex);
		for (int i = 0; i < farrDistanceSeries.size(); i++) {
			float distanceInKm = farrDistanceSeries.get(i) * 0.001f;
			distanceSeries.add((double) distanceInKm);
			altitudes.add(new Entry(distanceInKm, farrAltitudeSeries.get(i)));
			speeds.add(new Entry(distanceInKm, farrSpeedSeries.get(i) * 3.6f));
			float heartRate = farrHeartRateSeries.get(i);
			if (heartRate > 0.0f)
				heartRates.add(new Entry(distanceInKm, heartRate));
		}
	}

	/**
	 * Converts the touch pixel to a chart x value (km) through the left-axis transformer; x is
	 * shared by both axes, so the choice of axis does not affect the result.
	 */
	private float getXInChartCoordinates(MotionEvent event) {
		MPPointD point = chart.getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(event.getX(), event.getY());
		return (float) point.x;
	}

	/**
	 * Assumes the host activity is RMTrackDetailsV2 and reports false while the fragment is
	 * detached.
	 */
	private boolean isTrackingMode(){
		return (getActivity() != null)? ((RMTrackDetailsV2)getActivity()).isTrackingMode() :  false;
	}



	/**
	 * Adding fingerOffset keeps the line at the same distance from the finger as when it was
	 * grabbed, then snaps to the nearest sample. A new index that would reach or pass the right
	 * bound is ignored, so begin stays strictly before end.
	 */
	private void moveLeftLimit(MotionEvent event) {
		float distance = getXInChartCoordinates(event) + fingerOffset;
		int iNewIndex = Utils.closestIndex(distanceSeries, (double) distance);
		if (iNewIndex >= selectionEndIndex)
			return;

		// Redraws only when the snapped index changes, which avoids invalidating the chart on
		// every small move inside one sample.
		if (selectionBeginIndex != iNewIndex) {
			selectionBeginIndex = iNewIndex;
			updateLimitLinesOnChart();
		}
	}

	/**
	 * Mirror of moveLeftLimit: an index at or left of the begin bound is ignored, so end stays
	 * strictly after begin.
	 */
	private void moveRightLimit(MotionEvent event) {
		float distance = getXInChartCoordinates(event) + fingerOffset;
		int iNewIndex = Utils.closestIndex(distanceSeries, (double) distance);
		if (iNewIndex <= selectionBeginIndex)
			return;
		if (selectionEndIndex != iNewIndex) {
			selectionEndIndex = iNewIndex;
			updateLimitLinesOnChart();
		}

	}

	/**
	 * Runs 100 ms after ACTION_DOWN and decides whether the finger grabbed a limit. It does
	 * nothing if the gesture was already cancelled or an index is outside distanceSeries.
	 */
	private void onGestureStartWaitingPeriodOver() {
		int seriesSize = distanceSeries.size();
		if(	cutTrackState != CutTrackState.STARTING_GESTURE ||
						selectionBeginIndex < 0 ||
						selectionBeginIndex >= seriesSize ||
						selectionEndIndex < 0 ||
						selectionEndIndex >= seriesSize ) {
			return;
		}

		float xTouch = lastDetectedFingerX;
		float leftSelectionBorder = distanceSeries.get(selectionBeginIndex).floatValue();
		float rightSelectionBorder = distanceSeries.get(selectionEndIndex).floatValue();

		float distanceToLeft = Math.abs(leftSelectionBorder - xTouch);
		float distanceToRight = Math.abs(rightSelectionBorder - xTouch);

		float visibleXRange = chart.getVisibleXRange();
		// A line counts as grabbed only within 10% of the visible x range. Example: visible range
		// 2 km gives a threshold of 0.2; with bounds at 1.0 and 3.0 and a touch at 1.1, the left
		// distance 0.1 is below 0.2, so the left limit is grabbed with fingerOffset -0.1.
		float distToFingerThreshold = visibleXRange * 0.1f;

		// Using <= on the left distance means a touch exactly halfway between the two lines grabs
		// the left one.
		if (distanceToLeft <= distanceToRight && distanceToLeft < distToFingerThreshold) {
			cutTrackState = CutTrackState.SETTING_LEFT_LIMIT;
			fingerOffset = (float) (leftSelectionBorder - xTouch);
		} else if (distanceToRight < distToFingerThreshold) {
			cutTrackState = CutTrackState.SETTING_RIGHT_LIMIT;
			fingerOffset = (float) (rightSelectionBorder - xTouch);
		} else
			cutTrackState = CutTrackState.IDLE;

		updateLimitLinesOnChart();
	}

	private void showCutTrackDialog() {
		final ScarpedApp scarpedApp = ScarpedApp.getInstance();
		Builder builder = new Builder(getActivity());
		final EditText input = builder.addEditText("trackingTrackName");

		input.setText(mTrack.getName());
		input.setFocusable(true);
		input.setFocusableInTouchMode(true);
		input.setClickable(true);
		input.setCursorVisible(true);
		input.setSelectAllOnFocus(true);

		// The neutral button stores an inclusive cut and the positive button an exclusive one;
		// both use the name typed in the field, which starts with the current track name.
		final Dialog dlg = builder
				.setTitle(CommonUtils.translateString("trackingCutTrackName"))
				.setNeutralButton(CommonUtils.translateString("trackingCutTrackInclusive"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Editable value = input.getText();
						storeCut(value.toString(), true);
					}
				})
				.setPositiveButton(CommonUtils.translateString("trackingCutTrackExclusive"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Editable value = input.getText();
						storeCut(value.toString(), false);
					}
				})
				.setNegativeButton(CommonUtils.translateString("close_dialog"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						InputMethodManager imm = (InputMethodManager)scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
						return;
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						InputMethodManager imm = (InputMethodManager)scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
						return;
					}
				})
				.setVerticalButtonLayout()
				.create();

		// Focus and the soft keyboard are requested 50 ms after the dialog is shown so the field
		// is on screen when the keyboard is requested.
		dlg.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(final DialogInterface dialog) {
				CommonUtils.runOnMainThread(
						new Runnable() {
							@Override
							public void run() {
								input.requestFocus();
								InputMethodManager imm = (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
							}
						}, 50);
			}
		});
		dlg.show();

	}

	/**
	 * An unset bound (-1) falls back to the first or last sample, so with no selection the whole
	 * track is passed to cutTrack. Only one range is sent, as one-element index arrays.
	 */
	private void storeCut(String newTrackName, boolean inclusiveCut) {
		int nCutBeg, nCutEnd;

		// are cutting borders set?
		if(selectionBeginIndex == -1)
			nCutBeg = 0;
		else
			nCutBeg = selectionBeginIndex;
		if(selectionEndIndex == -1)
			nCutEnd = distanceSeries.size()-1;
		else
			nCutEnd = selectionEndIndex;

		UIntArray begIndexes = new UIntArray();
		UIntArray endIndexes = new UIntArray();
		begIndexes.add(nCutBeg);
		endIndexes.add(nCutEnd);

		final int newTrackId = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI().cutTrack(mTrack.getTrackId(), begIndexes, endIndexes, newTrackName, inclusiveCut);
		// Any id other than the invalid one counts as success; the new track is added to the track
		// lists before the follow-up dialog opens.
		if(newTrackId != TrackManagerAPI.getInvalidTrackId()) {
			Utils.addTrackToTrackLists(newTrackId);

			Builder builder = new Builder(getActivity());
			builder.setMessage(CommonUtils.translateString("trackingCutKeepOriginalQ"));
			builder.setPositiveButton(CommonUtils.translateString("trackingCutKeepOriginal"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					QuickLinkFactory.showTrackDetails(getActivity(), newTrackId);
				}
			});
			builder.setNegativeButton(CommonUtils.translateString("trackingCutDeleteOriginal"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Deleting the original is asynchronous; only after it finishes does the code
					// open the new track's details and close this activity.
					ScarpedApp.getInstance().deleteTrack(mTrack.getTrackId(), getActivity(), null, new IOperationDone() {
						@Override
						public void operationDone() {
							QuickLinkFactory.showTrackDetails(getActivity(), newTrackId);
							getActivity().finish();
						}

					});

				}
			});
			builder.show();
		}

		// disable cutting, no matter if it was successful...
		setCuttingMode(false);

	}

	/**
	 * Uses the elevation entry count as the index of the next sample to fetch. This works because
	 * each sample yields exactly one elevation entry; the heart-rate count cannot serve here
	 * because zero readings are skipped. New distances also extend distanceSeries, which keeps
	 * selection indices valid.
	 */
	private void updateChartData() {
		List<Entry> alElevationEntries = new ArrayList<>();
		List<Entry> alSpeedEntries = new ArrayList<>();
		List<Entry> alHeartRateEntries =  new ArrayList<>();

		int currentDataSetEntries = elevDataSet.getEntryCount();
		getEntries( alElevationEntries, alSpeedEntries, alHeartRateEntries, currentDataSetEntries);

		// Elevation and speed lists always have the same length, so one index serves both;
		// heart-rate entries are appended separately because there may be fewer of them.
		for(int i =0; i <alElevationEntries.size(); i++ ) {
			elevDataSet.addEntry(alElevationEntries.get(i));
			speedDataSet.addEntry(alSpeedEntries.get(i));
		}
		for(Entry it :  alHeartRateEntries) {
			heartRateDataSet.addEntry(it);
		}

		// The data and the chart are both notified so that axis ranges are recomputed to include
		// the new points before the redraw.
		lineData.notifyDataChanged();
		chart.notifyDataSetChanged(); // let the chart know its data has changed
		chart.invalidate();

	}

	/**
	 * The cut button and the instructions stay hidden in tracking mode; the legend and the
	 * start-modification entry are shown only while cutting is DISABLED, and the modification
	 * group only while it is enabled.
	 */
	private void updateCutTrackVisibilities() {
		if(getActivity() != null) {
			boolean trackingMode = isTrackingMode();
			Utils.setVisibilityWithNullCheck(mButtonCutTrack, 					(trackingMode || cutTrackState == CutTrackState.DISABLED)? View.GONE : View.VISIBLE);
			Utils.setVisibilityWithNullCheck(mTextViewCutTrackInstructions,  	(trackingMode || cutTrackState == CutTrackState.DISABLED)? View.GONE : View.VISIBLE);
			Utils.setVisibilityWithNullCheck(mGrpTrackModification,				(cutTrackState == CutTrackState.DISABLED)? View.GONE : View.VISIBLE);			
			Utils.setVisibilityWithNullCheck(grpLegend,							(cutTrackState == CutTrackState.DISABLED)? View.VISIBLE : View.GONE);
			Utils.setVisibilityWithNullCheck(mGrpStartTrackModification, (cutTrackState == CutTrackState.DISABLED)? View.VISIBLE : View.GONE);
		}
	}


	/**
	 * Without the config flag, elevation stays on the left axis and speed on the right, and each
	 * axis and its title are shown only while its set is checked. With the flag set, the axes are
	 * reassigned from the checked sets. Always ends by fetching newer samples.
	 */
	private void updateVisibilityOfChartDataSets() {
		boolean showElevation = true, showSpeed = true;
		if (cbxElevationProfile != null && !cbxElevationProfile.isChecked()) showElevation = false;
		if (cbxSpeedProfile != null && !cbxSpeedProfile.isChecked()) showSpeed = false;
		elevDataSet.setVisible(showElevation);
		speedDataSet.setVisible(showSpeed);

		if (!Config.SUPPORTS_POLAR_DEVICES) {
			chart.getAxisLeft().setEnabled(showElevation);
			Utils.setVisibilityWithNullCheck(tvTitleElevationProfile, showElevation ? View.VISIBLE : View.GONE);
			chart.getAxisRight().setEnabled(showSpeed);
			Utils.setVisibilityWithNullCheck(tvTitleSpeedProfile, showSpeed ? View.VISIBLE : View.GONE);
		} else {

			boolean showHeartRate = false;
			// reorganize datasets
			if (cbxHeartRateProfile != null && cbxHeartRateProfile.isChecked()) showHeartRate = true;
			// Heart rate is off unless its checkbox exists and is checked, while elevation and
			// speed are on unless their checkbox exists and is unchecked.
			heartRateDataSet.setVisible(showHeartRate);

			Utils.setVisibilityWithNullCheck(tvTitleElevationProfile, View.GONE);
			Utils.setVisibilityWithNullCheck(tvTitleSpeedProfile, View.GONE);
			Utils.setTextWithNullCheck(tvTitleElevationProfile, "");  Utils.setTextWithNullCheck(tvTitleSpeedProfile, "");

			// just in case, disable it, later we try again
			chart.getAxisLeft().setEnabled(false);
			chart.getAxisRight().setEnabled(false);

			LineData data = chart.getLineData();
			// All three sets are removed and only the visible ones re-added, so the chart's set
			// order and axis assignment follow the current selection.
			data.removeDataSet(elevDataSet);
			data.removeDataSet(speedDataSet);
			data.removeDataSet(heartRateDataSet);

			final boolean showElev = showElevation;
			final boolean showSpd = showSpeed;
			final boolean showHr = showHeartRate;

			// using "linked" hash map guarantees that things are proper sorted while iterating so they are displayed in the correct order
			LinkedHashMap<Integer, LineDataSet> mapVisibleDataSets = new LinkedHashMap<Integer, LineDataSet>() {
				{
					if (showElev) put(0, elevDataSet);
					if (showSpd) put(1, speedDataSet);
					if (showHr) put(2, heartRateDataSet);
				}
			};
			// The resource keys are replaced in place by their translations, indexed by the same
			// position keys 0 to 2 used in the map.
			String []names = { "trackingChartRangeElevation", "trackingChartRangeSpeed", "trackingChartRangeHeartRate"};
			for (int iIndex = 0; iIndex < 3; iIndex++)
				names[iIndex] = CommonUtils.translateString(names[iIndex]);


			boolean firstAxisSet = false;
			boolean secondSet = false;
			Set<Map.Entry<Integer, LineDataSet>> entries = mapVisibleDataSets.entrySet();
			// The first visible set gets the left axis and its name in the elevation title; any
			// further sets share the right axis, and their names are joined with " & ". Example:
			// with speed and heart rate checked but elevation unchecked, speed goes left and heart
			// rate right; with all three checked, the right title lists speed and heart rate.
			for (Map.Entry<Integer, LineDataSet> it : entries) {
				int nPosition = it.getKey();
				LineDataSet ds = it.getValue();
				ds.setAxisDependency(null);

				if (!firstAxisSet) {
					Utils.setVisibilityWithNullCheck(tvTitleElevationProfile, View.VISIBLE);
					Utils.setTextWithNullCheck(tvTitleElevationProfile, names[nPosition]);
					chart.getAxisLeft().setEnabled(true);
					ds.setAxisDependency(YAxis.AxisDependency.LEFT);
					data.addDataSet(ds);
					firstAxisSet = true;
				} else {
					Utils.setVisibilityWithNullCheck(tvTitleSpeedProfile, View.VISIBLE);
					if (!secondSet)
						Utils.setTextWithNullCheck(tvTitleSpeedProfile, names[nPosition]);
					else if (tvTitleSpeedProfile != null)
						Utils.setTextWithNullCheck(tvTitleSpeedProfile, tvTitleSpeedProfile.getText().toString() + " & " + names[nPosition]);
					chart.getAxisRight().setEnabled(true);
					ds.setAxisDependency(YAxis.AxisDependency.RIGHT);
					data.addDataSet(ds);
					secondSet = true;
				}
			}
		}
		updateChartData();
	}

	/**
	 * INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when the
	 * zoom changes.
	 */
	private void updateVisibilityOfResetZoomButton() {
		boolean isZoomed = !chart.getViewPortHandler().isFullyZoomedOut();
		if (isZoomed) {
			Utils.setVisibilityWithNullCheck(btnResetZoom, View.VISIBLE);
		} else {
			Utils.setVisibilityWithNullCheck(btnResetZoom, View.INVISIBLE);
		}
	}

	public void actionResetZoom(View view) {
		if (chart != null) {
			// The synthetic ACTION_DOWN at (0,0) goes through the touch listener above, which in
			// cut mode can move the state to STARTING_GESTURE. Setting IDLE right after makes the
			// delayed 100 ms check return early.
			chart.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
			SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
			if (cutTrackState != CutTrackState.DISABLED)
				cutTrackState = CutTrackState.IDLE;
			chart.fitScreen();
		}
		updateVisibilityOfResetZoomButton();
	}

	/**
	 * The line being dragged is drawn 2.5 px wide and the other 1 px wide, which shows which bound
	 * is being moved.
	 */
	LimitLine newLimitLine(float xValue, boolean isHighlighted) {
		LimitLine limitLine = new LimitLine(xValue);
		limitLine.setLineColor(getResources().getColor(R.color.chartSelectedRegionBounds));
		limitLine.setLineWidth(isHighlighted? 2.5f : 1);
		return limitLine;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = RMLayoutInflater.from(getContext()).inflate(R.layout.rm_track_details_chart_v3, container, false);

		// Takes the track from the static current-track holder of the details activity; later code
		// assumes it is not null.
		mTrack = RMTrackDetailsV2.getCurrentTrackLog();

		Utils.setVisibilityWithNullCheck(mViewStartTrackModification, getTrackManagerAPI().getWaypoints(mTrack.getTrackId()).size() > 0 ? View.GONE : View.VISIBLE);

		chart = (RMSelectableLineChart) rootView.findViewById(R.id.chart);
		tvTitleElevationProfile = (TextView) rootView.findViewById(R.id.tvTitleElevationProfile);
		tvTitleSpeedProfile = (TextView) rootView.findViewById(R.id.tvTitleSpeedProfile);
		cbxElevationProfile = (CompoundButton) rootView.findViewById(R.id.cbxElevationProfile);
		Utils.setOnClickListenerWithNullCheck(cbxElevationProfile, v -> updateVisibilityOfChartDataSets());
		cbxSpeedProfile = (CompoundButton) rootView.findViewById(R.id.cbxSpeedProfile);
		Utils.setOnClickListenerWithNullCheck(cbxSpeedProfile, v -> updateVisibilityOfChartDataSets());
		cbxHeartRateProfile = (CompoundButton) rootView.findViewById(R.id.cbxHeartRateProfile);
		Utils.setOnClickListenerWithNullCheck(cbxHeartRateProfile, v -> updateVisibilityOfChartDataSets());
		grpCbxElevationProfile = rootView.findViewById(R.id.grpCbxElevationProfile);
		Utils.setOnClickListenerWithNullCheck(grpCbxElevationProfile, v -> cbxElevationProfile.performClick() );
		grpCbxSpeedProfile = rootView.findViewById(R.id.grpCbxSpeedProfile);
		Utils.setOnClickListenerWithNullCheck(grpCbxSpeedProfile, v -> cbxSpeedProfile.performClick() );

		btnResetZoom = (View) rootView.findViewById(R.id.btnResetZoom);
		Utils.setOnClickListenerWithNullCheck(btnResetZoom, v -> actionResetZoom(v));

		grpLegend = (View) rootView.findViewById(R.id.grpLegend);

		// Must run before the distanceSeries size check below, because createChart is what fills
		// distanceSeries.
		createChart();

		mTextViewCutTrackInstructions = (TextView) rootView.findViewById(R.id.TextViewCutTrackInstructions);
		mGrpTrackModification = (View) rootView.findViewById(R.id.groupTrackModification);
		mGrpStartTrackModification = (View) rootView.findViewById(R.id.groupStartTrackModification);
		mViewStartTrackModification =  (View)rootView.findViewById(R.id.viewStartTrackModification);

		// disable cutting mode in case data is missing
		if (distanceSeries.size() < 2 || isTrackingMode())
			Utils.setVisibilityWithNullCheck(mViewStartTrackModification, View.GONE);

		Utils.setOnClickListenerWithNullCheck(mViewStartTrackModification, v -> setCuttingMode(true) );

		mButtonCutTrack = (Button)rootView.findViewById(R.id.ButtonCutTrack);
		mButtonAbortTrackCut = (Button)rootView.findViewById(R.id.ButtonAbortTrackCut);
		// The same button starts cutting mode when it is DISABLED and opens the name-and-cut
		// dialog when it is active.
		Utils.setOnClickListenerWithNullCheck(mButtonCutTrack, v -> {
			if(cutTrackState == CutTrackState.DISABLED)
				setCuttingMode(true);
			else
				showCutTrackDialog();
		});
		Utils.setTextWithNullCheck(mButtonCutTrack, CommonUtils.translateString("trackingCutTrack"));

		mTextViewCutTrackInstructions = (TextView) rootView.findViewById(R.id.TextViewCutTrackInstructions);
		Utils.setTextWithNullCheck(mTextViewCutTrackInstructions, CommonUtils.translateString("trackingCutInstructions"));

		// Leaving without confirmation is possible only while both bounds are unset. Once cutting
		// mode has been entered, setCuttingMode has filled them, so aborting asks first.
		Utils.setOnClickListenerWithNullCheck(mButtonAbortTrackCut, v -> {
			if(selectionBeginIndex == -1 && selectionEndIndex == -1)
				setCuttingMode(false);
			else
				new Builder(getActivity())
						.setMessage(CommonUtils.translateString("trackDetailsEndModifyTrack"))
						.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								setCuttingMode(false);
							}})
						.setNegativeButton(CommonUtils.translateString("No"), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {}})
						.show();
		});

		// Sets the initial state to DISABLED and applies the matching visibilities and button
		// text.
		setCuttingMode(false);

		return rootView;
	}

	@Override
	public void onPause() {
		// Both listeners are removed here and added again in onResume, so no chart updates arrive
		// while the fragment is paused.
		ScarpedApp.getInstance().unregisterTrackChangeListener(this);
		super.onPause();
		RMTrackDetailsV2.TRACK_CHANGED.deleteObserver(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		RMTrackDetailsV2.TRACK_CHANGED.addObserver(this);

		mTrack = RMTrackDetailsV2.getCurrentTrackLog();
		// The cut entry point is hidden when the track has waypoints, too few samples or is being tracked.
		Utils.setVisibilityWithNullCheck(mViewStartTrackModification, (getTrackManagerAPI().getWaypoints(mTrack.getTrackId()).size() > 0 || distanceSeries.size() < 2 || isTrackingMode()) ? View.GONE : View.VISIBLE);

		ScarpedApp.getInstance().registerTrackChangeListener(this);
		// Appends only the samples recorded since the last fetch, e.g. those added while the
		// fragment was paused.
		updateChartData();
		updateVisibilityOfResetZoomButton();
		updateVisibilityOfChartDataSets();
		updateCutTrackVisibilities();

		adjustCutTrackButtons();

	}


	@Override
	public void onStart() {
		super.onStart();
	}


	@Override
	public void onTrackAdded(int idTrack) {	}

	@Override
	public void onTrackMetaDataChanged(int idTrack) {	}

	@Override
	public void onTrackRemoved(int idTrack) {	}

	@Override
	public void onTrackSampleAdded(int trackId, TrackSample sample) {
		// Only samples of the track shown here trigger a refresh; other tracks are ignored.
		if (mTrack != null &&  trackId == mTrack.getTrackId())
			updateChartData();
	}

	@Override
	public void onTrackSamplesAdded(int trackId, TrackSamplesArray samples) {
		if (mTrack != null &&  trackId == mTrack.getTrackId())
			updateChartData();

	}

	@Override
	public void onTracksChanged(){	}

	@Override
	public void onTracksImageRenderingChanged() {	}

	/**
	 * Turning cutting mode on forces elevation and speed visible and selects the whole track when
	 * no bounds are set, e.g. 0 and 199 for 200 samples. Turning it off only removes the limit
	 * lines and keeps the indices, so re-entering restores the previous selection.
	 */
	public void setCuttingMode(boolean setCuttingMode) {
		cutTrackState = (setCuttingMode) ? CutTrackState.IDLE : CutTrackState.DISABLED;

		updateCutTrackVisibilities();
		adjustCutTrackButtons();
		if (setCuttingMode) {
			if(cbxElevationProfile!= null)
				cbxElevationProfile.setChecked(true);
			if(cbxSpeedProfile!= null)
				cbxSpeedProfile.setChecked(true);
			if(selectionBeginIndex==-1)
				selectionBeginIndex = 0;
			if(selectionEndIndex == -1)
				selectionEndIndex = distanceSeries.size()-1;
			updateLimitLinesOnChart();
			updateVisibilityOfChartDataSets();
			adjustCutTrackButtons();
		} else {
			chart.getXAxis().removeAllLimitLines();
			chart.invalidate();
		}
	}

	//****************************************************************************************
	// ******** IMPLEMENTATION OF OBSERVER
	//****************************************************************************************
	@Override
	public void update(Observable o, Object arg) {
		// Reacts only to RMTrackLog arguments and only while attached; tracks are compared by
		// identity, so the same object sent again does nothing.
		if ((arg instanceof RMTrackLog) && (getContext() != null)){
			RMTrackLog trackLog = (RMTrackLog) arg;
			// only react to a different track
			if (trackLog != null && trackLog != mTrack){
				mTrack = trackLog;
				// Old indices belong to the previous track's samples, so they are cleared before
				// the chart and distanceSeries are rebuilt.
				selectionBeginIndex = -1;
				selectionEndIndex = -1;
				createChart(); // recreate chart with new track data
				setCuttingMode(false);
			}
		}
	}

	//****************************************************************************************
	// ******** END IMPLEMENTATION OF OBSERVER
	//****************************************************************************************

	void updateLimitLinesOnChart() {
		XAxis xAxis = chart.getXAxis();
		// Existing lines are always removed first, so at most two limit lines exist at a time, and
		// none while DISABLED or while an index is outside distanceSeries.
		xAxis.removeAllLimitLines();
		int m_nAllDataPoints = distanceSeries.size();
		if (cutTrackState != CutTrackState.DISABLED && selectionBeginIndex >= 0 && selectionBeginIndex < m_nAllDataPoints && selectionEndIndex >= 0 && selectionEndIndex < m_nAllDataPoints) {
			LimitLine beginLine = newLimitLine(distanceSeries.get(selectionBeginIndex).floatValue(), cutTrackState == CutTrackState.SETTING_LEFT_LIMIT);
			LimitLine endLine = newLimitLine(distanceSeries.get(selectionEndIndex).floatValue(), cutTrackState == CutTrackState.SETTING_RIGHT_LIMIT);
			xAxis.addLimitLine(beginLine);
			xAxis.addLimitLine(endLine);
		}
		chart.invalidate();
	}



}
