/*
 * Registers a new institution through the two-step sign-up, and completes a logged-in
 * institution's profile, checking the stub server's state after each step. Helpers read the
 * server's record of sent codes and the step-one screen's serialNo field by reflection. Picker
 * dialogs are driven by finding their NumberPicker wheels in the dialog's view tree. A sign-up
 * test first asks for a code and waits until serialNo is non-empty, and only then reads and types
 * the code, which exists only once the request has returned. The profile test fills three screens,
 * then uploads three certificate images and expects profileintegrate "3" on both server and
 * account.
 */
package com.teldatro.instmobile.module.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.main.TransferActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;

import stubserver.StubServer;

/** Registering with an SMS code, and completing the profile (trade password, bank card, certificates). */
public class RegisterJobsTest extends AppTest {

    /** The code the server "sent" by SMS (it prints it instead); read from its record of sent codes. */
    @SuppressWarnings("unchecked")
    private String smsCode(String phone) throws Exception {
        // The server keeps sent codes in a private map field named sms. Entries are matched on
        // phone and the first match wins; the result is null when no code went to that number.
        Field sent = StubServer.class.getDeclaredField("sms");
        sent.setAccessible(true);
        for (JsonObject entry : ((Map<String, JsonObject>) sent.get(server)).values()) {
            if (entry.get("phone").getAsString().equals(phone)) {
                return entry.get("code").getAsString();
            }
        }
        return null;
    }

    /**
     * Linear scan of a named array in the server state; it returns the first object whose key,
     * read as a string, equals value, or null when none does.
     */
    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : server.state().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sets the wheels of the picker dialog showing now and confirms it. */
    private static void pick(int... values) {
        // The dialog and its wheels may be built only after the click is handled, so this waits
        // until a showing dialog holds at least a first wheel.
        idleUntil("picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findWheel((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView();
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = findWheel(root, i);
            // The old value is kept so the listener below gets the real old and new pair.
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // as a turn of the wheel tells its listener (the linked second wheel follows the first)
            NumberPicker.OnValueChangeListener turned = shadowOf(wheel).getOnValueChangeListener();
            if (turned != null) {
                turned.onValueChange(wheel, old, values[i]);
            }
        }
        // button1 is the dialog's positive button; step lets its handler run. The dismiss keeps
        // this dialog from looking like the showing one when the next pick waits.
        dialog.findViewById(android.R.id.button1).performClick();
        step();
        dialog.dismiss();
    }

    /**
     * Wheels are numbered in depth-first layout order, so index 1 is the second NumberPicker
     * anywhere in the tree; null when there are fewer than index + 1 wheels.
     */
    private static NumberPicker findWheel(ViewGroup root, int index) {
        int[] seen = {0};
        return findWheel(root, index, seen);
    }

    /**
     * The one-element array carries the count across recursion, so every level adds to the same
     * tally.
     */
    private static NumberPicker findWheel(ViewGroup group, int index, int[] seen) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The count advances only on NumberPicker children, because && stops before the
            // increment for other views.
            if (child instanceof NumberPicker && seen[0]++ == index) {
                return (NumberPicker) child;
            }
            // NumberPicker is itself a ViewGroup, but its inner views are not wheels, so the
            // search does not descend into it.
            if (child instanceof ViewGroup && !(child instanceof NumberPicker)) {
                NumberPicker found = findWheel((ViewGroup) child, index, seen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Types the phone, asks for a code and waits for the reply; the passwords are filled so the
     * caller only has to add the code.
     */
    private RegisterStepOneActivity stepOneWithCode(String phone) {
        RegisterStepOneActivity one = start(RegisterStepOneActivity.class);
        ((EditText) one.findViewById(R.id.ro_phone_et)).setText(phone);
        one.getCodeButton.performClick();
        idleUntil("SMS serial number", () -> {
            try {
                Field serialNo = RegisterStepOneActivity.class.getDeclaredField("serialNo");
                serialNo.setAccessible(true);
                // serialNo is compared with "" until the server's reply sets it.
                return !"".equals(serialNo.get(one));
            } catch (ReflectiveOperationException e) {
                // A missing field fails the wait at once instead of looping until it times out.
                throw new AssertionError(e);
            }
        });
        ((EditText) one.findViewById(R.id.ro_login_pwd_et)).setText("regpass1");
        ((EditText) one.findViewById(R.id.ro_repeat_pwd_et)).setText("regpass1");
        return one;
    }

    @Test
    public void registerWithTheSmsCodeAndLogInAsTheNewAdministrator() throws Exception {
        // Each test uses its own phone number, so smsCode finds only the code sent in this test.
        RegisterStepOneActivity one = stepOneWithCode("13900000001");
        ((EditText) one.findViewById(R.id.ro_valid_code_et)).setText(smsCode("13900000001"));
        one.findViewById(R.id.next_step_btn).performClick();
        RegisterStepTwoActivity two = next(RegisterStepTwoActivity.class);
        // Both ID type lists come from the server, and the pickers show them, so the clicks wait
        // for them.
        idleUntil("ID types", () -> !two.certTypes.isEmpty() && !two.instCertTypes.isEmpty());

        ((EditText) two.findViewById(R.id.rt_company_name_et)).setText("示例新材料有限公司");
        two.instIdTypeTv.performClick();
        // Wheel position 1 of the institution types; the server later stores this choice as
        // instidtype "8".
        pick(1);
        assertEquals("社会统一信用码", two.instIdTypeTv.getText().toString());
        ((EditText) two.findViewById(R.id.rt_inst_idno_et)).setText("91310000MA1K000099");
        ((EditText) two.findViewById(R.id.rt_legal_name_et)).setText("吴六");
        two.legalIdTypeTv.performClick();
        pick(0);
        assertEquals("身份证", two.legalIdTypeTv.getText().toString());
        ((EditText) two.findViewById(R.id.rt_legal_idno_et)).setText("11010519491231002X");
        two.legalIdPeriodTv.performClick();
        idleUntil("date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so the date is 31 January five years ahead and the field is expected
        // to end with "-01-31".
        date.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 5, 0, 31);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idleUntil("date", () -> two.legalIdPeriodTv.getText().toString().endsWith("-01-31"));

        two.findViewById(R.id.next_step_btn).performClick();
        RegisterSuccessedActivity done = next(RegisterSuccessedActivity.class);
        JsonObject inst = find("institutions", "instidno", "91310000MA1K000099");
        assertEquals("示例新材料有限公司", inst.get("instname").getAsString());
        assertEquals("吴六", inst.get("legalname").getAsString());
        assertEquals("8", inst.get("instidtype").getAsString());

        done.findViewById(R.id.go_home_btn).performClick();
        assertEquals(TransferActivity.class.getName(), awaitStarted());
        // After going home, the account held by AccountManager is the newly registered one.
        assertEquals("13900000001", AccountManager.getInstance().getAccount().getOperatorInfo().getMobileno());
    }

    @Test
    public void aWrongSmsCodeStopsTheFirstStep() throws Exception {
        RegisterStepOneActivity one = stepOneWithCode("13900000002");
        String code = smsCode("13900000002");
        ((EditText) one.findViewById(R.id.ro_valid_code_et)).setText(code.equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        one.findViewById(R.id.next_step_btn).performClick();
        assertEquals("短信验证码错误", awaitToast());
        // No next screen starts and the server holds no institution for this phone, so a wrong
        // code leaves nothing behind.
        assertNull(nextStarted());
        assertNull(find("institutions", "adminphone", "13900000002"));
    }

    /** Camera shots of the three certificates, as the camera leaves them where startCamera asked. */
    private void shoot(RegisterRNCMActivity cm, int row, String fileName) throws Exception {
        // Opens the upload row and chooses the camera in its dialog, which records a camera
        // request on the screen.
        cm.findViewById(row).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_camera_tv).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(cm).getNextStartedActivityForResult();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // A 40 by 30 PNG is written under the file name the app asked the camera for. The result
        // below carries no data, so the app can only find the picture by that name.
        try (FileOutputStream out = new FileOutputStream(new File(dcim, fileName))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(cm).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void completeTheProfileWithTradePasswordBankCardAndCertificates() throws Exception {
        // institution 1002's administrator has no real name yet
        login(ADMIN_MOBILE, "91440300MA5D000022", "1", ADMIN_ROLE, ADMIN_PWD);

        RegisterRNStepOneActivity one = start(RegisterRNStepOneActivity.class);
        one.tradePwdEdit.setText("trade456");
        one.tradePwdAgainEdit.setText("trade456");
        one.nextButton.performClick();
        RegisterRNStepTwoActivity two = next(RegisterRNStepTwoActivity.class);
        // The trade password is stored as soon as step one is done, before the bank card is
        // entered.
        assertFalse(find("operators", "serialid", "2005").get("tradepwd").getAsString().isEmpty());

        ((EditText) two.findViewById(R.id.bank_acc_name_et)).setText("示例贸易有限公司");
        ((EditText) two.findViewById(R.id.bank_acc_no_et)).setText("6222020000000088");
        ((EditText) two.findViewById(R.id.bank_acc_no_re_et)).setText("6222020000000088");
        two.nextBtn.performClick();
        RegisterRNStepThreeActivity three = next(RegisterRNStepThreeActivity.class);

        three.selectBankTv.performClick();
        pick(0);
        assertEquals("工商银行", three.selectBankTv.getText().toString());
        three.selectLocationTv.performClick();
        // Second province, then its second city; the first wheel's listener reloads the cities
        // before the second wheel is set.
        pick(1, 1);
        assertEquals("广东省深圳市", three.selectLocationTv.getText().toString());
        // The query lists branches for the chosen bank and place; picking the first fills the
        // keyword field.
        three.queryBtn.performClick();
        pick(0);
        assertEquals("工商银行深圳福田支行", three.queryKeywordEt.getText().toString());
        three.nextBtn.performClick();
        RegisterRNCMActivity cm = next(RegisterRNCMActivity.class);
        JsonObject inst = find("institutions", "instituteid", "1002");
        assertEquals("6222020000000088", inst.get("bankaccountno").getAsString());
        assertEquals("工商银行深圳福田支行", inst.get("bankbranchname").getAsString());

        shoot(cm, R.id.rl_upload_instidno, "inst_instidno.jpeg");
        shoot(cm, R.id.rl_upload_idno, "inst_idno.jpeg");
        ShadowToast.reset();
        cm.findViewById(R.id.next_btn).performClick();
        // With two of the three certificates taken, the click is refused with a toast shown at
        // once.
        assertEquals("三证必须同时上传!", latestToast());
        shoot(cm, R.id.rl_upload_bankfile, "inst_bankfile.jpeg");
        cm.findViewById(R.id.next_btn).performClick();
        assertEquals(TransferActivity.class.getName(), awaitStarted());
        // Uploads are kept per institution and keyed by file name, so exactly three names are
        // expected for 1002.
        assertEquals(3, server.uploads("1002").size());
        assertNotNull(server.uploads("1002").get("inst_bankfile.jpeg"));
        assertEquals("3", find("operators", "serialid", "2005").get("profileintegrate").getAsString());
        // The logged-in account's copy must change too, not only the server record.
        assertEquals("3", AccountManager.getInstance().getAccount().getOperatorInfo().getProfileintegrate());
    }
}
