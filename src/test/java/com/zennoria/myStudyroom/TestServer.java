package com.zennoria.myStudyroom;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zennoria.myStudyroom.util.MD5Util;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The tests' access to the stand-in REST server (stubs/server): one in-process server per JVM on a free port, and
 * its state. Robolectric loads test classes once per sandbox, so the server is taken from the system class loader
 * (one class, one instance for the whole JVM) and reached by reflection.
 */
public final class TestServer {
    private static Object server;

    private TestServer() {
    }

    /** Starts the server once per JVM and points the app at it (studyroom.baseUrl); returns the base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                Class<?> c;
                try {
                    c = ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer");
                } catch (ClassNotFoundException e) {
                    c = Class.forName("stubserver.StubServer");
                }
                server = c.getMethod("inProcess").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        String url = "http://127.0.0.1:" + call("getPort") + "/";
        System.setProperty("studyroom.baseUrl", url);
        return url;
    }

    /** The last verification code the server "sent" to the phone. */
    public static String code(String phone) {
        start();
        return (String) call("lastCode", phone);
    }

    /** Gives the user a balance in coins (1 yuan = 10 coins) by writing the server's state: tests only. */
    public static void setBalance(String phone, long coins) {
        Object state = call("state");
        synchronized (state) {
            try {
                Object user = ((Map<?, ?>) state.getClass().getField("users").get(state)).get(phone);
                user.getClass().getField("balance").setLong(user, coins);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Moves the server's clock on (e.g. past an invitation's lifetime or a study session's minutes). */
    public static void advanceClock(long seconds) {
        Object state = call("state");
        synchronized (state) {
            try {
                java.lang.reflect.Field f = state.getClass().getField("clockOffset");
                f.setLong(state, f.getLong(state) + seconds);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Makes the server answer every call of the path (e.g. "rest/myManage/studydata") with a server error, or answer it again. */
    @SuppressWarnings("unchecked")
    public static void failing(String path, boolean on) {
        Object state = call("state");
        synchronized (state) {
            try {
                java.util.Set<String> paths = (java.util.Set<String>) state.getClass().getField("failing").get(state);
                if (on) paths.add(path);
                else paths.remove(path);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A logged-in account: what the login call returned. */
    public static final class Account {
        public String phone, token, sign, imusername, whiteList;
        public long stId;
    }

    /** Registers the phone (code read from the server) unless it exists, then logs in with the password. */
    public static Account login(String phone, String password) {
        start();
        String md5 = MD5Util.encryption(password);
        if (post("rest/applogin/checkPhone/", null, "phone", phone).getAsJsonObject("data").get("yesnoExistence").getAsInt() == 0) {
            post("rest/applogin/getverificationcode", null, "phone", phone);
            post("rest/applogin/register", null, "phone", phone, "verificationCode", code(phone), "loginpassword", md5);
        }
        JsonObject res = post("rest/applogin/phoneLogin", null, "phone", phone, "loginpassword", md5, "cid", "");
        if (!"200".equals(res.get("status").getAsString())) throw new IllegalStateException(res.toString());
        Account a = new Gson().fromJson(res.get("data"), Account.class);
        a.phone = phone;
        return a;
    }

    /** A form POST to the server (token may be null); returns the envelope {status, msg, data}. */
    public static JsonObject post(String path, String token, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2)
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            c.setRequestProperty("X-AUTH-TOKEN", token == null ? "" : token);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Uploads an 8x8 blue PNG as the user's photo, as the profile screen does (the server publishes it to IM); returns its URL. */
    public static String photo(Account a) {
        try {
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xFF3F7FD0);
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
            HttpURLConnection c = (HttpURLConnection) new URL(start() + "rest/myManage/uploadImage/").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=photo");
            c.setRequestProperty("X-AUTH-TOKEN", a.token);
            try (OutputStream o = c.getOutputStream()) {
                o.write(("--photo\r\nContent-Disposition: form-data; name=\"phone\"\r\n\r\n" + a.phone + "\r\n--photo\r\n"
                        + "Content-Disposition: form-data; name=\"file\"; filename=\"photo.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                o.write(png.toByteArray());
                o.write("\r\n--photo--\r\n".getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject res = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                return res.getAsJsonObject("data").get("headurl").getAsString();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(String method, Object... args) {
        ensureStarted();
        try {
            for (java.lang.reflect.Method m : server.getClass().getMethods())
                if (m.getName().equals(method) && m.getParameterCount() == args.length) return m.invoke(server, args);
            throw new NoSuchMethodException(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void ensureStarted() {
        if (server == null) start();
    }
}
