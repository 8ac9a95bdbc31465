package de.jalmetix.tracker;

import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackStatistics;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.XLContentUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds a cached copy of one track's metadata and statistics. The setters change only this copy
 * until save() writes it to the DB.
 */
public class RMTrackLog {
	
	// notes:
	//
	//   * This class is NOT thread-safe.

	private static final SimpleDateFormat sNameDateFormat = new SimpleDateFormat(CommonUtils.translateString("trackingDateFormat"));

	private TrackManagerAPI mTrackMan;
	
	private Date mUTCCreationTime;
	private boolean associatedWithServer;
	private final int mTrackId;

	private String mName;
	private String mDescription;
	private String mComment;
	private String mType;
	private String mRegion;
	private String mOrigin;
	private boolean mFlagDirty = false;
	private boolean mNew; 	 
	private String mAuthor;
	private String sharer_name;
	
	// cached derived stats
	private double speedMax, speedAvg, speedCur;
	private double eleMin, eleMax, eleCur, eleUp, eleDown;
	private double distance;
	private float duration, timeInMotion, avgHeartRate, maxHeartRate, energyExpenditure;
	private long stepCount; 
	
	
	/**
	 * Creates a new instance of this class representing the track with
	 * the given ID and refresh()es its cached data.
	 */
	public RMTrackLog(final int trackId) {

		mTrackMan = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		mTrackId = trackId;

	 
		// Set to true when API post-initialization is done, or when this track's id equals the
		// stored current track id. Only touch() clears it.
		mNew = ScarpedApp.isAPIPostInitializationDone()
				|| (trackId == PreferenceKeys.get(PreferenceKeys.currTrackId)); 
		
		refresh();
		
	}

	/** 
	 *  Returns a track name by a given origin name and a track number.
	 *  Example: Track 1, Track 2, Track 3, ...
	 *           
	 * @param name			The origin name.
	 * @return String		Returns a track name.
	 */	
	public static String getTrackName(String name, int trackNumber) {
	
		// An empty name becomes a 1-based label, so trackNumber 0 gives "Track 1". A null name
		// throws.
		if(name.length() == 0) return "Track " + (trackNumber+1);
		return name;
	}
	
	/** 
	 * Returns yes iff there is at least one raw sensor survey data.
	 * 
	 * @return Boolean				yes, if there is at least one raw sensor survey data.
	 */	
	public Boolean containsRawSamples() {
		
		return mTrackMan.calculateSampleCount(mTrackId, true) > 0;
	}
	
	
	// ---------------- getters -------------
	
	/**
	 * Current altitude in mtr
	 * @return
	 */
	public double getAltitudeInM() {
		return eleCur;
	}

	/**
	 * Track ascent in mtr
	 * @return
	 */
	public double getAscentInM() {
		return eleUp;
	}
	
	/**
	 * Author name
	 * @return
	 */
	public String getAuthor() {
		return mAuthor;
	}
	
	/**
	 * Average heart rate in beats per minute
	 *
	 * @return
	 */
	public float getAverageHeartRate() {
		return avgHeartRate;
	}

	/**
	 * Average speed in kmh
	 * @return
	 */
	public double getAverageSpeedInKmH() {
		// Speeds are cached in m/s and multiplied by 3.6 to get km/h, so 5 m/s gives 18 km/h.
		return speedAvg * 3.6;
	}
	
	/**
	 * Comment string
	 * @return
	 */
	public String getComment() {
		return mComment;
	}

	/**
	 * Creation date
	 * @return
	 */
	public String getCreationDateString() {
		// A new formatter is built on every call, so it uses the pattern's current translation
		// rather than the shared static one.
		SimpleDateFormat s = new SimpleDateFormat(
				CommonUtils.translateString("trackingDateFormat"));
		return s.format(getUTCCreationTime());
	}
	
	/**
	 * Returns creation date/time
	 * @return
	 */
	public String getCreationDateTimeString(){
		SimpleDateFormat s = new SimpleDateFormat(
				CommonUtils.translateString("trackingDateFormatDetailed"));
		return s.format(getUTCCreationTime());
	}

	/**
	 * Current speed in mps
	 * @return
	 */
	public double getCurrentSpeed() {
		return speedCur;
	}

	/**
	 * Current speed in kmh
	 * @return
	 */
	public double getCurrentSpeedInKmH() {
		return getCurrentSpeed() * 3.6;
	}

	/**
	 * Track descent in mtr
	 * @return
	 */
	public double getDescentInM() {
		return eleDown;
	}

	/**
	 * Description string
	 * @return
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * Track distance in km
	 * @return
	 */
	public double getDistanceInKm() {
		// The distance is cached in metres and divided by 1000, then rounded to 2 places, so 1500
		// m gives 1.5.
		return TrackUtils.round((distance / 1000),2);
	}

	/**
	 * Track duration in sec
	 * @return
	 */
	public float getDuration() {
		return duration;
	}

	/**
	 * Track duration, formatted as a time string
	 *
	 * @return
	 */
	public String getDurationString() {
		// Seconds are rounded to a whole number before formatting, so 59.6 s is shown as 60 s.
		return TrackUtils.formatSecondsToHHMMSS(Math.round(duration));
	}
	
	public float getEnergyExpenditure(){
		return energyExpenditure;
	}

	/**
	 * Maximum altitude in mtr
	 * @return
	 */
	public double getMaxAltitudeInM() {
		return eleMax;
	}

	/**
	 * Maximum heart rate in beats per minute
	 *
	 * @return
	 */
	public float getMaxHeartRate() {
		return maxHeartRate;
	}

	/**
	 * Maximum speed in kmh
	 * @return
	 */
	public double getMaxSpeedInKmH() {
		return speedMax * 3.6;
	}

	/**
	 * Minimum altitude in mtr
	 * @return
	 */
	public double getMinAltitudeInM() {
		return eleMin;
	}

	/**
	 * Track name. If a track has an empty name, it's creation date will
	 * be returned.
	 */
	public String getName() {
		// If mName is null this line throws. An empty name falls back to the creation time in the
		// format translated at class load.
		if(mName.isEmpty()){
			return sNameDateFormat.format(getUTCCreationTime());
		}
		return mName;
	}

	/**
	 * Origin string
	 * @return
	 */
	public String getOrigin() {
		return mOrigin;
	}

	/**
	 * Region string
	 * @return
	 */
	public String getRegion() {
		return mRegion;
	}

	public String getSharerName() {
		// A null sharer_name means the track is not a share (see isShare()). Callers get ""
		// instead of null.
		return sharer_name == null ? "" : sharer_name;
	}
	
	/**
	 * Number of steps
	 * @return
	 */
	public long getStepCount(){
		return stepCount;
	}
	
	/**
	 * Time in motion, formatted as a time string
	 * @return
	 */
	public String getTimeInMotion() {
		return TrackUtils.formatSecondsToHHMMSS(Math.round(timeInMotion));
	}

	/**
	 * Returns the current track's ID.
	 *
	 */
	public int getTrackId() {
		return mTrackId;
	}
	
	/**
	 * Type string
	 * @return
	 */
	public String getType() {
		return mType;
	}

	/**
	 * The track's creation time as Date.
	 *
	 * @return
	 */
	public Date getUTCCreationTime() {
		return mUTCCreationTime;
	}
	
	/**
	 * Returns whether this instance has unsaved property changes,
	 * e.g. changes in the name, description, comment, type or region fields.
	 * These can be save()'d with the RMTrackLog.save() method.
	 *
	 * @return
	 */
	public boolean hasUnsavedChanges() {

		// attribute changes?
		if (mFlagDirty) return true;
		// Compares the cached fields with the current DB values, and each cached field must be
		// non-null here. Origin and author are not compared.
		if (!mName.equals(mTrackMan.getName(mTrackId))) return true;
		if (!mComment.equals(mTrackMan.getComment(mTrackId))) return true;
		if (!mType.equals(mTrackMan.getType(mTrackId))) return true;
		if (!mRegion.equals(mTrackMan.getRegion(mTrackId))) return true;
		if (!mDescription.equals(mTrackMan.getDescription(mTrackId))) return true;

		// no change
		return false;

	}

	/**
	 * Returns whether this track is associated with a remote server.
	 *
	 */
	public boolean isAssociatedWithServer() {
		return associatedWithServer;
	}

	/**
	 * Is the track new, meaning: hasn't been touched yet?
	 * @return boolean
	 */
	public Boolean isNew() {
		return mNew;
	}
	
	/** 
	 * Returns yes iff this track is a share instead of being
	 * recorded by the current user.
	 * 
	 * @return
	 */	
	public boolean isShare(){
	
		return sharer_name != null;
	}

	/**
	 * Invalidates and updates the cached data in this object from DB.
	 *
	 * This is done automatically each time you instantiate this object.
	 */
	public void refresh() {

		// refresh static values
		mUTCCreationTime = mTrackMan.getCreationTime(mTrackId);
		mOrigin = mTrackMan.getOrigin(mTrackId);
		associatedWithServer = XLContentUtils.isTrackAssociatedWithServer(mTrackId);

		// only for shared tracks
		if(mTrackMan.getOrigin(mTrackId).equals(TrackManagerAPI.getOriginShared())){
			this.sharer_name = mTrackMan.getAuthor(mTrackId);
		}		
		
		// refresh properties
		refreshMetaData();

		// refresh derived stats
		refreshStats();

	}

	/**
	 * Invalidates and updates cached meta data in this object from DB.
	 *
	 * Only the attributes, NOT the statistics are updated. This is
	 * done automatically each time you instantiate this object.
	 */
	public void refreshMetaData() {

		// refresh dynamic properties
		mName = mTrackMan.getName(mTrackId);
		mDescription = mTrackMan.getDescription(mTrackId);
		mComment = mTrackMan.getComment(mTrackId);
		mType = mTrackMan.getType(mTrackId);
		mRegion = mTrackMan.getRegion(mTrackId);
		mAuthor = mTrackMan.getAuthor(mTrackId);
	}
	
	/**
	 * Invalidates and updates cached statistics in this object from DB.
	 *
	 * Note that the corresponding attributes are not updated. This is
	 * done automatically each time you instantiate this object.
	 */
	public void refreshStats(){


		// refresh cached derived stats
		final TrackStatistics statistics = mTrackMan.getTrackStatistics(mTrackId);

		speedCur = statistics.getSpeed();
		speedMax = statistics.getMaxSpeed();
		speedAvg = statistics.getAverageSpeed();

		eleCur = statistics.getElevation();
		eleMin = statistics.getElevationMin();
		eleMax = statistics.getElevationMax();
		eleUp = statistics.getElevationUp();
		eleDown = statistics.getElevationDown();

		distance = statistics.getLength();

		duration = statistics.getDuration(true);
		timeInMotion= statistics.getDurationInMotion(); 

		avgHeartRate = statistics.getAverageHeartRate();
		maxHeartRate = statistics.getMaxHeartRate();
		
		energyExpenditure = statistics.getEnergyExpenditure();

		// The step count comes from the track manager, not from the TrackStatistics object.
		stepCount = mTrackMan.getStepCount(mTrackId);
	}

	/**
	 * Stores changes to track metadata (name, description, comment, type, region)
	 * back to DB.
	 */
	public void save() {

		// have we been deleted in the meantime? if not,
		// does the database differ from our object data?
		if (mTrackMan.trackExists(mTrackId) && hasUnsavedChanges()) {

			// write attributes back to database
			mTrackMan.setName(mTrackId, mName);
			mTrackMan.setDescription(mTrackId, mDescription);
			mTrackMan.setComment(mTrackId, mComment);
			mTrackMan.setType(mTrackId, mType);
			mTrackMan.setRegion(mTrackId, mRegion);

			// commit to database
			mTrackMan.store(mTrackId);
			mFlagDirty = false;
		}
	}
	
	public void setAssociatedWithServer(boolean associatedWithServer){
		this.associatedWithServer = associatedWithServer;
	}

	/**
	 * Sets a comment.
	 *
	 * This does not save the modification to the database. See save() how to
	 * do that.
	 */
	public void setComment(String comment) {
		// Assigns only when the values differ, and handles null on either side. The setters never
		// set mFlagDirty; hasUnsavedChanges() detects the change by comparing with the DB.
		if ( (mComment != null && !mComment.equals(comment)) || (comment != null && !comment.equals(mComment))) {
			mComment = comment;
		}
	}

	/**
	 * Sets a description.
	 *
	 * This does not save the modification to the database. See save() how to
	 * do that.
	 */
	public void setDescription(String description) {
		if ( (mDescription != null && !mDescription.equals(description)) || (description != null && !description.equals(mDescription))) {
			mDescription = description;
		}
	}

	/**
	 * Sets a name.
	 *
	 * This does not save the modification to the database. See save() how to
	 * do that.
	 */
	public void setName(String name) {
		if ( (mName != null && !mName.equals(name)) || (name != null && !name.equals(mName))) {
			mName = name;
		}
	}

	/**
	 * Sets a region.
	 *
	 * This does not save the modification to the database. See save() how to
	 * do that.
	 */
	public void setRegion(String region) {
		if ( (mRegion != null && !mRegion.equals(region)) || (region != null && !region.equals(mRegion))) {
			mRegion = region;
		}
	}

	/**
	 * Sets a type ID.
	 * This does not save the modification to the database. See save() how to
	 * do that.
	 */
	public void setType(String type) {
		setType(type, false);
	}

	/**
	 * Sets a type ID.
	 *
	 * If doHandleStatsCollection is set and the track exists, the new type is
	 * stored to the database right away, the dirty flag is set and the
	 * statistics are refreshed.
	 */
	public void setType(String type, boolean doHandleStatsCollection) {
		if ( (mType != null && !mType.equals(type)) || (type != null && !type.equals(mType))) {
			mType = type;
			// When doHandleStatsCollection is set, the new type is written and stored right away,
			// and then the statistics are reloaded from the DB.
			if (doHandleStatsCollection) {
				if (mTrackMan.trackExists(mTrackId)) {
					mTrackMan.setType(mTrackId, mType);
					mTrackMan.store(mTrackId);
					// Setting this flag makes the next save() rewrite all five fields, even if
					// none of them differs from the DB.
					mFlagDirty = true;
					refreshStats();
				}
			}
		}
	}	
	
	
	// ---------------- manual setters -------------

	/**
	 * Marks the track as no longer new.
	 */
	public void touch() {
		// This is the only place mNew becomes false. refresh() does not recompute it.
		mNew = false;
	}
}
