/*
 * Drives the account registration screen. initialize binds the form views, fills the gender
 * spinner and sets range filters on the numeric fields. onResume registers this activity for
 * request callbacks and onPause unregisters it, so callbacks are only registered between those two
 * calls. registerAction checks the form rule by rule, stops at the first failure with a translated
 * message, then passes the values to XLContentUtils.register. The result comes back through
 * onRegistrationResult, and updateUI keeps the register button disabled while XLContentUtils
 * reports an account action in progress.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.Sex;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMInputFilterMinMax;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XLContentRegistration extends RMActivity implements IRequestCallbackListener {

    private ScarpedApp scarpedApp = ScarpedApp.getInstance();

    private View mRootLayout;
    private EditText mUsername;
    private EditText mPassword;
    private EditText mRepeatPassword;
    private EditText mEMailAddress;
    private EditText mFirstName;
    private EditText mLastName;
    private Spinner spinnerGender;
    private EditText etAge;
    private EditText etHeight;
    private EditText etWeight;
    private View mBRegister;
    private View mShowPassword;
    /**
     * The form group and the success group are swapped on success; if either is absent from the
     * layout, onRegistrationResult shows a message instead.
     */
    private View mGrpRegistrationViews;
    private View mGrpRegistrationSuccessful;


    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so the listener is held only while the screen
        // is active.
        ScarpedApp.getInstance().unregisterRequestCallbackListener(this);
    }

    /**
     * Shared visibility state for both password fields; starts hidden and is flipped only by
     * toggleShowPasswordButton.
     */
    private boolean showPassword = false;


    /**
     * Static so other screens can reuse it: age is limited to 1–120 and height and weight to 1–250
     * through RMInputFilterMinMax; null fields are skipped, and setFilters replaces any filters
     * already set.
     */
    public static void setEditTextMinMaxFilters(EditText etAge, EditText etHeight, EditText etWeight) {
        if (etAge != null)
            etAge.setFilters(new InputFilter[] { new RMInputFilterMinMax(1, 120) });
        if (etHeight != null)
            etHeight.setFilters(new InputFilter[] { new RMInputFilterMinMax(1, 250) });
        if (etWeight != null)
            etWeight.setFilters(new InputFilter[] { new RMInputFilterMinMax(1, 250) });
    }

    /**
     * Fills the spinner with four translated entries in a fixed order, and registerAction relies
     * on that order: position 0 label, 1 no answer, 2 male, 3 female.
     */
    public static void setupSpinnerGender(Activity activity, Spinner spinnerGender) {
        if (spinnerGender != null) {
            List<String> lstGenders = new ArrayList<String>();
            for (String sId : Arrays.asList("gender_label", "gender_no_answer", "gender_male", "gender_female")) {
                lstGenders.add(CommonUtils.translateString(sId));
            }
            SpinnerAdapterWithHint adapter = new SpinnerAdapterWithHint(activity, R.layout.spinner_item, lstGenders);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerGender.setAdapter(adapter);
        }
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.xlcontent_register);

        mUsername = (EditText) findViewById(R.id.username);
        mPassword = (EditText) findViewById(R.id.password);
        mRepeatPassword = (EditText) findViewById(R.id.repeat_password);
        mEMailAddress = (EditText) findViewById(R.id.eMail);
        mFirstName = (EditText) findViewById(R.id.firstName);
        mLastName = (EditText) findViewById(R.id.lastName);
        spinnerGender = (Spinner) findViewById(R.id.spinnerGender);
        setupSpinnerGender(this, spinnerGender);
        etAge = (EditText) findViewById(R.id.etAge);
        etHeight = (EditText) findViewById(R.id.etHeight);
        etWeight = (EditText) findViewById(R.id.etWeight);
        setEditTextMinMaxFilters(etAge, etHeight, etWeight);
        // Cast to Button but stored as a plain View; only setEnabled and the window token are
        // used.
        mBRegister = (Button) findViewById(R.id.ButtonRegister);
        mShowPassword = findViewById(R.id.show_password);
        // The helper tolerates a layout without the show-password control.
        Utils.setOnClickListenerWithNullCheck(mShowPassword, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleShowPasswordButton();
            }
        });
        mGrpRegistrationViews = findViewById(R.id.grpRegistrationViews);
        mGrpRegistrationSuccessful = findViewById(R.id.grpRegistrationSuccessful);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScarpedApp.getInstance().registerRequestCallbackListener(this);
        // Refreshes the button state on return, since an account action may still be running from
        // before the pause.
        updateUI();
    }

    @Override
    public void onRegistrationResult(RegistrationResult result) {
        // Failure and both already-in-use results only re-enable the button and leave the form for
        // correction; every other result is treated as success.
        updateUI();
        if (result == RegistrationResult.REGISTRATION_FAILURE) {
            mBRegister.setEnabled(true);
        } else if (result == RegistrationResult.EMAIL_ALREADY_IN_USE) {
            mBRegister.setEnabled(true);
        } else if (result == RegistrationResult.USERNAME_ALREADY_IN_USE) {
            mBRegister.setEnabled(true);
        } else {
            if ((mGrpRegistrationSuccessful != null) && (mGrpRegistrationViews != null)) {
                mGrpRegistrationViews.setVisibility(View.GONE);
                mGrpRegistrationSuccessful.setVisibility(View.VISIBLE);
            } else {
                // Fallback when the success panel is missing: the username is formatted into the
                // translated success template.
                CommonUtils.presentMessage(
                        String.format(CommonUtils.translateString("RegistrationSuccessful"), mUsername.getText().toString()));
            }
        }
    }

    /**
     * This and the remaining listener callbacks are not used by this screen and do nothing.
     */
    @Override
    public void onLoggedInResult(LoggedInState result) {

    }

    @Override
    public void onLoginResult(LoginResult result) {

    }

    @Override
    public void onRetrieveSharesResponse(GetSharesResponse result) {

    }

    @Override
    public void onSendPositionResponse(ActionResponse result) {

    }

    @Override
    public void onTrackRemovalResponse(ActionResult result) {

    }

    @Override
    public void onShareTrackResponse(ShareActionResponse result) {

    }

    @Override
    public void onUpdateShareResponse(UpdateShareActionResponse result) {

    }

    @Override
    public void onResetResult(ResetResult result) {

    }

    @Override
    public void onUpdatePositionsResponse(long nID) {

    }

    @Override
    public void onLogoutResult(ActionResult result) {

    }

    @Override
    public void onUIDActionResponse(UIDActionResponse response) {

    }

    @Override
    public void onGroupActionResponse(GroupActionResponse response) {

    }

    @Override
    public void onGroupsActionResponse(GroupsActionResponse response) {

    }

    /**
     * Takes the clicked View as a click handler but does not use it; the checks run in order and
     * the first failing one returns.
     */
    public void registerAction(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard first, so it is closed whichever check ends the method.
        imm.hideSoftInputFromWindow(mBRegister.getApplicationWindowToken(), 0);
        // A null field is skipped, but any bound field left empty stops registration with one
        // shared message.
        for (EditText anEditText : Arrays.asList(mUsername, mEMailAddress, mFirstName, mLastName, mPassword, mRepeatPassword)) {
            if ((anEditText != null) && (anEditText.getText().toString().isEmpty())) {
                CommonUtils.presentMessage(CommonUtils.translateString("registration_missing_parameter_message"));
                return;
            }
        }

        // check that email is in correct format
        if (!mEMailAddress.getText().toString().matches(Patterns.EMAIL_ADDRESS.pattern())) {
            CommonUtils.presentMessage(CommonUtils.translateString("PleaseEnterValidMailAddress"));
            return;
        }

        // Exact, case-sensitive comparison of the two password entries.
        if (!mPassword.getText().toString().equals(mRepeatPassword.getText().toString())) {
            CommonUtils.presentMessage(CommonUtils.translateString("repeatPasswordDoesNotMatch"));
            return;
        }

        final String username = mUsername.getText().toString(); // password needs at least 6 characters and must not contain the username
        final String password = mPassword.getText().toString();

        // The username check ignores case: username "Anna" with password "xxANNA12" is rejected.
        if ((password.length() < 6) ||
                (password.toLowerCase().contains(username.toLowerCase()))) {
            CommonUtils.presentMessage(CommonUtils.translateString("registration_password_not_secure"));
            return;
        }

        int nGenderSelected = spinnerGender.getSelectedItemPosition();
        // Positions 0 (label) and 1 (no answer) both give SexUndefined.
        Sex sex = (nGenderSelected == 2) ? Sex.Male : ((nGenderSelected == 3) ? Sex.Female : Sex.SexUndefined);
        // empty fields count as 0
        int nAge = Integer.parseInt("0" + etAge.getText().toString());
        int nHeight = Integer.parseInt("0" + etHeight.getText().toString());
        int nWeight = Integer.parseInt("0" + etWeight.getText().toString());
        // These checks use the same upper bounds as the field filters but also accept 0, which an
        // empty field yields.
        if ((nAge < 0) || (nAge > 120)) {
            CommonUtils.presentMessage("Age must be at most 120 years.");
            return;
        }
        if ((nHeight < 0) || (nHeight > 250)) {
            CommonUtils.presentMessage("Height must be at most 250cm");
            return;
        }
        if ((nWeight < 0) || (nWeight > 250)) {
            CommonUtils.presentMessage("Weight must be at most 250kg");
            return;
        }
        // The text is read again from the fields; at this point it equals the validated values.
        XLContentUtils.register(mUsername.getText().toString(), mFirstName.getText().toString(),
                mLastName.getText().toString(), mEMailAddress.getText().toString(),
                mPassword.getText().toString(), sex, nHeight, nWeight, nAge);
        // Called right after starting registration so the button is disabled while XLContentUtils
        // reports the action in progress.
        updateUI();
    }

    public void toggleShowPasswordButton() {
        showPassword = !showPassword;
        // Cursor positions are saved because changing the input type can reset the selection; they
        // are restored below.
        final int nPasswordPosition = mPassword.getSelectionEnd();
        final int nRepeatPasswordPosition = mRepeatPassword.getSelectionEnd();
        if (showPassword) {
            mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        mPassword.setSelection(nPasswordPosition);
        mRepeatPassword.setSelection(nRepeatPasswordPosition);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // Guarded because the button may not be bound yet when updateUI runs.
        if (mBRegister != null)
            mBRegister.setEnabled(!XLContentUtils.accountActionInProgress());
    }


}
