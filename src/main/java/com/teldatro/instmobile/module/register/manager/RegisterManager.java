/*
 * Singleton that builds and posts the registration network requests and holds the registration
 * info filled in across the register screens. Each request method creates a request with a
 * HtfReqListener wrapping the caller's BusCallback, copies its arguments onto the request, and
 * hands it to the inherited post. The same numeric code is passed to the listener, the request
 * constructor and post. register sends whatever registerInfo holds at that moment, so
 * setRegisterInfo and the screens' field updates must happen first. destory clears the singleton,
 * and the next getInstance builds a fresh one with no registration info.
 */
package com.teldatro.instmobile.module.register.manager;

import android.app.Activity;
import android.content.Context;

import com.brilevan.base.module.BusCallback;
import com.teldatro.instmobile.base.manager.HtfManager;
import com.teldatro.instmobile.base.net.HtfReqListener;
import com.teldatro.instmobile.module.register.RegisterRNCMActivity;
import com.teldatro.instmobile.module.register.RegisterRNStepOneActivity;
import com.teldatro.instmobile.module.register.model.MultiUploadFile;
import com.teldatro.instmobile.module.register.model.RNRegisterInfo;
import com.teldatro.instmobile.module.register.req.BankBranchReq;
import com.teldatro.instmobile.module.register.req.BankListReq;
import com.teldatro.instmobile.module.register.req.BindCardReq;
import com.teldatro.instmobile.module.register.req.CityReq;
import com.teldatro.instmobile.module.register.req.IdTypeReq;
import com.teldatro.instmobile.module.register.req.InstIdTypeReq;
import com.teldatro.instmobile.module.register.req.ProvinceCitysReq;
import com.teldatro.instmobile.module.register.req.ProvinceReq;
import com.teldatro.instmobile.module.register.req.RegisterReq;
import com.teldatro.instmobile.module.register.req.SmsCodeReq;
import com.teldatro.instmobile.module.register.req.UploadFileReq;
import com.teldatro.instmobile.module.register.req.ValidSmsCodeReq;

public class RegisterManager extends HtfManager {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads; being public, other code can also read or clear it directly.
     */
    public static volatile RegisterManager registerManager = null;

    /**
     * The unlocked check skips the lock once an instance exists; the second check inside the lock
     * stops two threads that both saw null from each creating one.
     */
    public static RegisterManager getInstance() {
        if (registerManager == null) {
            synchronized (RegisterManager.class) {
                if (registerManager == null) {
                    registerManager = new RegisterManager();
                }
            }
        }
        return registerManager;
    }

    /**
     * Null until setRegisterInfo is called; the ID type listeners write into this same object
     * through getRegisterInfo.
     */
    private RNRegisterInfo registerInfo;

    public RNRegisterInfo getRegisterInfo() {
        return registerInfo;
    }

    public void setRegisterInfo(RNRegisterInfo registerInfo) {
        this.registerInfo = registerInfo;
    }

    /**
     * type is sent as the request's business code and mobile as the phone number; the result
     * arrives on callback.
     */
    public void sendSms(String mobile, String type, BusCallback callback) {
        SmsCodeReq req = new SmsCodeReq(new HtfReqListener(callback, 29), 29);
        req.setBusicode(type);
        req.setPhonenum(mobile);
        post(29, callback, req);
    }

    /**
     * Sends the serial number and the entered code for checking on the server; the outcome is
     * reported to callback.
     */
    public void validSms(String serial, String smscode, BusCallback callback) {
        ValidSmsCodeReq req = new ValidSmsCodeReq(new HtfReqListener(callback, 31), 31);
        req.setVerifycode(smscode);
        req.setSerialno(serial);
        post(31, callback, req);
    }

    /**
     * Sends the current registerInfo as it stands; if setRegisterInfo was never called, the
     * request carries null.
     */
    public void register(BusCallback callback) {

        RegisterReq req = new RegisterReq(new HtfReqListener(callback, 30), 30);
        req.setRegisterInfo(registerInfo);
        post(30, callback, req);
    }

    public void getIdType(BusCallback callback) {
        IdTypeReq req = new IdTypeReq(new HtfReqListener(callback, 34), 34);
        post(34, callback, req);
    }
    public void getInstIdType(BusCallback callback) {
        InstIdTypeReq req = new InstIdTypeReq(new HtfReqListener(callback, 53), 53);
        post(53, callback, req);
    }
    @Deprecated
    public void getProvince(BusCallback callback) {
        ProvinceReq req = new ProvinceReq(new HtfReqListener(callback, 39), 39);
        post(39, callback, req);
    }


    @Deprecated
    public void getCity(String province, BusCallback callback) {
        CityReq req = new CityReq(new HtfReqListener(callback, 40), 40);
        req.setProvince(province);
        post(40, callback, req);
    }

    public void getBankList(BusCallback callback) {
        BankListReq req = new BankListReq(new HtfReqListener(callback, 41), 41);
        post(41, callback, req);
    }

    /**
     * All four filters are copied onto the request as given, with no check for null or empty
     * values.
     */
    public void getBankBranch(String province, String city, String bankname, String keyword,
                              BusCallback callback) {
        BankBranchReq req = new BankBranchReq(new HtfReqListener(callback, 42), 42);
        req.setProvince(province);
        req.setCity(city);
        req.setKeyword(keyword);
        req.setBankname(bankname);
        post(42, callback, req);
    }

    public void getProvinceCitys(BusCallback callback) {
        ProvinceCitysReq req = new ProvinceCitysReq(new HtfReqListener(callback, 43), 43);
        post(43, callback, req);
    }

    public void uploadFile(MultiUploadFile files, BusCallback callback) {
        UploadFileReq req = new UploadFileReq(new HtfReqListener(callback, 44), 44);
        req.setUploadFiles(files);
        post(44, callback, req);
    }

    /**
     * Argument order differs from setter order: bankno is the third argument and unionBankNo the
     * fifth, so callers must pass values by position with care.
     */
    public void bindCard(String bankaccname, String bankAccount, String bankno, String bankbranchname, String unionBankNo, BusCallback callback) {
        BindCardReq req = new BindCardReq(new HtfReqListener(callback, 47), 47);
        req.setAccname(bankaccname);
        req.setBankaccno(bankAccount);
        req.setUnionbankno(unionBankNo);
        req.setBankno(bankno);
        req.setBranchname(bankbranchname);
        post(47, callback, req);
    }


    /**
     * Nothing to set up here; the instance is created lazily in getInstance.
     */
    @Override
    public void init(Context application) {

    }

    /**
     * Only drops the static reference; a caller still holding the old instance keeps using it and
     * its registerInfo.
     */
    @Override
    public void destory() {
        registerManager = null;
    }

    /**
     * Step "2" opens RegisterRNCMActivity; "1", null and any other value open
     * RegisterRNStepOneActivity, so an unknown step starts again from step one.
     */
    public void goRNStep(Activity activity, String step) {
        if ("2".equals(step)) {
            RegisterRNCMActivity.startActivity(activity);
        } else if ("1".equals(step)) {
            RegisterRNStepOneActivity.startActivity(activity);
        } else {
            RegisterRNStepOneActivity.startActivity(activity);
        }
    }
}
