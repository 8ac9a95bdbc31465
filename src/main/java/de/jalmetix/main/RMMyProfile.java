/*
 * Displays the logged-in user's profile and lets the user replace or remove the profile picture.
 * actionEditProfilePicture opens a dialog whose buttons route to the camera, gallery and remove
 * actions. The first two dispatch photo intents through QuickLinkFactory, and their results come
 * back through onActivityResult into handleActivityResult. Each successful change overwrites the
 * local profile picture file, clears the image loader's memory cache and redraws the screen via
 * updateUI, which also shows a progress bar while an upload is still running. onResume closes the
 * screen when no user is logged in.
 */
package de.jalmetix.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.FileUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

public class RMMyProfile extends RMActivity implements IRequestCallbackListener {
    private String TAG = "RMMyProfile";
    /**
     * Kept in a field so the dialog's own listeners and the action methods can dismiss the
     * instance last shown; it stays null until the edit-picture action has run once.
     */
    private AppCompatDialog changePictureDialog;
    private ImageView ivPhoto;
    private View progressBarPictureUpload;
    private TextView tvEmail;
    private TextView tvMemberSince;
    private TextView tvName;
    private TextView tvPremiumUntil;
    private TextView tvUserName;

    // Request code 1: photo taken with the camera, 2: picture picked from the gallery.
    private boolean handleActivityResult(Intent intent, int requestCode, int resultCode, Intent resultData) {
        // -1 is Activity.RESULT_OK; any other result code returns false, so onActivityResult hands
        // it to the superclass.
        if (resultCode != -1) {
            return false;
        }
        if (requestCode == 1) {
            // The camera branch reads back the file path stored under RequestTakePhotoFilepath;
            // without one, nothing is copied and false is returned.
            String stringPreference = PreferenceKeys.getStringPreference(PreferenceKeys.RequestTakePhotoFilepath);
            if (stringPreference != null) {
                // The captured photo is copied over the local profile picture file, then the
                // memory cache is cleared so the image view reloads that file instead of an
                // earlier in-memory copy.
                FileUtils.copyFile(stringPreference, XLContentUtils.getLoggedInProfilePictureURL());
                CommonUtils.getImageLoader().clearMemoryCache();
                updateUI();
                // The upload is started with the camera file's own path, while the gallery branch
                // below uploads the copied profile picture path.
                XLContentUtils.uploadProfileDataAsync(stringPreference);
                return true;
            }
        } else if (requestCode == 2) {
            Uri data = resultData.getData();
            // Only URIs that resolve to a file path are accepted; a copy or upload failure is
            // logged and falls through to return false.
            if (CommonUtils.getPathFromUri(this, data) != null) {
                try {
                    String loggedInProfilePictureURL = XLContentUtils.getLoggedInProfilePictureURL();
                    CommonUtils.copyFileFromUriToRawPath(this, data, loggedInProfilePictureURL);
                    CommonUtils.getImageLoader().clearMemoryCache();
                    updateUI();
                    XLContentUtils.uploadProfileDataAsync(loggedInProfilePictureURL);
                    return true;
                } catch (Exception e) {
                    Log.e(this.TAG, e.toString());
                }
            }
        }
        return false;
    }

    public void actionEditProfileData(View view) {
        startActivity(RMMyProfileEditData.class, "linktype_my_profile");
    }

    public void actionEditProfilePicture(View view) {
        // A new dialog is built on every call and replaces the previous reference in
        // changePictureDialog.
        this.changePictureDialog = new AppCompatDialog(this, R.style.TransparentDialog);
        this.changePictureDialog.setContentView(R.layout.dialog_edit_my_profile_picture);
        CommonUtils.translateTextViewsAndLoadImages(this.changePictureDialog.findViewById(R.id.llOutsideArea));
        setDialogWindowMatchParent(this, this.changePictureDialog);
        showDialog(this.changePictureDialog);
        View.OnClickListener closeListener = new View.OnClickListener() {
            public void onClick(View view) {
                RMActivity.dismissDialog(RMMyProfile.this.changePictureDialog);
            }
        };
        AppCompatImageView appCompatImageView = (AppCompatImageView) this.changePictureDialog.findViewById(R.id.appCompactImageViewClose);
        LinearLayout linearLayout = (LinearLayout) this.changePictureDialog.findViewById(R.id.llOutsideArea);
        // Tapping either the close icon or the outer area dismisses the dialog.
        Utils.setOnClickListenerWithNullCheck(appCompatImageView, closeListener);
        Utils.setOnClickListenerWithNullCheck(linearLayout, closeListener);
        Utils.setOnClickListenerWithNullCheck(this.changePictureDialog.findViewById(R.id.btnPhotoFromCamera), new View.OnClickListener() {
            public void onClick(View view) {
                RMMyProfile.this.actionPhotoFromCamera(view);
            }
        });
        Utils.setOnClickListenerWithNullCheck(this.changePictureDialog.findViewById(R.id.btnPhotoFromGallery), new View.OnClickListener() {
            public void onClick(View view) {
                RMMyProfile.this.actionPhotoFromGallery(view);
            }
        });
        Utils.setOnClickListenerWithNullCheck(this.changePictureDialog.findViewById(R.id.btnRemovePhoto), new View.OnClickListener() {
            public void onClick(View view) {
                RMMyProfile.this.removeProfilePicture(view);
            }
        });
    }

    public void actionPhotoFromCamera(View view) {
        boolean checkInternetConnection = checkInternetConnection(true);
        // With no connection, the intent is not dispatched and the dialog stays open.
        if (checkInternetConnection) {
            QuickLinkFactory.dispatchTakePhotoIntent(this);
            AppCompatDialog appCompatDialog = this.changePictureDialog;
            if (appCompatDialog != null) {
                dismissDialog(appCompatDialog);
            }
        }
    }

    public void actionPhotoFromGallery(View view) {
        boolean checkInternetConnection = checkInternetConnection(true);
        if (checkInternetConnection) {
            QuickLinkFactory.dispatchPickPictureIntent(this);
            AppCompatDialog appCompatDialog = this.changePictureDialog;
            if (appCompatDialog != null) {
                dismissDialog(appCompatDialog);
            }
        }
    }

    public void actionPremium(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionPurchases);
    }

    public void initialize(Bundle bundle) {
        super.initialize(bundle);
        setContentView(R.layout.rm_my_profile);
        this.ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        this.tvName = (TextView) findViewById(R.id.tvName);
        this.tvUserName = (TextView) findViewById(R.id.tvUserName);
        this.tvEmail = (TextView) findViewById(R.id.tvEmail);
        this.tvMemberSince = (TextView) findViewById(R.id.tvMemberSince);
        this.tvPremiumUntil = (TextView) findViewById(R.id.tvPremiumUntil);
        this.progressBarPictureUpload = findViewById(R.id.progressBar);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A handled result is redrawn once more here, after the redraw already done inside
        // handleActivityResult.
        if (handleActivityResult(getIntent(), requestCode, resultCode, intent)) {
            updateUI();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void onResume() {
        super.onResume();
        // finish() does not return early, so updateUI still runs once even when the screen is
        // closing.
        if (!XLContentUtils.loggedIn()) {
            finish();
        }
        updateUI();
    }

    public void removeProfilePicture(View view) {
        // The picture is removed and the screen redrawn only when the connection check passes.
        if (checkInternetConnection(true)) {
            XLContentUtils.removeProfilePicture();
            AppCompatDialog appCompatDialog = this.changePictureDialog;
            if (appCompatDialog != null) {
                dismissDialog(appCompatDialog);
            }
            updateUI();
        }
    }

    public void updateUI() {
        int visibility;
        super.updateUI();
        this.scarpedApp.loadUserNameAndPhoto(this.tvName, this.ivPhoto);
        Utils.setTextWithNullCheck(this.tvUserName, XLContentUtils.getLoggedInUsername());
        Utils.setTextWithNullCheck(this.tvEmail, XLContentUtils.getLoggedInEmail());
        Utils.setTextWithNullCheck(this.tvMemberSince, XLContentUtils.getLoggedInCreationDate());
        // The premium-until field is always shown as a dash here.
        Utils.setTextWithNullCheck(this.tvPremiumUntil, "-");
        View view = this.progressBarPictureUpload;
        // 0 is View.VISIBLE and 8 is View.GONE, so the bar shows only while a profile picture
        // upload is in progress.
        if (XLContentUtils.isProfilePictureUploadInProgress()) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        Utils.setVisibilityWithNullCheck(view, visibility);
    }
}
