package com.lorleria;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.lang.reflect.Method;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.Toast;

import com.lorleria.backend.Backend;
import com.lorleria.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the backend stand-in (one per test JVM), waiting for results, logging in. */
public final class TestSupport {

    private static Backend backend;
    private static final AtomicInteger counter = new AtomicInteger();

    private TestSupport() {
    }

    /** The backend stand-in, started on a free port; the app is pointed at it before AppApi loads. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("lorleria.server", backend.rootUrl());
        }
        return backend;
    }

    /** A fresh e-mail address, so that tests sharing the backend do not meet. */
    public static String email() {
        return "user" + System.nanoTime() + "_" + counter.incrementAndGet() + "@test.example";
    }

    /** Runs the main looper (results come back on it from Schedulers.io) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Clicks a view and lets ButterKnife's debounce reset. */
    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity starts another one, and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        waitFor("an activity to start", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Registers a user on the backend and logs in through the Login screen; returns the started intent. */
    public static Intent logIn(String email, String password) {
        backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_login));
        return nextStarted(login);
    }

    /** A new user (password "secret1"), logged in through the Login screen, on MainActivity. */
    public static MainActivity newLoggedInUser(String email) {
        backend().addUser(email, "secret1", "Test User");
        return openMain(logIn(email, "secret1"));
    }

    /** Opens MainActivity (visible) with the intent the Login screen started, as the program does. */
    public static MainActivity openMain(Intent fromLogin) {
        MainActivity main = mainController(fromLogin).get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Main opened with the intent the Login screen started, under a controller that can stop and start it. */
    public static ActivityController<MainActivity> mainController(Intent fromLogin) {
        return Robolectric.buildActivity(MainActivity.class, fromLogin).setup().visible();
    }

    /** A tap on a view that opens a screen, then the user leaving the app and coming back while that screen's answer is on its way. */
    public static void tapThenLeaveAndReturn(ActivityController<MainActivity> controller, View view) {
        view.performClick();
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.pause().stop();
        controller.restart().resume();
    }

    /** The fragment shown in MainActivity's frame, once it is of the given type. */
    public static <T> T shown(MainActivity main, Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.frame)));
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.frame));
    }

    /** A finger pulling the list down from its top; then the end of the spinner's animation, as a frame would end it. */
    public static void pullDown(ViewGroup swipe) throws Exception {
        long start = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 600; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_UP, x, 600, 0));
        for (int i = 0; i < swipe.getChildCount(); i++) {
            View child = swipe.getChildAt(i);
            if (child.getAnimation() != null) {
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(child);
            }
        }
    }

    /** A call to the backend as the given user, from elsewhere than the screen under test (another user's app). */
    public static void post(Backend.User user, String call, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend().rootUrl() + "api/v1/" + call).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("X-Authorization", backend().newToken(user));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"success\":true"));
    }
}
