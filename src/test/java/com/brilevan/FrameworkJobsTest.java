/*
 * Tests of the framework on top of AppTest, which starts the test server and points the app at it
 * before each test. They check that the server setting outlives a restart, and that an event
 * raised on a handler thread reaches observers on the right threads. They also check what the
 * database cache keeps under filters and save strategies, and how the image cache loads, fails and
 * downsamples. Further tests feed sensor events through the Robolectric sensor manager and check
 * the blank, phone and number formatting of the text and date utilities. Note gives the database
 * cache a two-column table.
 */
package com.brilevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Message;

import com.brilevan.base.component.other.BaseHandler;
import com.brilevan.common.config.AppConstant;
import com.brilevan.common.config.NetConfig;
import com.brilevan.common.utils.sensor.OrientationSensor;
import com.brilevan.common.utils.sensor.ProximitySensor;
import com.brilevan.common.utils.sensor.ShakeSensor;
import com.brilevan.common.utils.text.DateUtils;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.component.cache.database.DbCacheManager;
import com.brilevan.component.cache.database.DbCacheService;
import com.brilevan.component.cache.database.DbCacheable;
import com.brilevan.component.cache.image.ImageCacheService;
import com.brilevan.component.event.EventCenter;
import com.brilevan.component.event.EventMode;
import com.brilevan.component.event.IObserver;
import com.brilevan.component.event.bean.Event;
import com.brilevan.component.push.model.PushMsgBean;
import com.brilevan.component.thread.HandlerThreadFactory;
import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.common.config.InstNetConfig;
import com.teldatro.instmobile.module.account.manager.MsgManager;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The framework's config, preferences, events, threads and toasts; its caches; its sensors. */
public class FrameworkJobsTest extends AppTest {

    @Test
    public void serverSettingComesFromTheConfigFileAndTheLastUsedOneSurvivesARestart() {
        // A new InstNetConfig stands for a restart: it can only learn the last ip and port from
        // the preferences AppTest saved with saveLastIp.
        NetConfig restarted = new InstNetConfig();
        restarted.init(app);
        assertEquals("18080", restarted.getDefaultport());
        // The last-used host and the test server's port win over the default port.
        assertEquals("http://127.0.0.1:" + server.port() + "/", restarted.getHttpUrl());
        assertFalse(restarted.isUseDefaultIp());
        // Clearing the net preferences drops the last-used setting, so a fresh config falls back
        // to the default ip and the default port.
        app.getSharedPreferences(AppConstant.NetConfigConstant.SP_NAME_NET, 0).edit().clear().commit();
        NetConfig fresh = new InstNetConfig();
        fresh.init(app);
        assertTrue(fresh.isUseDefaultIp());
        assertEquals("http://127.0.0.1:18080/", fresh.getHttpUrl());
    }

    @Test
    public void redDotEventFromAHandlerThreadReachesMainThreadObserversAndToastsShow() {
        // Each delivery records whether it ran on the expected thread, followed by a tag.
        List<String> seen = new ArrayList<>();
        IObserver observer = new IObserver() {
            public void onEventMainThread(Event event) {
                seen.add((Looper.myLooper() == Looper.getMainLooper()) + ":" + ((PushMsgBean) event.params).getType());
            }
            public void onEventPostThread(Event event) {
                seen.add(Thread.currentThread().getName().equals(HandlerThreadFactory.BusinessThread) + ":post");
            }
            public void onEventAsync(Event event) {
            }
            public void onEventBackgroundThread(Event event) {
            }
        };
        // Only the two MsgModel registrations should fire; the LoginModel one gets nothing, which
        // is why the test waits for exactly two entries.
        EventCenter.getInstance().addObserver(EventMode.MainThread, observer, "MsgModel", 2);
        EventCenter.getInstance().addObserver(EventMode.PostThread, observer, "MsgModel", 2);
        EventCenter.getInstance().addObserver(EventMode.MainThread, observer, "LoginModel", 2);
        // Raising the event from the business thread makes the main-thread observer depend on a
        // hop to the main looper.
        HandlerThreadFactory.getHandlerThread(HandlerThreadFactory.BusinessThread).post(() -> {
            MsgManager.getInstance().sendHidePoint("zhxx");
            ToastUtils.show(app, "红点已更新");
        });
        idleUntil("event on the main thread", () -> seen.size() == 2);
        // The post-thread entry comes first: it runs on the sending thread at once, while the
        // main-thread one waits for the looper to be idled. The type is the key passed to
        // sendHidePoint.
        assertEquals("[true:post, true:zhxx]", seen.toString());
        // A toast raised off the main thread still shows once the looper runs.
        assertEquals("红点已更新", awaitToast());
        // EventCenter is a singleton, so the observer is removed to keep later tests from feeding
        // it.
        EventCenter.getInstance().removeObserver(observer);
    }

    @Test
    public void databaseCacheStoresQueriesAndDeletesRecords() {
        // The cache's table layout, row mapping and version come from Note.DB_CREATOR.
        DbCacheManager cache = DbCacheService.getInstance(app).getGlobalCacheManager(Note.class, "note");
        // With no filter set, CLEAR replaces every row, leaving a (1) and b (2); APPEND then adds
        // c (3) on top.
        cache.saveData(new Note[] {new Note("a", 1), new Note("b", 2)}, DbCacheable.SaveStrategy.CLEAR);
        cache.saveData(new Note("c", 3), DbCacheable.SaveStrategy.APPEND);
        // Sorting by rank descending puts c at index 0.
        cache.setSortOrder("rank desc");
        assertEquals(3, cache.getCount());
        assertEquals("c", ((Note) cache.getData(0)).name);
        // The filter keeps only rank 1 and rank 2, that is a and b, so the count drops to 2.
        cache.setFilter("rank < 3");
        assertEquals(2, cache.getCount());
        // a delete stays inside the filter: a goes, c (rank 3) stays
        assertEquals(1, cache.deleteData("name <> 'b'"));
        // Only b is left inside the filter.
        assertEquals(1, cache.getCount());
        // CLEAR replaces only the rows inside the filter: b goes, c stays.
        cache.saveData(new Note("d", 0), DbCacheable.SaveStrategy.CLEAR);
        // With the filter cleared, the rows are c (3) and d (0), so the descending order lists c
        // before d.
        cache.setFilter(null);
        assertEquals(2, cache.getCount());
        assertEquals("c", ((Note) cache.getData(0)).name);
        assertEquals("d", ((Note) cache.getData(1)).name);
    }

    @Test
    public void imageCacheLoadsAFileOnceThenAnswersFromMemory() throws Exception {
        // An 8 by 8 PNG is written to the cache directory to serve as a local image path.
        File file = new File(app.getCacheDir(), "dot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageCacheService images = ImageCacheService.getInstance(app);
        AtomicReference<Object> loaded = new AtomicReference<>();
        ImageCacheService.ImageCacheListener listener = new ImageCacheService.ImageCacheListener() {
            public void onSucceed(String uri, Drawable result) {
                loaded.set(result);
            }
            public void onFailed(String uri, Throwable t) {
                loaded.set(t);
            }
            public void onCanceled(String uri) {
            }
        };
        // The first request is not cached yet, so get returns null and the result arrives later
        // through the listener.
        assertNull(images.get(file.getPath(), listener));
        idleUntil("image loaded", () -> loaded.get() != null);
        assertTrue(String.valueOf(loaded.get()), loaded.get() instanceof Drawable);
        // The second request is answered from memory at once, even with no listener.
        assertNotNull(images.get(file.getPath(), null));
        // Resetting the holder makes the next wait depend on the new callback only.
        loaded.set(null);
        images.get(new File(app.getCacheDir(), "missing.png").getPath(), listener);
        idleUntil("missing image", () -> loaded.get() != null);
        // A path with no file ends in onFailed with a Throwable, not a null Drawable.
        assertTrue(loaded.get() instanceof Throwable);
    }

    @Test
    public void imageCacheDownsamplesAPhotoNoFurtherThanItsClipSize() throws Exception {
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(2400, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageCacheService.Options clip = new ImageCacheService.Options();
        clip.clipWidth = 1200;
        clip.clipHeight = 600;
        // The 2400 by 1200 source halves exactly to the 1200 by 600 clip; halving again would give
        // 600 wide, below the clip, so the width stays 1200.
        Drawable photo = ImageCacheService.getInstance(app).getSync(file.getPath(), clip);
        assertEquals(1200, ((BitmapDrawable) photo).getBitmap().getWidth());
    }

    @Test
    public void sensorsReportAShakeAndANearObject() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor near = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        ((ShadowSensor) Shadow.extract(near)).setMaximumRange(5f);
        // The shadow sensors are registered before the framework sensors start, so they can find a
        // sensor of each type.
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(near);
        List<Integer> messages = new ArrayList<>();
        // The handler runs on the main looper, so messages show up only when the looper is
        // stepped.
        BaseHandler handler = new BaseHandler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                messages.add(message.what);
            }
        };
        ShakeSensor shake = new ShakeSensor(handler);
        shake.start("shake");
        // ShakeSensor reads the wall clock: samples 150 ms apart, until four strong ones in a row make a shake
        for (int i = 0; i < 20 && messages.isEmpty(); i++) {
            // x and y flip between +20 and -20 each sample while z stays at gravity. At most 20
            // samples at 150 ms means about 3 seconds before the loop gives up.
            float x = i % 2 == 0 ? 20f : -20f;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[] {x, x, 9.8f}).build());
            Thread.sleep(150);
        }
        // Stopping first keeps late samples from adding a second message before the check.
        shake.stop();
        assertEquals("[" + ShakeSensor.SHAKE + "]", messages.toString());

        // The list is emptied so the proximity check counts only its own messages.
        messages.clear();
        ProximitySensor proximity = new ProximitySensor(app, handler);
        proximity.start();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(near).setValues(new float[] {5f}).build());
        // The far reading is checked straight away, with no stepping.
        assertFalse(proximity.isClose());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(near).setValues(new float[] {1f}).build());
        // The change message sits on the main looper until this step delivers it.
        step();
        assertTrue(proximity.isClose());
        // Only the far-to-near change produced a message; the first reading of 5 did not.
        assertEquals("[" + ProximitySensor.PROXIMITY_CHANGE + "]", messages.toString());

        // The orientation sensor is added before OrientationSensor is created so it can find one.
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(compass);
        OrientationSensor orientation = new OrientationSensor(app);
        List<Float> headings = new ArrayList<>();
        // The callback records only x, the heading.
        orientation.setOrientationCallBack((x, y, z) -> headings.add(x));
        orientation.start();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(compass).setValues(new float[] {90f, 0f, 0f}).build());
        // Once paused, later events are dropped, so the 180 reading never reaches the callback.
        orientation.setPause(true);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(compass).setValues(new float[] {180f, 0f, 0f}).build());
        assertEquals("[90.0]", headings.toString());
    }

    @Test
    public void textAndDateUtilitiesTreatBlanksAsEmptyAndSpellNumbers() {
        // Whitespace alone counts as empty, while any visible character does not.
        assertTrue(StringUtil.isAllEmpty(" \t\n "));
        assertFalse(StringUtil.isAllEmpty(" a "));
        // The digits are regrouped as 3, 4 and 4 with the given separator, whatever spacing the
        // input had.
        assertEquals("138 1234 5678", StringUtil.formatPhoneNumber("138 12345678", " "));
        // The gap of 90061000 ms is 86400000 + 3600000 + 60000 + 1000, that is 1 day, 1 hour, 1
        // minute and 1 second.
        assertEquals("1天1小时1分1秒", DateUtils.getNormalTime(1000L, 1000L + 90061000L));
        // With one argument, 61000 ms shows no day part, yet the hours appear even at zero.
        assertEquals("0小时1分1秒", DateUtils.getNormalTime(61000L));
        // With true, the digits are read as a number: 15 has no leading one, 1005 collapses its
        // zeros to a single one, and 100 drops its trailing zeros.
        assertEquals("十五", DateUtils.multipleNumberToChinese("15", true));
        assertEquals("一千零五", DateUtils.multipleNumberToChinese("1005", true));
        assertEquals("一百", DateUtils.multipleNumberToChinese("100", true));
        // With false, each digit is spelled on its own, leading zeros included.
        assertEquals("零零七", DateUtils.multipleNumberToChinese("007", false));
    }

    /** A cached record: a name and a rank. */
    public static class Note implements DbCacheable {
        /**
         * The cache builds the note table from this creator: two columns, no default sort order,
         * and version 1.
         */
        public static final DbCreator<Note> DB_CREATOR = new DbCreator<Note>() {
            public Structure[] structure() {
                return new Structure[] {new Structure("name", "TEXT"), new Structure("rank", "INTEGER")};
            }
            public String sortOrder() {
                return null;
            }
            public int version() {
                return 1;
            }
            public Note createFromCursor(Cursor cursor) {
                // Columns are looked up by name, so the order in structure() does not matter here.
                return new Note(cursor.getString(cursor.getColumnIndex("name")), cursor.getInt(cursor.getColumnIndex("rank")));
            }
        };
        final String name;
        final int rank;

        Note(String name, int rank) {
            this.name = name;
            this.rank = rank;
        }

        /**
         * The keys must match the column names in structure(), or the values would not land in the
         * table.
         */
        public void writeTo(ContentValues values) {
            values.put("name", name);
            values.put("rank", rank);
        }
    }
}
