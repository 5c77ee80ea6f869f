// Stand-in phone: the host's part around AndroidLauncher under Robolectric. It plays the GL thread
// (the libGDX renderer's surface calls and frames in real time), the player's fingers and keys on
// the game view, a media player that accepts the game's sounds, and the Play Store. The game's own
// classes run as AndroidLauncher creates them.
package corei.hiddencircle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

public class StandInPhone {
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    public final StandInPlayStore playStore;
    private ShadowActivity.IntentSenderRequest answeredRequest;
    private final AndroidGraphics graphics;
    private final View view;

    /** Starts AndroidLauncher and brings its surface up, which creates the game. */
    public StandInPhone() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        playStore = new StandInPlayStore(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        graphics = (AndroidGraphics) Gdx.graphics;
        view = graphics.getView();
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, 1080, 1920);
    }

    /** One frame of the GL thread, then the main looper's work and a purchase screen started, about 16 ms apart. */
    public void frame() {
        graphics.onDrawFrame(GL);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentSenderRequest request = shadowOf(launcher).getLastIntentSenderRequest();
        if (request != null && request != answeredRequest) {
            answeredRequest = request;
            playStore.showPurchaseScreen(launcher, request.requestCode);
        }
        sleep();
    }

    private static void sleep() {
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void frames(float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) frame();
    }

    /** Draws frames until the condition holds or the time is up; tells which. */
    public boolean waitFor(BooleanSupplier condition, float maxSeconds) {
        long end = System.currentTimeMillis() + (long) (maxSeconds * 1000);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            frame();
        }
        return true;
    }

    /** The screen point (y down) of an actor's centre. */
    private static Vector2 screenPoint(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(point);
    }

    public void tap(Actor actor) {
        Vector2 point = screenPoint(actor);
        tap(point.x, point.y);
    }

    /** A finger down and up again at a screen point (y down). */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
        frame();
    }

    /** A finger put down at the first point, moved in steps to the second, and lifted. */
    public void drag(float x0, float y0, float x1, float y1, int steps) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        frame();
        for (int step = 1; step <= steps; step++) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / steps, y0 + (y1 - y0) * step / steps);
            frame();
        }
        touch(MotionEvent.ACTION_UP, x1, y1);
        frame();
        frame();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public void pressBack() {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frame();
        frame();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /**
     * Pauses and destroys the activity; the GL thread goes on drawing frames meanwhile, as
     * libGDX's pause and destroy wait for it.
     */
    public void destroy() throws InterruptedException {
        Thread glThread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                graphics.onDrawFrame(GL);
                sleep();
            }
        });
        glThread.start();
        controller.pause().stop().destroy();
        glThread.interrupt();
        glThread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
