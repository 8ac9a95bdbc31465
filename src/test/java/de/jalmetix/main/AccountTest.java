/*
 * Tests the community account screens under Robolectric: login, the login dialog, registration,
 * logout and profile editing, each reached by a quick link from the destination list through
 * AppRunner. SentRequests is written into XLContentUtils' static request fields by reflection, so
 * every login or registration the app sends is recorded as one string and then passed on to the
 * superclass, which refuses it. Each test creates SentRequests only after the app is started.
 * Clicks post their work to the main thread, so each test idles the main looper before checking
 * the recorded requests, the shown message and the state of the buttons.
 */
package de.jalmetix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.Sex;
import de.jalmetix.scarpedAPI.XLContentRequestCallback;
import de.jalmetix.scarpedAPI.XLContentServerRequests;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.XLContentUtils;

/** The community account screens; the account server (engine stand-in) knows no user and refuses. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /** The account requests as the app hands them to the engine, which answers them as before. */
    static final class SentRequests extends XLContentServerRequests {
        /**
         * One entry per request, in call order, with the request's words joined by single spaces.
         */
        final List<String> sent = new ArrayList<>();

        SentRequests() throws Exception {
            // The app never reaches the base object through its constructor arguments; it reaches
            // this instance through the static fields set below.
            super(null, null);
            // Replacing the static request object makes every later account request from the app
            // land in the overrides below; setAccessible lets reflection write the field whatever
            // its declared access.
            Field requests = XLContentUtils.class.getDeclaredField("XLCsr");
            requests.setAccessible(true);
            requests.set(null, this);
            // The update callbacks hold their own request object, so they are rebuilt around this
            // instance, but only when they already exist: a null field stays null.
            Field callbacks = XLContentUtils.class.getDeclaredField("sServerRequestUpdates");
            callbacks.setAccessible(true);
            if (callbacks.get(null) != null)
                callbacks.set(null, new XLContentUtils.ServerRequestUpdates(this));
        }

        @Override
        public void loginAsync(XLContentRequestCallback callback, String username, String password) {
            // Recorded before the call is passed on, so the entry is present even though the
            // answer is a refusal.
            sent.add("login " + username + " " + password);
            super.loginAsync(callback, username, password);
        }

        @Override
        public void registerUserAsync(XLContentRequestCallback callback, String username, String firstname, String lastname,
                                      String email, String password, Sex sex, int age, int height, int weight) {
            // The sex is written through its toString, so spinner position 3 in the registration
            // test shows up as Female in the recorded string.
            sent.add(String.join(" ", "register", username, firstname, lastname, email, password, sex.toString(),
                    "age " + age, "height " + height, "weight " + weight));
            super.registerUserAsync(callback, username, firstname, lastname, email, password, sex, age, height, weight);
        }
    }


    /**
     * Runs every task posted to the main looper so far, which includes the answers to requests and
     * newly shown dialogs.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the message view of the most recently shown dialog, where the screens put their error
     * and refusal texts.
     */
    private static String latestMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString();
    }

    /**
     * Clicking with both fields empty must send nothing. With a user name and password filled in,
     * exactly one login is sent, the button stays disabled until the refusal arrives, and after
     * the refusal the form is usable again.
     */
    @Test
    public void aLoginSendsUserAndPasswordAndTheRefusalShowsTheAppsErrorWhileEmptyFieldsSendNothing() throws Exception {
        RMLoginActivity page = AppRunner.open(QuickLinkFactory.IntentActionCommunity, RMLoginActivity.class);
        SentRequests server = new SentRequests();

        page.findViewById(R.id.ButtonLogIn).performClick();
        idle();
        assertEquals(List.of(), server.sent);

        ((EditText) page.findViewById(R.id.username)).setText("anna");
        ((EditText) page.findViewById(R.id.password)).setText("secret1");
        page.findViewById(R.id.ButtonLogIn).performClick();
        // Checked before idling: between the click and the answer the button must be disabled, so
        // a second click cannot send a second login.
        assertFalse(page.findViewById(R.id.ButtonLogIn).isEnabled());
        idle();
        assertEquals(List.of("login anna secret1"), server.sent);
        assertEquals("LogInFailed", latestMessage());
        assertTrue(page.findViewById(R.id.ButtonLogIn).isEnabled());
        // After a refusal the progress bar is gone and no logout button is offered, because no
        // user is logged in.
        assertEquals(View.GONE, page.findViewById(R.id.progressBarLogin).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ButtonLogOut).getVisibility());
    }

    /**
     * The login link from the destination list shows a dialog rather than opening a new screen. A
     * refusal there is written into the dialog itself, which stays open until its close button is
     * used.
     */
    @Test
    public void theLoginLinkShowsTheLoginDialogWithTheRefusalAndTheFormClosesWithItsDialog() throws Exception {
        Activity from = AppRunner.destinationList();
        SentRequests server = new SentRequests();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionXLContentLogin);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.username)).setText("anna");
        ((EditText) dialog.findViewById(R.id.password)).setText("secret1");
        dialog.findViewById(R.id.ButtonLogIn).performClick();
        idle();
        assertEquals(List.of("login anna secret1"), server.sent);
        // The dialog reports the refusal in its own result text instead of opening a separate
        // message dialog.
        assertEquals("LogInFailed", ((TextView) dialog.findViewById(R.id.TextLoginResult)).getText().toString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ButtonClose).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // with no screen in front the link opens the login form, which ends with its dialog
        XLContentLogin form = Robolectric.buildActivity(XLContentLogin.class).setup().get();
        idle();
        // The form's own dialog is the latest one shown; closing it must also finish the activity
        // that hosts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ButtonClose).performClick();
        idle();
        assertTrue(form.isFinishing());
    }

    /**
     * The form is checked in this order: missing fields first, then repeated passwords that do not
     * match. Only a complete and matching form sends the request, and after a refusal the register
     * button is enabled again.
     */
    @Test
    public void registrationSendsTheEnteredFieldsAndReportsTheRefusal() throws Exception {
        XLContentRegistration form = AppRunner.open(QuickLinkFactory.IntentActionXLContentRegistration, XLContentRegistration.class);
        SentRequests server = new SentRequests();
        ((EditText) form.findViewById(R.id.username)).setText("anna");
        form.findViewById(R.id.ButtonRegister).performClick();
        idle();
        // With only a user name entered, the missing-fields message is shown and nothing is sent.
        assertEquals("registration_missing_parameter_message", latestMessage());

        ((EditText) form.findViewById(R.id.eMail)).setText("anna@example.org");
        ((EditText) form.findViewById(R.id.password)).setText("secret1");
        ((EditText) form.findViewById(R.id.repeat_password)).setText("secret2");
        ((EditText) form.findViewById(R.id.firstName)).setText("Anna");
        ((EditText) form.findViewById(R.id.lastName)).setText("Berg");
        form.findViewById(R.id.ButtonRegister).performClick();
        idle();
        // Every field is now filled in but the repeated password differs, so this message replaces
        // the missing-fields message.
        assertEquals("repeatPasswordDoesNotMatch", latestMessage());

        ((EditText) form.findViewById(R.id.repeat_password)).setText("secret1");
        ((android.widget.Spinner) form.findViewById(R.id.spinnerGender)).setSelection(3);
        ((EditText) form.findViewById(R.id.etAge)).setText("35");
        ((EditText) form.findViewById(R.id.etHeight)).setText("170");
        ((EditText) form.findViewById(R.id.etWeight)).setText("60");
        form.findViewById(R.id.ButtonRegister).performClick();
        idle();
        // A single request carrying each field in the overridden method's parameter order; the
        // age, height and weight fields are parsed to numbers.
        assertEquals(List.of("register anna Anna Berg anna@example.org secret1 Female age 35 height 170 weight 60"), server.sent);
        assertEquals("RegistrationFailed", latestMessage());
        assertTrue(form.findViewById(R.id.ButtonRegister).isEnabled());
    }

    /**
     * Both screens refuse to run without a logged-in user and finish as soon as they are created.
     */
    @Test
    public void logoutAndTheProfileNeedALoggedInUser() throws Exception {
        XLContentLogin logout = AppRunner.open(QuickLinkFactory.IntentActionLogout, XLContentLogin.class);
        // The logout screen is already finishing before the looper runs; the toast appears only
        // after the idle.
        assertTrue(logout.isFinishing());
        idle();
        assertEquals("NotLoggedIn", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // Profile editing needs a user as well, so it finishes straight away.
        assertTrue(AppRunner.open(QuickLinkFactory.IntentActionMyProfileEditData, RMMyProfileEditData.class).isFinishing());
    }
}
