/*
 * Fills a share screen with the current track's title photo, a type overlay, its statistics, name,
 * date and picture count, and shows or hides two share buttons depending on the track's origin
 * group. onCreateView binds the views and calls updateUI, the RMFragment override that does the
 * actual work. updateUI reads the track from RMTrackDetailsV2.getCurrentTrackLog and does nothing
 * while the manager API is unset or no track exists. Text and visibility writes go through Utils
 * helpers that skip views the layout does not contain.
 */
package de.jalmetix.tracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.XLContentFile;
import de.jalmetix.scarpedAPI.XLContentFileArray;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

@Deprecated
public class RMTrackDetailsShare extends RMFragment {

  private TrackManagerAPI trackManagerAPI;
  private RMTrackDetailsV2 trackDetailsActivity;

  /**
   * Starts as the manager's invalid id and is replaced whenever updateUI finds a current track.
   */
  private int trackId = TrackManagerAPI.getInvalidTrackId();

  private ImageView ivTrackPhoto;
  private ImageView ivImageBlend;
  private TextView tvNumPictures;
  private TextView txtTrackingDuration;
  private TextView txtDistance;
  private TextView txtAscent;
  private TextView txtDescent;
  private TextView txtMinAltitude;
  private TextView txtMaxAltitude;
  private TextView tvTrackName;
  private TextView tvTrackDate;
  private View btnShareWithFriend;
  private View btnUploadToKomoot;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.fragment_track_details_share, container, false);

    // Assigned before updateUI runs; updateUI returns early while this is still null.
    trackManagerAPI = getTrackManagerAPI();

    ivTrackPhoto = (ImageView) view.findViewById(R.id.ivTrackPhoto);
    ivImageBlend = (ImageView) view.findViewById(R.id.imageBlend);
    txtTrackingDuration = (TextView) view.findViewById(R.id.txtTrackingDuration);
    txtDistance = (TextView) view.findViewById(R.id.txtDistance);
    txtMinAltitude = (TextView) view.findViewById(R.id.txtMinElevation);
    txtMaxAltitude = (TextView) view.findViewById(R.id.txtMaxElevation);
    txtAscent = (TextView) view.findViewById(R.id.txtAscent);
    txtDescent = (TextView) view.findViewById(R.id.txtDescent);
    tvTrackName = (TextView) view.findViewById(R.id.tvTrackName);
    tvTrackDate = (TextView) view.findViewById(R.id.tvTrackDate);
    tvNumPictures = (TextView) view.findViewById(R.id.tvNumPictures);
    btnShareWithFriend = view.findViewById(R.id.btnShareWithFriend);
    btnUploadToKomoot = view.findViewById(R.id.btnUploadToKomoot);

    updateUI();

    return view;
  }

  @Override
  public void updateUI() {
    super.updateUI();

    if (trackManagerAPI == null) return;

    trackDetailsActivity = (RMTrackDetailsV2) getActivity();

    RMTrackLog currentTrackLog = RMTrackDetailsV2.getCurrentTrackLog();
    if (currentTrackLog != null) {
      trackId = currentTrackLog.getTrackId();

      if (ivTrackPhoto != null) {
        XLContentFileArray images = trackManagerAPI.getValidImages(currentTrackLog.getTrackId());
        if (images.size() > 0) {
          int index = trackManagerAPI.getTitleImageIndex(currentTrackLog.getTrackId());
          XLContentFile xlImageFile = images.get(index);
          String uri = "file://" + xlImageFile.getPathString();
          CommonUtils.getImageLoader().displayImage(uri, ivTrackPhoto);
        }
        else {
          Utils.loadImage(ivTrackPhoto, "track_image_dummy", "track_image_dummy", ".jpg");
        }
      }

      if (ivImageBlend != null) {
        // The overlay name is built from the lower-cased type, so type "Hiking" asks for
        // icon_tracktype_hiking_blend and falls back to the "other" icon; Locale.ROOT keeps the
        // case mapping independent of the device language.
        String trackType = currentTrackLog.getType().toLowerCase(java.util.Locale.ROOT);
        Utils.loadImage(ivImageBlend, "icon_tracktype_" + trackType + "_blend", "icon_tracktype_other_blend", ".png");
      }

      // The translated meter unit is appended after formatting, with a leading space.
      String unit = " " + CommonUtils.translateString("unit_meter");
      float minAltitude = (float) currentTrackLog.getMinAltitudeInM();
      float maxAltitude = (float) currentTrackLog.getMaxAltitudeInM();
      // An unset minimum held as positive infinity, or maximum as negative infinity, is shown as 0
      // instead.
      minAltitude = (minAltitude == Float.POSITIVE_INFINITY) ? 0f : minAltitude;
      maxAltitude = (maxAltitude == Float.NEGATIVE_INFINITY) ? 0f : maxAltitude;
      Utils.setTextWithNullCheck(txtTrackingDuration, currentTrackLog.getDurationString());
      Utils.setTextWithNullCheck(txtDistance, String.format(CommonUtils.translateString("trackingFormatDistanceInKm"), currentTrackLog.getDistanceInKm()));
      Utils.setTextWithNullCheck(txtAscent, String.format(CommonUtils.translateString("trackingFormatAscent"), currentTrackLog.getAscentInM()) + unit);
      Utils.setTextWithNullCheck(txtDescent, String.format(CommonUtils.translateString("trackingFormatDescent"), currentTrackLog.getDescentInM()) + unit);
      Utils.setTextWithNullCheck(txtMinAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), minAltitude) + unit);
      Utils.setTextWithNullCheck(txtMaxAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), maxAltitude) + unit);
      Utils.setTextWithNullCheck(tvTrackName, currentTrackLog.getName());
      Utils.setTextWithNullCheck(tvTrackDate, currentTrackLog.getCreationDateString());
      // The picture count queries the valid images again, using the stored trackId.
      Utils.setTextWithNullCheck(tvNumPictures, String.valueOf(trackManagerAPI.getValidImages(trackId).size()));

      // Both buttons are hidden when the track's origin group equals the special group constant
      // from TrackManagerAPI, and shown for every other origin.
      Utils.setVisibilityWithNullCheck(btnShareWithFriend, (trackManagerAPI.getOriginGroup(trackId).equals(TrackManagerAPI.getOriginGroupKomoot())) ? View.GONE : View.VISIBLE);
      Utils.setVisibilityWithNullCheck(btnUploadToKomoot, (trackManagerAPI.getOriginGroup(trackId).equals(TrackManagerAPI.getOriginGroupKomoot())) ? View.GONE : View.VISIBLE);
    }
  }
}
