/*
 * Drives the brochure screen through its form checks, the storage permission gate, a download from
 * the test server and the viewer intent, then checks that a failed fetch is reported as a failure.
 * Each submit is a tap on the submit button, and its outcome is read back as a field error or a
 * toast. The server records each brochure request, so an empty record shows that nothing was sent.
 * The second test swaps in a different server before it opens the screen.
 */
package com.ellaza.iot;

import static com.ellaza.iot.Screens.error;
import static com.ellaza.iot.Screens.open;
import static com.ellaza.iot.Screens.tap;
import static com.ellaza.iot.Screens.toast;
import static com.ellaza.iot.Screens.type;
import static com.ellaza.iot.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import com.ellaza.iot.activity.homepage.DownloadBrochure;
import com.ellaza.iot.stub.ShowServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BrochureTest extends WithServer {

    /**
     * Toast that both buttons give while the write permission is missing; it is compared character
     * for character.
     */
    private static final String PERMISSION = "Please allow permission  from app manager";

    @Test
    public void formIsCheckedThenTheBrochureIsDownloadedAndViewed() throws Exception {
        DownloadBrochure brochure = open(DownloadBrochure.class);
        tap(brochure, R.id.submitDBId);
        assertEquals("Enter name", error(brochure, R.id.fullnameDBId));
        type(brochure, R.id.fullnameDBId, "Ada Lovelace");
        type(brochure, R.id.emailDBId, "ada.example.com");
        tap(brochure, R.id.submitDBId);
        assertEquals("Enter valid email", error(brochure, R.id.emailDBId));
        type(brochure, R.id.emailDBId, "ada@example.com");
        // The empty, three-digit and eleven-digit numbers are each refused, while the four-digit
        // number below passes.
        for (String mobile : new String[]{"", "123", "12345678901"}) {
            type(brochure, R.id.mobileDBId, mobile);
            tap(brochure, R.id.submitDBId);
            assertEquals("Enter valid  mobile no.", error(brochure, R.id.mobileDBId));
        }
        type(brochure, R.id.mobileDBId, "1234");

        // Without the storage permission nothing is asked of the server, and the permission is requested.
        tap(brochure, R.id.submitDBId);
        assertEquals(PERMISSION, toast());
        // Only the first permission in the last request is checked.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(brochure).getLastRequestedPermission().requestedPermissions[0]);
        tap(brochure, R.id.viewPdfId);
        assertEquals(PERMISSION, toast());
        assertTrue(server.getBrochureRequests().isEmpty());

        // The grant goes through the application's shadow, so the activity that is already open
        // sees it on its next check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(brochure, R.id.viewPdfId);
        // With the permission granted but no file saved yet, viewing asks for a download first.
        assertEquals("Please download brochure", toast());

        tap(brochure, R.id.submitDBId);
        // The download runs asynchronously, so the success toast is given to waitFor as the
        // condition that marks its end.
        waitFor(() -> "Download PDf successfully".equals(toast()));
        // The first recorded request is this download, and its form fields carry the three typed
        // values under these keys.
        Map<String, String> request = server.getBrochureRequests().get(0);
        assertEquals("Ada Lovelace", request.get("txtfullname"));
        assertEquals("ada@example.com", request.get("txtfullemail"));
        assertEquals("1234", request.get("txtmobileno"));
        // The saved file sits under IoT/Brochure.pdf in external storage and must match the stub
        // file byte for byte.
        File saved = new File(Environment.getExternalStorageDirectory(), "IoT/Brochure.pdf");
        assertArrayEquals(Files.readAllBytes(new File("stubs/brochure.pdf").toPath()), Files.readAllBytes(saved.toPath()));

        tap(brochure, R.id.viewPdfId);
        // The viewer receives a content URI from the app's provider rather than a file path,
        // together with a read grant for the receiving app.
        Intent view = shadowOf(brochure).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.ellaza.iot.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/Brochure.pdf"));
        // Masking keeps only the read-grant bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void aBrochureThatCannotBeFetchedIsNotReportedAsSaved() throws Exception {
        // The inherited server is stopped and replaced by one given a freshly created, empty
        // temporary directory, and pointApp makes the app use the replacement.
        server.stop();
        server = new ShowServer(0, Files.createTempDirectory("stubs").toFile());
        server.start();
        server.pointApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadBrochure brochure = open(DownloadBrochure.class);
        type(brochure, R.id.fullnameDBId, "Ada Lovelace");
        type(brochure, R.id.emailDBId, "ada@example.com");
        type(brochure, R.id.mobileDBId, "1234");
        tap(brochure, R.id.submitDBId);
        // The failure toast is the test's only check, so a success toast here would leave waitFor
        // without its condition.
        waitFor(() -> "Download failed. Please try again".equals(toast()));
    }
}
