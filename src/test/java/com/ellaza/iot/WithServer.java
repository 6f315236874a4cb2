package com.ellaza.iot;

import com.ellaza.iot.app.ImageAdapter;
import com.ellaza.iot.stub.ShowServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Tests of the jobs that talk to the show's server: each runs against its own stand-in on this
 * machine, with the app pointed at it.
 */
abstract class WithServer {

    ShowServer server;

    @Before
    public void startServer() throws IOException {
        server = new ShowServer(0, new File("stubs"));
        server.start();
        server.pointApp();
        // Each test has an application of its own; the process-wide image loader belongs to the first.
        ReflectionHelpers.setStaticField(ImageAdapter.class, "mInstance", null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Registers a visitor as another phone would, and gives the password the server printed. */
    String registerVisitor(String email) throws IOException {
        String[] fields = {"caseno", "6", "residentType", "1", "txtfname", "Ada", "txtlname", "Lovelace",
                "txtdesignation", "Engineer", "txtcompany", "Analytical Ltd", "ddlcountry", "India", "txtstate", "Haryana",
                "txtcity", "Gurugram", "txtpincode", "122001", "txtphone", "0124000000", "txtemail", email,
                "txtmobile", "9876543210", "txtwebsite", "analytical.example", "txtpostaladdress", "1 Engine Road",
                "txtremarks", "None"};
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl()).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        connection.getInputStream().close();
        return server.registration(email).get("password");
    }
}
