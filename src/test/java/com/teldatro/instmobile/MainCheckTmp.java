package com.teldatro.instmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilevan.base.module.BusResult;
import com.brilevan.common.config.NetConfig;
import com.teldatro.instmobile.base.InstAppInitializer;
import com.teldatro.instmobile.base.InstApplication;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.login.model.LoginModel;
import com.teldatro.instmobile.module.main.MainActivity;
import com.teldatro.instmobile.module.main.MessageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainCheckTmp {
    @Test
    public void main() throws Exception {
        StubServer stub = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        NetConfig c = ((InstApplication) app).getNetConfig();
        c.setLastip("127.0.0.1"); c.setLastport("" + stub.port());
        InstAppInitializer.getInstance().init(app);
        final BusResult[] r = new BusResult[1];
        AccountManager.getInstance().login("13800000001", "91310000MA1K000011", "管理员", "8", "admin123", res -> r[0] = res);
        for (int i = 0; i < 100 && r[0] == null; i++) step();
        System.out.println("login result " + r[0].getResult() + " " + r[0].getErrDescrip());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager.getInstance().doOnLoginSuccessed((LoginModel) r[0].getData(), host);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 30; i++) step();
        print(main.get(), "home");
        for (int id : new int[]{R.id.main_menu_vip, R.id.main_menu_asset, R.id.main_menu_sec, R.id.main_menu_home}) {
            main.get().findViewById(id).performClick();
            for (int i = 0; i < 30; i++) step();
            print(main.get(), app.getResources().getResourceEntryName(id));
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) System.out.println("started: " + next);
        MessageDetailActivity.startActivity(main.get(), "M002");
        next = shadowOf(app).getNextStartedActivity();
        ActivityController<MessageDetailActivity> md = Robolectric.buildActivity(MessageDetailActivity.class, next).setup();
        for (int i = 0; i < 30; i++) step();
        print(md.get(), "detail");
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        stub.stop();
    }

    static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }

    static void print(Activity a, String label) {
        System.out.println("== " + label + " " + a.getClass().getSimpleName());
        texts(a.getWindow().getDecorView());
    }

    static void texts(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && !TextUtils.isEmpty(((TextView) v).getText())) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
    }
}
