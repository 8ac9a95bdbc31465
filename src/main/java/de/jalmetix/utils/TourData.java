/*
 * Turns the raw string attributes of a tour shape into display-ready text with units, such as
 * length, duration, ascent/descent and elevations. The short constructor picks the real or the
 * virtual user position and height, then delegates to the full constructor. The full constructor
 * parses, formats and stores every value once, including a distance from that position. The
 * getters only return these stored results.
 */
package de.jalmetix.utils;

import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.ShapeObject;

import java.text.DecimalFormat;

public class TourData extends RMBaseObject{
    /**
     * Keys passed to getAttributeValue on the tour shape; each value read with them is trimmed
     * before use, except difficulty.
     */
    public static final String AttributeNameDuration = "duration";
    public static final String AttributeNameLength = "length";
    public static final String AttributeNameDifficulty = "difficulty";
    public static final String AttributeNameAscent = "ascent";
    public static final String AttributeNameDescent = "descent";
    public static final String AttributeNameHeightMeters = "height_meters";
    public static final String AttributeNameMinElevation = "min_m";
    public static final String AttributeNameMaxElevation = "max_m";
    public static final String AttributeNameHeightDifference = "ele_diff";

    protected String mDuration;
    protected double mDistance;
    protected String mLength;
    protected String mDifficulty;
    protected boolean mHasAscent;
    protected String mHeightMeters;
    protected String mImagePath;
    protected String mAscent;
    protected String mDescent;
    protected String mHeightDifference;
    protected String mMaxElevation;
    protected String mMinElevation;

    public TourData(ShapeObject tourObject){

        // The same hasUserPosition check chooses both arguments, so the coordinate and the height
        // always come from the same source, real or virtual.
        this(tourObject, ScarpedApp.getInstance().hasUserPosition() ? ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().getUserPosition(): ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().getVirtualUserPosition(),
                ScarpedApp.getInstance().hasUserPosition() ?ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().getUserPositionHeight():ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().getVirtualUserPositionHeight());
    }

    public TourData(ShapeObject tourObject, GeodCoordDouble usercoord, double height){
        super(tourObject);



        // Integer pattern with grouping; for example, 1234.6 is rounded to 1235 and shown as
        // "1,235" where the locale groups with commas.
        DecimalFormat df = new DecimalFormat("#,##0");

        //<editor-fold desc="length">
        String length = tourObject.getAttributeValue(AttributeNameLength).trim();

        String displayLength = "";

        // An empty length or exactly "0" leaves displayLength empty, so no length text is shown.
        if(!length.equals("0") && !length.isEmpty()) {

            if(Config.NATIONAL_PARK) {
                DecimalFormat dfl = new DecimalFormat("0.0");
                // One decimal place, for example "12.34" gives "12.3 km".
                displayLength = dfl.format(Double.parseDouble(length.trim())) + " km";
            } else {
                displayLength = df.format(Math.round(Double.parseDouble(length.trim()))) + " km";
            }
        }
        //</editor-fold>

        //<editor-fold desc="duration">
        String duration = tourObject.getAttributeValue(AttributeNameDuration).trim();
        String durationHM = "";


        if(!duration.isEmpty()){
            Float durationF = 0.0f;
            // If parsing fails, durationF stays 0, so the duration text stays empty.
            try {
                durationF = Float.valueOf(duration);
            } catch (Exception e) { }
            if(durationF > 0) {
                // Duration is in hours; for example, "2.75" gives 165 minutes, which is shown as
                // "2:45" followed by the translated hour unit.
                int totalMinutes = Math.round(durationF * 60);
                durationHM = "" + (totalMinutes / 60);
                durationHM += ":";
                durationHM += String.format("%02d", totalMinutes % 60);
                durationHM += " " + CommonUtils.translateString("unit_hour");
            }
        }
        //</editor-fold>

        //<editor-fold desc="height_difference">
        String height_difference = "" + tourObject.getAttributeValue(AttributeNameHeightDifference).trim();
        //</editor-fold>

        //<editor-fold desc="ascent">
        String ascent = "" + tourObject.getAttributeValue(AttributeNameAscent).trim();

        //</editor-fold>

        //<editor-fold desc="descent">
        String descent = "" + tourObject.getAttributeValue(AttributeNameDescent).trim();
        //</editor-fold>

        try {
            // True only for a numeric ascent above zero; empty or unparseable text gives false.
            mHasAscent = !ascent.isEmpty() && Float.parseFloat(ascent) > 0;
        } catch (NumberFormatException e) {
            mHasAscent = false;
        }

        //<editor-fold desc="max_m">
        String max_m = tourObject.getAttributeValue(AttributeNameMaxElevation).trim();
        if(!max_m.isEmpty())
            max_m +=" m";
        //</editor-fold>

        //<editor-fold desc="min_m">
        String min_m = tourObject.getAttributeValue(AttributeNameMinElevation).trim();

        if(!min_m.isEmpty())
            min_m +=" m";
        //</editor-fold>

        String heightMeter = "";

        // When both ascent and descent are present, they are shown together; an unparseable value
        // counts as 0.
        if(!ascent.isEmpty() && !descent.isEmpty()) {

            Float ascentF = 0.0f;
            try {
                ascentF = Float.valueOf(ascent);
            }catch (Exception e){

            }
            Float descentF = 0.0f;
            try {
                descentF = Float.valueOf(descent);
            }catch (Exception e){

            }
            // The fractions are cut off, so ascent "350.7" and descent "120" give "350 | 120 hm".
            heightMeter = String.format("%d | %d hm", ascentF.intValue(), descentF.intValue());

        } else {
            String height_meters = tourObject.getAttributeValue(AttributeNameHeightMeters).trim();

            // Used only when ascent or descent is missing; for example, "812.9" gives "812 m",
            // while zero or unparseable text leaves heightMeter empty.
            if (!height_meters.isEmpty()) {
                Float hd = 0.f;
                try {
                    hd = Float.valueOf(height_meters);
                } catch (Exception e) {
                }
                if (hd > 0) {
                    heightMeter = String.format("%d m", hd.intValue(), hd.intValue());
                }
            }
        }

        // The " m" suffixes are added only after all parsing, because Float.valueOf on "350 m"
        // would fail and turn the value into 0.
        if(!height_difference.isEmpty())
            height_difference +=" m";

        if(!ascent.isEmpty())
            ascent +=" m";

        if(!descent.isEmpty())
            descent +=" m";

        mLength = displayLength;
        mDuration = durationHM.trim();
        mDifficulty = tourObject.getAttributeValue(AttributeNameDifficulty);
        // The distance is computed once, from the inherited mID and the given position, so it does
        // not follow later user movement.
        mDistance = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI().calcDistance(mID, usercoord, height);
        mHeightMeters = heightMeter;
        mHeightDifference = height_difference;
        mAscent = ascent;
        mDescent = descent;
        mMaxElevation = max_m;
        mMinElevation = min_m;
    }

    public String getAscent() {
        return mAscent;
    }

    public String getDescent() {
        return mDescent;
    }

    public String getDifficulty() {
        return mDifficulty;
    }

    public double getDistance() {
        return mDistance;
    }

    public String getDuration() {
        return mDuration;
    }

    public String getHeightDifference() {
        return mHeightDifference;
    }

    public String getHeightMeters() {
        return mHeightMeters;
    }

    public String getLength() {
        return mLength;
    }

    public String getMaxElevation() {
        return mMaxElevation;
    }

    public String getMinElevation() {
        return mMinElevation;
    }

    /**
     * Builds the resource key from the raw difficulty; for example, difficulty "2" looks up
     * "difficulty_2".
     */
    public String getTranslatedDifficulty(){
        return  CommonUtils.translateString("difficulty_" + mDifficulty);
    }

    public boolean hasAscent() {
        return mHasAscent;
    }
}
