/*
 * Stand-in for the show's server, which can't be had here. It listens on this machine only and
 * answers what the app sends to AppConfig.URL (form POSTs told apart by caseno), the speaker and
 * advisory feeds, their photos, the QR code images and the brochure. It keeps what it is told in
 * memory and answers from that. Where the real server e-mails a password, this one prints it.
 *
 * Run alone: java -cp <classes and gson, zxing> com.ellaza.iot.stub.ShowServer [port]
 */
package com.ellaza.iot.stub;

import com.ellaza.iot.app.AppConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ShowServer {

    private static final String QR_PATH = "phpqrcode/temp/";
    private static final String PASSWORD_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";

    private final HttpServer server;
    private final File stubs;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    /** Each registration as it was posted, with the id, reg_no and password it was given. */
    private final List<Map<String, String>> registrations = new ArrayList<>();
    private final List<Map<String, String>> brochureRequests = new ArrayList<>();

    /**
     * Port 0 takes a free one. stubs is the folder that holds feeds/ and brochure.pdf.
     */
    public ShowServer(int port, File stubs) throws IOException {
        this.stubs = stubs;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        ShowServer showServer = new ShowServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File("stubs"));
        showServer.start();
        System.out.println("Show server stand-in at " + showServer.getUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/";
    }

    /**
     * Points the app's four addresses at this server.
     */
    public void pointApp() {
        AppConfig.URL = getUrl();
        AppConfig.URL_IMAGE = getUrl() + QR_PATH;
        AppConfig.URL_SPEAKER = getUrl() + "speakeriot.json";
        AppConfig.URL_ADVISORY = getUrl() + "advisory.json";
    }

    /** The registration made with this email, or null. */
    public synchronized Map<String, String> registration(String email) {
        for (Map<String, String> registration : registrations) {
            if (registration.get("txtemail").equalsIgnoreCase(email)) {
                return registration;
            }
        }
        return null;
    }

    public synchronized List<Map<String, String>> getBrochureRequests() {
        return new ArrayList<>(brochureRequests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/app/".length());
            if (exchange.getRequestMethod().equals("POST") && path.isEmpty()) {
                Object answer = answer(readForm(exchange));
                if (answer == null) {
                    send(exchange, 400, "text/plain", "unknown caseno".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.endsWith(".json") && new File(stubs, "feeds/" + path).isFile()) {
                // No charset in the type: the app decodes the feeds itself.
                String feed = new String(Files.readAllBytes(new File(stubs, "feeds/" + path).toPath()), StandardCharsets.UTF_8);
                send(exchange, 200, "application/json", feed.replace("BASE/", getUrl()).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("photos/")) {
                send(exchange, 200, "image/png", png(photo(path)));
            } else if (path.startsWith(QR_PATH) && qrFor(path.substring(QR_PATH.length())) != null) {
                send(exchange, 200, "image/png", png(qrFor(path.substring(QR_PATH.length()))));
            } else if (path.equals("brochure.pdf")) {
                send(exchange, 200, "application/pdf", Files.readAllBytes(new File(stubs, "brochure.pdf").toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | WriterException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The JSON answer to one form, or null for a caseno it doesn't know.
     */
    private synchronized Object answer(Map<String, String> form) {
        String caseno = String.valueOf(form.get("caseno"));
        switch (caseno) {
            case "6":
            case "7":
                return one("id", register(form));
            case "1":
                Map<String, String> user = registration(String.valueOf(form.get("email")));
                boolean match = user != null && user.get("password").equals(form.get("txtpwd"));
                return one("id", match ? user.get("id") : null);
            case "4":
                return forgotPassword(String.valueOf(form.get("txtemail")));
            case "2":
                return one("data", profile(byId(form.get("user_id"))));
            case "3":
                Map<String, String> qrUser = byId(form.get("user_id"));
                if (qrUser == null) {
                    return one("data", null);
                }
                Map<String, String> qr = new LinkedHashMap<>();
                qr.put("reg_no", qrUser.get("reg_no"));
                qr.put("qr_code", qrUser.get("reg_no") + ".png");
                return one("data", qr);
            case "5":
                brochureRequests.add(form);
                return one("data", getUrl() + "brochure.pdf");
            default:
                return null;
        }
    }

    /** Stores a new registration and gives its id; null when the email is taken. */
    private String register(Map<String, String> form) {
        if (form.get("txtemail") == null || registration(form.get("txtemail")) != null) {
            return null;
        }
        Map<String, String> registration = new LinkedHashMap<>(form);
        String id = String.valueOf(registrations.size() + 1);
        registration.put("id", id);
        registration.put("reg_no", "IOT" + (1000 + registrations.size() + 1));
        registration.put("password", password());
        registrations.add(registration);
        System.out.println("Registration " + registration.get("reg_no") + " for " + form.get("txtemail")
                + ": password " + registration.get("password"));
        return id;
    }

    private Map<String, Object> forgotPassword(String email) {
        Map<String, String> user = registration(email);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (user == null) {
            answer.put("code", 0);
            answer.put("msg", "This email is not registered");
        } else {
            System.out.println("Password for " + email + ": " + user.get("password"));
            answer.put("code", 1);
            answer.put("msg", "Your password has been sent to " + email);
        }
        return answer;
    }

    private Map<String, String> profile(Map<String, String> user) {
        if (user == null) {
            return null;
        }
        Map<String, String> profile = new LinkedHashMap<>();
        profile.put("reg_no", user.get("reg_no"));
        profile.put("f_name", user.get("txtfname"));
        profile.put("l_name", user.get("txtlname"));
        profile.put("designation", user.get("txtdesignation"));
        // Visitors and exhibitors name some fields differently.
        profile.put("company", either(user, "txtcompany", "txtorg"));
        profile.put("country", user.get("ddlcountry"));
        profile.put("state", user.get("txtstate"));
        profile.put("city", user.get("txtcity"));
        profile.put("zip_code", either(user, "txtpincode", "txtzip"));
        profile.put("phone", user.get("txtphone"));
        profile.put("email", user.get("txtemail"));
        profile.put("mobile", user.get("txtmobile"));
        profile.put("website", user.get("txtwebsite"));
        profile.put("postal_address", either(user, "txtpostaladdress", "txtpa"));
        profile.put("remarks", either(user, "txtremarks", "txtpd"));
        profile.put("qr_image", user.get("reg_no") + ".png");
        return profile;
    }

    private Map<String, String> byId(String id) {
        for (Map<String, String> registration : registrations) {
            if (registration.get("id").equals(id)) {
                return registration;
            }
        }
        return null;
    }

    private synchronized BitMatrix qrFor(String file) throws WriterException {
        for (Map<String, String> registration : registrations) {
            if ((registration.get("reg_no") + ".png").equals(file)) {
                return new QRCodeWriter().encode(registration.get("reg_no"), BarcodeFormat.QR_CODE, 200, 200);
            }
        }
        return null;
    }

    /** A plain checked square, its check size taken from the photo's name. */
    private static BitMatrix photo(String name) {
        BitMatrix matrix = new BitMatrix(64);
        int step = 2 + Math.abs(name.hashCode() % 6);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                if ((x / step + y / step) % 2 == 0) {
                    matrix.set(x, y);
                }
            }
        }
        return matrix;
    }

    private static byte[] png(BitMatrix matrix) throws IOException {
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private String password() {
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append(PASSWORD_CHARS.charAt(random.nextInt(PASSWORD_CHARS.length())));
        }
        return password.toString();
    }

    private static String either(Map<String, String> user, String key, String otherKey) {
        return user.containsKey(key) ? user.get(key) : user.get(otherKey);
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> answer = new HashMap<>();
        answer.put(key, value);
        return answer;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
