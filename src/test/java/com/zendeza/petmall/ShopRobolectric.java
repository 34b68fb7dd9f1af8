package com.zendeza.petmall;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import stubserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stand-in server on loopback, and waiting for the app's asynchronous work. */
public abstract class ShopRobolectric {
    protected ShopServer server;
    /** The app's requests under way on RxJava's io scheduler, answer handed to the main looper included. */
    private static final AtomicInteger requests = new AtomicInteger();

    @Before
    public void pointAppAtStandIn() {
        server = ShopServer.shared();
        ApiRetrofit.baseUrl = server.baseUrl();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> {
            requests.incrementAndGet();
            io.scheduleDirect(() -> {
                try {
                    task.run();
                } finally {
                    requests.decrementAndGet();
                }
            });
        }));
    }

    /**
     * Answers still on their way belong to this test: they are applied now (fragments' presenters keep
     * their own requests) or dropped, not delivered into the next.
     */
    @After
    public void dropPendingAnswers() {
        idleUntilAnswered();
        SubscriptionManager.getInstance().cancelall();
    }

    /**
     * Logs a member in through the stand-in's SMS flow (code asked for, read from the stand-in's
     * SMS record, checked) and stores the key as LoginActivity does. Returns the key.
     */
    protected String logIn(String phone) throws Exception {
        call("act=connect_wx&op=getSmsCaptcha&phone=" + phone);
        String answer = call("act=connect_wx&op=checkSmsCaptcha&phone=" + phone + "&captcha="
                + server.store.smsCodes.get(phone));
        String key = new JSONObject(answer).getJSONObject("datas").getString("key");
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "key", key);
        return key;
    }

    /** Points the app at a loopback port nothing listens on, as when the network is down. */
    protected static void networkDown() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ApiRetrofit.baseUrl = "http://" + s.getInetAddress().getHostAddress() + ":" + s.getLocalPort() + "/";
        }
    }

    /** A GET to the stand-in (mobile/?query); its answer. */
    protected String call(String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "mobile/?" + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Runs the main looper until cond holds and no request of the app is in flight or has its answer
     * still to apply (network answers arrive on other threads). Calls the app enqueues on OkHttp
     * (uploads) run on threads that OkHttp names after the call meanwhile.
     */
    public static void idleUntil(String what, BooleanSupplier cond) {
        BooleanSupplier ready = () -> requests.get() == 0 && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("OkHttp http")) && shadowOf(Looper.getMainLooper()).isIdle()
                && cond.getAsBoolean();
        long deadline = System.currentTimeMillis() + 15000;
        boolean done;
        while (!(done = ready.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out waiting for " + what, done);
    }

    /** Runs the main looper until no request of the app is in flight and every answer is applied. */
    public static void idleUntilAnswered() {
        idleUntil("answers", () -> true);
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
