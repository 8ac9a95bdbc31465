/*
 * Lets the logged-in user edit account and body data and change the profile picture. initialize
 * fills the form from the stored profile and registers for request callbacks. actionSave validates
 * the form locally, sends the change through changeProfileData and sets processRunning, which
 * onChangeProfileDataResult clears when the result callback arrives. updateUI derives the main
 * progress bar from processRunning and a separate picture-upload bar from the shared upload state.
 * The picture dialog and activity-result handling follow the same camera and gallery flow as
 * RMMyProfile, and the callback registration is dropped in onStop and renewed in onRestart.
 */
package de.jalmetix.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ChangeDataResult;
import de.jalmetix.scarpedAPI.Sex;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.FileUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

public class RMMyProfileEditData extends RMActivity {
    private static final String TAG = "de.jalmetix.main.RMMyProfileEditData";
    private AppCompatDialog changePictureDialog;
    private EditText etAge;
    private EditText etEmail;
    private EditText etFirstName;
    private EditText etHeight;
    private EditText etLastName;
    private EditText etPassword;
    private EditText etRepeatPassword;
    private EditText etUserName;
    private EditText etWeight;
    private ImageView ivPhoto;
    /**
     * True between a submitted save and the next onChangeProfileDataResult; updateUI shows the
     * progress bar from it.
     */
    private boolean processRunning = false;
    private View progressBar;
    private View progressBarPictureUpload;
    private Spinner spinnerGender;
    private TextView tvMemberSince;

    // Request code 1: photo taken with the camera, 2: picture picked from the gallery.
    private boolean handleActivityResult(Intent intent, int requestCode, int resultCode, Intent resultData) {
        // -1 is Activity.RESULT_OK; anything else returns false, and onActivityResult passes the
        // result on to the superclass.
        if (resultCode != -1) {
            return false;
        }
        if (requestCode == 1) {
            String stringPreference = PreferenceKeys.getStringPreference(PreferenceKeys.RequestTakePhotoFilepath);
            if (stringPreference != null) {
                // The camera photo replaces the local profile picture file before the cache clear
                // and redraw, so ivPhoto shows the new picture while the upload of the original
                // file runs.
                FileUtils.copyFile(stringPreference, XLContentUtils.getLoggedInProfilePictureURL());
                CommonUtils.getImageLoader().clearMemoryCache();
                updateUI();
                XLContentUtils.uploadProfileDataAsync(stringPreference);
                return true;
            }
        } else if (requestCode == 2) {
            Uri data = resultData.getData();
            // A gallery URI is used only when it resolves to a file path; its content is then
            // copied to the profile picture path, and that copy is what gets uploaded.
            if (CommonUtils.getPathFromUri(this, data) != null) {
                try {
                    String loggedInProfilePictureURL = XLContentUtils.getLoggedInProfilePictureURL();
                    CommonUtils.copyFileFromUriToRawPath(this, data, loggedInProfilePictureURL);
                    CommonUtils.getImageLoader().clearMemoryCache();
                    updateUI();
                    XLContentUtils.uploadProfileDataAsync(loggedInProfilePictureURL);
                    return true;
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }
        return false;
    }

    /**
     * Closes the screen without sending any change.
     */
    public void actionCancel(View view) {
        finish();
    }

    public void actionEditProfilePicture(View view) {
        // Each call builds a fresh dialog; the close icon and outer area dismiss it, and the three
        // buttons route to the camera, gallery and remove actions below.
        this.changePictureDialog = new AppCompatDialog(this, R.style.TransparentDialog);
        this.changePictureDialog.setContentView(R.layout.dialog_edit_my_profile_picture);
        CommonUtils.translateTextViewsAndLoadImages(this.changePictureDialog.findViewById(R.id.llOutsideArea));
        setDialogWindowMatchParent(this, this.changePictureDialog);
        showDialog(this.changePictureDialog);
        View.OnClickListener closeListener = new View.OnClickListener() {
            public void onClick(View view) {
                RMActivity.dismissDialog(RMMyProfileEditData.this.changePictureDialog);
            }
        };
        AppCompatImageView appCompatImageView = (AppCompatImageView) this.changePictureDialog.findViewById(R.id.appCompactImageViewClose);
        LinearLayout linearLayout = (LinearLayout) this.changePictureDialog.findViewById(R.id.llOutsideArea);
        Utils.setOnClickListenerWithNullCheck(appCompatImageView, closeListener);
        Utils.setOnClickListenerWithNullCheck(linearLayout, closeListener);
        Utils.setOnClickListenerWithNullCheck(this.changePictureDialog.findViewById(R.id.btnPhotoFromCamera), new View.OnClickListener() {
            public void onClick(View view) {
                RMMyProfileEditData.this.actionPhotoFromCamera(view);
            }
        });
        Utils.setOnClickListenerWithNullCheck(this.changePictureDialog.findViewById(R.id.btnPhotoFromGallery), new View.OnClickListener() {
            public void onClick(View view) {
                RMMyProfileEditData.this.actionPhotoFromGallery(view);
            }
        });
        Utils.setOnClickListenerWithNullCheck(this.changePictureDialog.findViewById(R.id.btnRemovePhoto), new View.OnClickListener() {
            public void onClick(View view) {
                RMMyProfileEditData.this.removeProfilePicture(view);
            }
        });
    }

    public void actionPhotoFromCamera(View view) {
        boolean checkInternetConnection = checkInternetConnection(true);
        if (checkInternetConnection) {
            // The dialog is dismissed only after the intent is dispatched; without a connection it
            // stays open.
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

    public void actionSave(View view) {
        String userName;
        String email;
        String firstName;
        String lastName;
        String password;
        // This empty string doubles as the fallback for every field whose EditText is missing, so
        // missing fields read as empty.
        String repeatPassword = "";
        if (this.etUserName != null) {
            userName = this.etUserName.getText().toString();
        } else {
            userName = repeatPassword;
        }
        if (this.etEmail != null) {
            email = this.etEmail.getText().toString();
        } else {
            email = repeatPassword;
        }
        if (this.etFirstName != null) {
            firstName = this.etFirstName.getText().toString();
        } else {
            firstName = repeatPassword;
        }
        if (this.etLastName != null) {
            lastName = this.etLastName.getText().toString();
        } else {
            lastName = repeatPassword;
        }
        if (this.etPassword != null) {
            password = this.etPassword.getText().toString();
        } else {
            password = repeatPassword;
        }
        if (this.etRepeatPassword != null) {
            repeatPassword = this.etRepeatPassword.getText().toString();
        }
        // Checks run in order and only the first failing one shows a message: e-mail format,
        // matching passwords, password strength, then the numeric ranges below.
        if (email == null || email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            CommonUtils.presentMessage(CommonUtils.translateString("registration_invalid_email_message"));
        } else if (!password.equals(repeatPassword)) {
            CommonUtils.presentMessage(CommonUtils.translateString("registration_password_mismatch_message"));
        } else if (!password.isEmpty() && (password.length() < 6 || password.toLowerCase().contains(userName.toLowerCase()))) {
            CommonUtils.presentMessage(CommonUtils.translateString("registration_password_not_secure"));
        } else {
            // Spinner position 2 is male, 3 is female; anything else leaves the sex undefined.
            int selectedItemPosition = this.spinnerGender.getSelectedItemPosition();
            // Position 0 or 1, or any position above 3, sends Sex.SexUndefined.
            Sex sex = selectedItemPosition == 2 ? Sex.Male : selectedItemPosition == 3 ? Sex.Female : Sex.SexUndefined;
            // Prefixing 0 lets an empty field parse as 0, and the extra leading zero is harmless:
            // 42 becomes 042, which parses to 42.
            int age = Integer.parseInt("0" + this.etAge.getText().toString());
            int height = Integer.parseInt("0" + this.etHeight.getText().toString());
            int weight = Integer.parseInt("0" + this.etWeight.getText().toString());
            // The ranges are inclusive: ages 0 to 120 and heights and weights 0 to 250 pass, so
            // the 0 from an empty field is accepted.
            if (age < 0 || age > 120) {
                CommonUtils.presentMessage(CommonUtils.translateString("registration_invalid_age_message"));
            } else if (height < 0 || height > 250) {
                CommonUtils.presentMessage(CommonUtils.translateString("registration_invalid_body_height_message"));
            } else if (weight < 0 || weight > 250) {
                CommonUtils.presentMessage(CommonUtils.translateString("registration_invalid_body_weight_message"));
            } else {
                // The request is sent and processRunning set only when the connection check
                // passes; the form then stays open, with the progress bar shown until the result
                // callback.
                if (checkInternetConnection(true)) {
                    XLContentUtils.changeProfileData(userName, firstName, lastName, email, password, sex, height, weight, age);
                    this.processRunning = true;
                    updateUI();
                }
            }
        }
    }

    public void initialize(Bundle bundle) {
        super.initialize(bundle);
        setContentView(R.layout.rm_my_profile_edit_data);
        this.ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        this.progressBarPictureUpload = findViewById(R.id.progressBarProfilePicture);
        this.tvMemberSince = (TextView) findViewById(R.id.tvMemberSince);
        this.etUserName = (EditText) findViewById(R.id.etUserName);
        this.etEmail = (EditText) findViewById(R.id.etEmail);
        this.etFirstName = (EditText) findViewById(R.id.etFirstName);
        this.etLastName = (EditText) findViewById(R.id.etLastName);
        this.etPassword = (EditText) findViewById(R.id.etPassword);
        this.etRepeatPassword = (EditText) findViewById(R.id.etRepeatPassword);
        this.progressBar = findViewById(R.id.progressBar);
        this.spinnerGender = (Spinner) findViewById(R.id.spinnerGender);
        // The gender spinner is set up before initialize selects an entry from the stored profile
        // below.
        XLContentRegistration.setupSpinnerGender(this, this.spinnerGender);
        this.etAge = (EditText) findViewById(R.id.etAge);
        this.etHeight = (EditText) findViewById(R.id.etHeight);
        this.etWeight = (EditText) findViewById(R.id.etWeight);
        XLContentRegistration.setEditTextMinMaxFilters(this.etAge, this.etWeight, this.etHeight);
        if (XLContentUtils.loggedIn()) {
            Utils.setTextWithNullCheck(this.etUserName, XLContentUtils.getLoggedInUsername());
            Utils.setTextWithNullCheck(this.etEmail, XLContentUtils.getLoggedInEmail());
            Utils.setTextWithNullCheck(this.etFirstName, XLContentUtils.getLoggedInFirstName());
            Utils.setTextWithNullCheck(this.etLastName, XLContentUtils.getLoggedInLastName());
            int loggedInGender = XLContentUtils.getLoggedInGender();
            int loggedInAge = XLContentUtils.getLoggedInAge();
            int loggedInHeight = XLContentUtils.getLoggedInHeight();
            int loggedInWeight = XLContentUtils.getLoggedInWeight();
            if (this.spinnerGender != null) {
                // The stored gender is offset by one to get the spinner position, matching how
                // actionSave reads it: a stored 1 selects position 2, which saves as Sex.Male.
                this.spinnerGender.setSelection(loggedInGender + 1);
            }
            // Zero counts as not set, leaving the field empty rather than showing 0.
            if (loggedInAge != 0) {
                Utils.setTextWithNullCheck(this.etAge, "" + loggedInAge);
            }
            if (loggedInHeight != 0) {
                Utils.setTextWithNullCheck(this.etHeight, "" + loggedInHeight);
            }
            if (loggedInWeight != 0) {
                Utils.setTextWithNullCheck(this.etWeight, "" + loggedInWeight);
            }
        } else {
            // Without a logged-in user the screen closes, but the listener registration below
            // still runs.
            finish();
        }
        // Registered here and again in onRestart, pairing each unregistration in onStop with a
        // registration when the activity comes back.
        this.scarpedApp.registerRequestCallbackListener(this);
    }

    /**
     * A handled result gets a second redraw here, after the one inside handleActivityResult.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (handleActivityResult(getIntent(), requestCode, resultCode, intent)) {
            updateUI();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onChangeProfileDataResult(ChangeDataResult changeDataResult) {
        ChangeDataResult okayResult = ChangeDataResult.CHANGE_DATA_OKAY;
        // The flag is cleared whatever the result, so the progress bar hides on both success and
        // failure.
        this.processRunning = false;
        updateUI();
    }

    /**
     * Redraws on each return to the screen, so the picture-upload bar reflects the current upload
     * state.
     */
    public void onResume() {
        super.onResume();
        updateUI();
    }

    protected void onRestart() {
        super.onRestart();
        // Re-registers the listener that onStop removed.
        this.scarpedApp.registerRequestCallbackListener(this);
    }

    public void onStop() {
        // Unregistered before super.onStop(), pausing result callbacks until onRestart.
        this.scarpedApp.unregisterRequestCallbackListener(this);
        super.onStop();
    }

    public void removeProfilePicture(View view) {
        if (checkInternetConnection(true)) {
            // The removal is requested and the dialog closed only after the connection check
            // passes.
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
        View view = this.progressBar;
        // 0 is View.VISIBLE and 8 is View.GONE.
        if (this.processRunning) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        Utils.setVisibilityWithNullCheck(view, visibility);
        this.scarpedApp.loadUserNameAndPhoto(null, this.ivPhoto);
        Utils.setTextWithNullCheck(this.tvMemberSince, XLContentUtils.getLoggedInCreationDate());
        // The picture-upload bar is independent of processRunning and follows the shared upload
        // state.
        Utils.setVisibilityWithNullCheck(this.progressBarPictureUpload, XLContentUtils.isProfilePictureUploadInProgress() ? 0 : 8);
    }
}
