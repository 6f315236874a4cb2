/*
 * Robolectric tests that drive the login, forgotten password, account and QR code screens against
 * the server from WithServer, using Screens helpers to open activities, type, tap and wait for
 * network answers. Most tests register a visitor first; the account, QR code and
 * unreachable-server tests write a login session with SessionManager directly instead. They then
 * check toasts, field errors, started activities and stored session values. Some tests stop the
 * server midway to reach the failure paths.
 */
package com.ellaza.iot;

import static com.ellaza.iot.Screens.error;
import static com.ellaza.iot.Screens.loadedWidth;
import static com.ellaza.iot.Screens.open;
import static com.ellaza.iot.Screens.started;
import static com.ellaza.iot.Screens.tap;
import static com.ellaza.iot.Screens.text;
import static com.ellaza.iot.Screens.toast;
import static com.ellaza.iot.Screens.type;
import static com.ellaza.iot.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.volley.toolbox.NetworkImageView;
import com.ellaza.iot.activity.homepage.HomePgae;
import com.ellaza.iot.activity.homepage.LoginPage;
import com.ellaza.iot.activity.visiteraccount.MyQRCode;
import com.ellaza.iot.activity.visiteraccount.VisitorAccount;
import com.ellaza.iot.activity.visiteraccount.VisitorRegistration;
import com.ellaza.iot.tool.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends WithServer {

    @Test
    public void loginWithThePrintedPasswordOpensTheAccount() throws Exception {
        // registerVisitor hands back the password used below; the same address is later looked up
        // on the server to compare the stored user id.
        String password = registerVisitor("ada@example.com");
        LoginPage login = open(LoginPage.class);
        // The spaces around the address are typed as part of it, and login is still expected to
        // succeed.
        type(login, R.id.emailId, " ada@example.com ");
        type(login, R.id.passLId, password);
        tap(login, R.id.sign_in);
        // A successful login finishes the activity, which is the signal to check what it started
        // and what it saved.
        waitFor(() -> login.isFinishing());
        assertEquals(VisitorAccount.class.getName(), started(login));
        Map<String, String> session = new SessionManager(login).getUserDetails();
        assertEquals(server.registration("ada@example.com").get("id"), session.get(SessionManager.USER_ID));
        assertEquals("1", session.get(SessionManager.LOGIN_STATUS));
    }

    @Test
    public void loginRefusalsAndFieldChecks() throws Exception {
        registerVisitor("ada@example.com");
        LoginPage login = open(LoginPage.class);
        // Empty fields and then an address without @ give the same email error; the password error
        // appears only once the email is accepted.
        tap(login, R.id.sign_in);
        assertEquals("Enter Valid Register Email", error(login, R.id.emailId));
        type(login, R.id.emailId, "ada.example.com");
        tap(login, R.id.sign_in);
        assertEquals("Enter Valid Register Email", error(login, R.id.emailId));
        type(login, R.id.emailId, "ada@example.com");
        tap(login, R.id.sign_in);
        assertEquals("Enter Password", error(login, R.id.passLId));

        // A wrong password reaches the server, comes back as No Record Found, and the page stays
        // open.
        type(login, R.id.passLId, "wrong");
        tap(login, R.id.sign_in);
        waitFor(() -> "No Record Found".equals(toast()));
        assertFalse(login.isFinishing());

        // With the server stopped, the same attempt gives the server error toast; the toast shadow
        // is reset first so the earlier No Record Found toast cannot satisfy the wait, and the
        // session keeps status "0".
        server.stop();
        ShadowToast.reset();
        tap(login, R.id.sign_in);
        waitFor(() -> "Server Error. Please try again".equals(toast()));
        assertEquals("0", new SessionManager(login).getUserDetails().get(SessionManager.LOGIN_STATUS));

        // The sign-up link opens the registration screen.
        tap(login, R.id.signup_id);
        assertEquals(VisitorRegistration.class.getName(), started(login));
    }

    @Test
    public void forgottenPasswordIsSentOnlyToARegisteredEmail() throws Exception {
        registerVisitor("ada@example.com");
        LoginPage login = open(LoginPage.class);
        tap(login, R.id.forgotPassId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = (EditText) dialog.findViewById(R.id.emailFId);

        // Three submissions go through one dialog: a malformed address is rejected at once without
        // waiting, an unknown one by the server, and a registered one gets the sent message while
        // the dialog stays open until close is tapped.
        email.setText("ada");
        dialog.findViewById(R.id.submitFId).performClick();
        assertEquals("Enter valid Email", toast());

        email.setText("nobody@example.com");
        dialog.findViewById(R.id.submitFId).performClick();
        waitFor(() -> "This email is not registered".equals(toast()));

        email.setText("ada@example.com");
        dialog.findViewById(R.id.submitFId).performClick();
        waitFor(() -> "Your password has been sent to ada@example.com".equals(toast()));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.closeId).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void accountShowsTheProfileAndLogsOutOnASecondTap() throws Exception {
        registerVisitor("ada@example.com");
        Map<String, String> ada = server.registration("ada@example.com");
        // The session is written directly with the registered id and status "1", skipping the
        // login screen.
        new SessionManager(org.robolectric.RuntimeEnvironment.getApplication()).createUserLoginSession(ada.get("id"), "1");

        VisitorAccount account = open(VisitorAccount.class);
        waitFor(() -> text(account, R.id.nameVPId).equals("Ada Lovelace"));
        // Each pair holds the expected text and a view id, with the id stored as a string so one
        // array holds both; the loop parses it back.
        String[][] fields = {{"Reg. No. " + ada.get("reg_no"), "" + R.id.regNoVPId}, {"ada@example.com", "" + R.id.emailVPId},
                {"9876543210", "" + R.id.mobileVPId}, {"Engineer", "" + R.id.desigVPId}, {"Analytical Ltd", "" + R.id.companyVPId},
                {"India", "" + R.id.countryVPId}, {"Haryana", "" + R.id.stateVPId}, {"Gurugram", "" + R.id.cityVPId},
                {"122001", "" + R.id.pinVPId}, {"0124000000", "" + R.id.phonVPId}, {"analytical.example", "" + R.id.websiteVPId},
                {"1 Engine Road", "" + R.id.postAddVPId}, {"None", "" + R.id.remarksVPId}};
        for (String[] field : fields) {
            assertEquals(field[0], text(account, Integer.parseInt(field[1])));
        }
        NetworkImageView qr = (NetworkImageView) account.findViewById(R.id.qrCodeVPId);
        // Waits until the QR image view has loaded something of nonzero width.
        waitFor(() -> loadedWidth(qr) > 0);

        tap(account, R.id.viewFullQRCodeId);
        assertEquals(MyQRCode.class.getName(), started(account));

        // The first logout tap only warns and keeps status "1"; the second clears the session,
        // leaving an empty user id, and starts the home page in a new cleared task.
        tap(account, R.id.logoutVPId);
        assertEquals("Press once again to to logout!", toast());
        assertEquals("1", new SessionManager(account).getUserDetails().get(SessionManager.LOGIN_STATUS));
        tap(account, R.id.logoutVPId);
        Intent home = shadowOf(account).getNextStartedActivity();
        assertEquals(HomePgae.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertEquals("0", new SessionManager(account).getUserDetails().get(SessionManager.LOGIN_STATUS));
        assertEquals("", new SessionManager(account).getUserDetails().get(SessionManager.USER_ID));
    }

    @Test
    public void myQrCodeShowsTheRegistrationNumberAndItsCode() throws Exception {
        registerVisitor("ada@example.com");
        Map<String, String> ada = server.registration("ada@example.com");
        SessionManager session = new SessionManager(org.robolectric.RuntimeEnvironment.getApplication());
        session.createUserLoginSession(ada.get("id"), "1");

        MyQRCode qrCode = open(MyQRCode.class);
        waitFor(() -> text(qrCode, R.id.regQrId).equals("Reg . No . " + ada.get("reg_no")));
        NetworkImageView qr = (NetworkImageView) qrCode.findViewById(R.id.qrImageId);
        waitFor(() -> loadedWidth(qr) > 0);

        // An id the server does not know gives No Record Found and leaves the registration number
        // empty.
        session.createUserLoginSession("999", "1");
        MyQRCode unknown = open(MyQRCode.class);
        waitFor(() -> "No Record Found".equals(toast()));
        assertEquals("", text(unknown, R.id.regQrId));
    }

    @Test
    public void anUnreachableServerEndsTheLoadingOfAccountAndQrCode() {
        // Any stored id will do here; with the server stopped, both screens must hide their
        // loading overlays on the error path.
        new SessionManager(org.robolectric.RuntimeEnvironment.getApplication()).createUserLoginSession("1", "1");
        server.stop();
        VisitorAccount account = open(VisitorAccount.class);
        waitFor(() -> account.findViewById(R.id.layoutLoadingVsiibiltyId).getVisibility() == View.GONE);
        assertEquals("No internet connection", toast());

        MyQRCode qrCode = open(MyQRCode.class);
        waitFor(() -> qrCode.findViewById(R.id.layoutLoadingVisibilityId).getVisibility() == View.GONE);
    }

}
