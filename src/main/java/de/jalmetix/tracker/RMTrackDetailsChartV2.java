package de.jalmetix.tracker;

/**
 * Chart page of RMTrackDetailsV2 when Config.USE_TRACK_DETAILS_CHART_V3 is off: the V3 chart
 * (elevation/speed over distance, cutting) plus the two queries the details screen asks of this
 * version, whether cutting mode is on and clearing before a new recording.
 */
public class RMTrackDetailsChartV2 extends RMTrackDetailsChartV3 {

	private boolean cuttingMode = false;

	/** Every switch, the chart's own ones included, passes here, so the flag follows the chart. */
	@Override
	public void setCuttingMode(boolean setCuttingMode) {
		cuttingMode = setCuttingMode;
		super.setCuttingMode(setCuttingMode);
	}

	public boolean getCuttingMode() {
		return cuttingMode;
	}

	/**
	 * Called before a new recording fills the chart. The series are rebuilt from the track whenever
	 * another track is observed, so only cutting mode of the old track has to end.
	 */
	public void clearSeries() {
		if (getView() != null && cuttingMode)
			setCuttingMode(false);
	}
}
