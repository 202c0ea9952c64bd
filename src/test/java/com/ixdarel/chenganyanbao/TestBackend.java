package com.ixdarel.chenganyanbao;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in in-process, once, and points the app at it (before HttpUrl loads).
 */
public final class TestBackend {
    private static BackendServer server;
    private static Object testApplication;
    private static final OkHttpClient client = new OkHttpClient();

    private TestBackend() {
    }

    public static synchronized BackendServer server() {
        enableClicks();
        if (server == null) {
            try {
                server = new BackendServer(Files.createTempDirectory("backend-files").toFile());
                int port = server.start(0);
                System.setProperty("chenganyanbao.server", "http://127.0.0.1:" + port);
                System.setProperty("chenganyanbao.video.server", "http://127.0.0.1:" + port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Robolectric makes a new application for each test: each test starts on an empty store.
        if (testApplication != RuntimeEnvironment.getApplication()) {
            testApplication = RuntimeEnvironment.getApplication();
            try {
                // screens of earlier tests stay subscribed to the app's event bus: start a new one
                java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
                server.reset();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * ButterKnife ignores clicks until a posted message re-enables them; a test that ends right
     * after a click leaves them off for the next test, so each test starts with clicks on.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts a form to the stand-in, as the app does, and returns its JSON reply. */
    public static JSONObject post(String path, String... keyValues) throws IOException {
        server();
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder()
                .url(System.getProperty("chenganyanbao.server") + path).post(form.build()).build();
        return JSON.parseObject(client.newCall(request).execute().body().string());
    }

    /** Registers a personal ("2") or business ("3") user through the user endpoints. */
    public static void register(String phone, String userType, String password) throws IOException {
        post("/user/smsVerifyCode", "phone", phone, "needRegisted", "false");
        String code = server().store.pendingCode(phone);
        if ("3".equals(userType)) {
            post("/user/userRegister", "phone", phone, "userType", "3", "nickname", "",
                    "password", password, "code", code);
        } else {
            post("/user/verifyCode", "phone", phone, "code", code);
            post("/user/userRegister", "phone", phone, "userType", userType, "nickname", "测试" + phone,
                    "password", password);
        }
    }

    /** Adds a user of the role straight into the stand-in's store (e.g. a staff role) and signs in. */
    public static JSONObject signInAs(String phone, String roleId, String channelcode) throws IOException {
        JSONObject user = new JSONObject();
        user.put("phone", phone);
        user.put("nickname", "测试" + phone);
        user.put("password", "abc12345");
        user.put("roleId", roleId);
        user.put("userType", "3");
        user.put("appHomepageFlag", server().store.catalog.role(roleId).getIntValue("appHomepageFlag"));
        user.put("affiliatedEnterprises", channelcode);
        synchronized (server().store) {
            server().store.insert("user", user);
        }
        return signIn(phone, "abc12345");
    }

    /** Logs in through /loginapp and keeps the session as Login_Aty does. */
    public static JSONObject signIn(String phone, String password) throws IOException {
        JSONObject reply = post("/loginapp", "username", phone, "password", password,
                "latitude", "", "longitude", "");
        Chenganyanbao_App app = Chenganyanbao_App.getInstance();
        app.saveUserInfo(reply.getJSONObject("data").getJSONObject("userInfo").toJSONString());
        app.saveToken(reply.getString("token"));
        app.savePermission(reply.getJSONObject("data").getJSONArray("perJson").toJSONString());
        app.saveChannel(reply.getJSONObject("data").getJSONArray("channelManageVoList").toJSONString());
        return reply;
    }

    /**
     * Holds each request to the path at the stand-in until it is released (checked whenever the
     * store is notified), ten seconds at most, then answers it as before. The handler runs holding
     * the store's lock: waiting on it lets the others in.
     */
    public static void hold(String path, Predicate<BackendServer.Request> released) {
        Object store = server().store;
        BackendServer.Handler[] handler = new BackendServer.Handler[1];
        handler[0] = server().route(path, request -> {
            long end = System.currentTimeMillis() + 10000;
            while (!released.test(request) && System.currentTimeMillis() < end) {
                try {
                    store.wait(1000);
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
            return handler[0].handle(request);
        });
    }

    /** Drops the connection of each request to the path while the condition holds, as a lost network would. */
    public static void drop(String path, BooleanSupplier dropped) {
        BackendServer.Handler[] handler = new BackendServer.Handler[1];
        handler[0] = server().route(path, request -> {
            if (dropped.getAsBoolean()) {
                throw new IOException("connection dropped");
            }
            return handler[0].handle(request);
        });
    }

    /** Runs the main looper until the condition holds (OkHttp answers on its own threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }

    /** Runs the main looper until the app's requests are answered and their replies handled. */
    public static void idleUntilAnswered() {
        okhttp3.Dispatcher calls = calls();
        // a handler a reply has just posted may ask for more: the looper must be idle too
        idleUntil(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dispatcher of the app's calls (BaseActivity's client). */
    public static okhttp3.Dispatcher calls() {
        try {
            java.lang.reflect.Field field = com.ixdarel.chenganyanbao.base.BaseActivity.class.getDeclaredField("client");
            field.setAccessible(true);
            return ((OkHttpClient) field.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper's clock run, e.g. past a splash animation. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }
}
