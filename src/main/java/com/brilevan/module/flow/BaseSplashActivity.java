/*
 * Splash screen base that, on its first resume, starts initialization on one background thread
 * while another thread polls checkComplete every 500 ms. Once the check passes and at least
 * getSplashMinTime milliseconds have passed since polling began, it calls startNextActivity on the
 * main thread. Subclasses supply the check, the minimum time and the next screen, and may override
 * doInit.
 */
package com.brilevan.module.flow;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.brilevan.base.app.BaseApplication;
import com.brilevan.base.component.activity.BaseActivity;
import com.brilevan.component.thread.HandlerThreadFactory;

public abstract class BaseSplashActivity extends BaseActivity {
    protected String tag = "BaseSplashActivity";

    long mStartTime = 0l;

    private boolean mCheckStarted = false;

    /**
     * Created during activity construction on the activity's thread, so startNextActivity runs
     * there for any message it receives.
     */
    Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startNextActivity();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume starts the check and startNextActivity.
        if (!mCheckStarted) {
            mCheckStarted = true;
            startCheck();
        }
    }

    /**
     *	启动校验是否执行完毕
     */
    private void startCheck() {
		HandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new Runnable() {
			@Override
			public void run() {
				mStartTime = SystemClock.elapsedRealtime();
				HandlerThreadFactory.getHandlerThread("SplashActivity init").post(new Runnable() {
				    @Override
				    public void run() {
					    doInit();
				    }
			    });
				// Blocks only this background thread; an interrupt is printed and polling carries
				// on.
				while(!checkComplete()) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// 校验完毕算时间
				long mCurrentTime = SystemClock.elapsedRealtime();
				long spendTime = mCurrentTime - mStartTime;
				// Pads out to the minimum time, e.g. a 2000 ms minimum with 1500 ms spent gives a
				// 500 ms delay, while 2500 ms spent gives 0.
				mMainHandler.sendEmptyMessageDelayed(0, spendTime > getSplashMinTime() ? 0l : getSplashMinTime() - spendTime);
			}
		});
    }

    /**
     * TODO：用户可自定义初始化
     */
    protected void doInit(){
    	BaseApplication.getInstance().getAppInitializer().init(BaseApplication.getContext());
    }

    /**
     * @return 校验是否完成
     */
    abstract protected boolean checkComplete();

    /**
     * @return 设置最小显示闪屏时间
     */
    abstract protected long getSplashMinTime();

    /**
     * 开启下一Activity
     */
    protected abstract void startNextActivity();
}
