/*
 * Second registration screen, where the user enters company and legal representative details.
 * initActionBar requests both ID type lists, and initView builds the views, two option pickers and
 * a date picker; onResult then fills the picker lists from the replies. The submit button runs
 * checkInput, then submitRegister writes the fields into RegisterManager's RegisterInfo and calls
 * register. A successful reply is saved to the current account, and RegisterSuccessedActivity
 * opens. Several fields are package-visible so the listener classes in this package can reach the
 * pickers and labels.
 */
package com.teldatro.instmobile.module.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.pickerview.OptionsPickerView;
import com.brilevan.common.view.pickerview.TimePickerView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.register.manager.RegisterManager;
import com.teldatro.instmobile.module.register.model.EnptrIdType;
import com.teldatro.instmobile.module.register.model.IdTypeModel;
import com.teldatro.instmobile.module.register.model.InstIdType;
import com.teldatro.instmobile.module.register.model.InstIdTypeModel;
import com.teldatro.instmobile.module.register.model.RegisterInfo;
import com.teldatro.instmobile.module.register.model.RegisterModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

public class RegisterStepTwoActivity extends BaseBackActionBarActivity implements BusCallback {

    @Override
    public void initActionBar(ActionBar actionBar) {
        super.initActionBar(actionBar);
        // Both ID type requests go out here with this activity as the BusCallback, and their
        // replies arrive in onResult.
        showActionBar("注册页面");
        //请求法人代表证件类型
        RegisterManager.getInstance().getIdType(this);
        //请求公司证件类型
        RegisterManager.getInstance().getInstIdType(this);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.register_step2_setpwd);
        companyNameEt = (EditText) findViewById(R.id.rt_company_name_et);
        instLicenseNoEt = (EditText) findViewById(R.id.rt_inst_idno_et);
        legalNameEt = (EditText) findViewById(R.id.rt_legal_name_et);
        legalIdTypeTv = (TextView) findViewById(R.id.rt_legal_idno_type_et);
        legalIdNoEt = (EditText) findViewById(R.id.rt_legal_idno_et);
        legalIdPeriodTv = (TextView) findViewById(R.id.rt_legal_idno_period_tv);
        instIdTypeTv = (TextView) findViewById(R.id.rt_instid_type_et);
        nextStepBtn = findViewById(R.id.next_step_btn);

        // Only these four text fields get the editor listener; the type and period labels are set
        // through pickers instead.
        companyNameEt.setOnEditorActionListener(editorActionListener);
        legalNameEt.setOnEditorActionListener(editorActionListener);
        instLicenseNoEt.setOnEditorActionListener(editorActionListener);
        legalIdNoEt.setOnEditorActionListener(editorActionListener);

        // The views must be found before these calls, because each initializer attaches listeners
        // to them.
        initInstTypePicker();
        initCertTypePicker();
        initDatePicker();
    }

    // 下一步按钮文本框监听
    private EditText.OnEditorActionListener editorActionListener = new RegisterStepTwoEditorActionListener(this);

    private void initDatePicker() {
        // 时间选择器
        validDatePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The picker opens on today's date, but checkInput later rejects any date that is not
        // after the current moment.
        validDatePicker.setTime(new Date());
        validDatePicker.setCancelable(true);

        nextStepBtn.setOnClickListener(new RegisterStepTwoSubmitClickListener(this));

        validDatePicker.setOnTimeSelectListener(new RegisterStepTwoTimeSelectListener(this));

        legalIdPeriodTv.setOnClickListener(new RegisterStepTwoDatePickClickListener(this));
    }

    private void initInstTypePicker() {
        // 公司证件类型选择器
        instTypePicker = new OptionsPickerView<InstIdType>(this);
        // The list starts empty; onResult later clears and refills this same list object in place
        // rather than replacing it.
        instCertTypes = new ArrayList<InstIdType>();
        instTypePicker.setPicker(instCertTypes);
        instTypePicker.setTitle("选择公司证件类型");

        instTypePicker.setCyclic(false, true, true);
        // 默认选择证件
        instTypePicker.setSelectOptions(0, 1, 0);
        instTypePicker.setOnoptionsSelectListener(new InstIdTypeSelectListener(this));

        instIdTypeTv.setOnClickListener(new OpenInstIdTypePickerListener(this));
    }

    private void initCertTypePicker() {
        // 证件类型选择器
        certTypePicker = new OptionsPickerView<EnptrIdType>(this);
        certTypes = new ArrayList<EnptrIdType>();
        certTypePicker.setPicker(certTypes);
        certTypePicker.setTitle("选证件类型");

        certTypePicker.setCyclic(false, true, true);
        // 默认选择证件
        certTypePicker.setSelectOptions(0, 1, 0);
        certTypePicker.setOnoptionsSelectListener(new EntprIdTypeSelectListener(this));

        legalIdTypeTv.setOnClickListener(new OpenEntprIdTypePickerListener(this));
    }

    /**
     * These fields are package-visible so the step-two listener classes can open the pickers and
     * write the chosen values.
     */
    TimePickerView validDatePicker;
    OptionsPickerView<EnptrIdType> certTypePicker;
    ArrayList<EnptrIdType> certTypes;
    OptionsPickerView<InstIdType> instTypePicker;
    ArrayList<InstIdType> instCertTypes;

    private EditText companyNameEt;
    private EditText instLicenseNoEt;
    private View nextStepBtn;
    private EditText legalNameEt;
    TextView legalIdTypeTv;
    private EditText legalIdNoEt;
    TextView legalIdPeriodTv;
    TextView instIdTypeTv;

    /**
     * Checks the fields in screen order and shows a toast for the first problem only. It returns
     * true only when every field passes, including a validity date after now.
     */
    final boolean checkInput() {
        if (StringUtil.isAllEmpty(companyNameEt.getText().toString().trim())) {
            ToastUtils.show(this, "企业名称不能为空");
        } else if ("公司证件类型".equals(instIdTypeTv.getText())) {
            ToastUtils.show(this, "请选择公司证件类型");
        } else if (StringUtil.isAllEmpty(instLicenseNoEt.getText().toString().trim())) {
            ToastUtils.show(this, "公司营业执照号不能为空");
        } else if (StringUtil.isAllEmpty(legalNameEt.getText().toString())) {
            ToastUtils.show(this, "法人代表姓名不能为空");
        } else if (StringUtil.isAllEmpty(legalIdTypeTv.getText().toString())
                || "法人代表证件类型".equals(legalIdTypeTv.getText().toString())) {
            ToastUtils.show(this, "请选择法人代表证件类型");
        } else if (StringUtil.isAllEmpty(legalIdNoEt.getText().toString().trim())) {
            ToastUtils.show(this, "法人代表证件号码不能为空");
        } else if (StringUtil.isAllEmpty(legalIdPeriodTv.getText().toString())
                || "法人代表证件有效期".equals(legalIdPeriodTv.getText().toString())) {
            ToastUtils.show(this, "法人代表证件有效期不能为空");
        } else {
            // 检查日期是否大于当前日期
            boolean dateCheck = false;
            // A parse failure is caught and leaves dateCheck false, so an unreadable period gets
            // the same toast as a past one. A parsed date means midnight, so today's date also
            // fails.
            try {
                Date date = DateUtils.parseDate(legalIdPeriodTv.getText().toString(), new String[]{"yyyy-MM-dd"});
                dateCheck = date.after(new Date());
            } catch (DateParseException e) {
                e.printStackTrace();
            }

            if (!dateCheck) {
                ToastUtils.show(this, "有效期必须大于今天");
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Shows a loading dialog and copies the fields into RegisterManager's RegisterInfo, from which
     * RegisterSuccessedActivity later reads the password. It then sends register, and onResult
     * hides the dialog.
     */
    final void submitRegister() {
        loadingDialog = WidgetUtil.showLoading(this);
        RegisterInfo info = RegisterManager.getInstance()
                .getRegisterInfo();

        info.setInstname(companyNameEt.getText().toString());
        info.setInstidno(instLicenseNoEt.getText().toString());
        info.setEntpridno(legalIdNoEt.getText().toString());
        info.setEntprname(legalNameEt.getText().toString());
        // Dashes are removed, so a yyyy-MM-dd label is sent as yyyyMMdd.
        info.setEntpridvaliddate(legalIdPeriodTv.getText().toString().replaceAll("-", ""));
        RegisterManager.getInstance().register(this);
    }

    /**
     * For callers without an Activity context, which need FLAG_ACTIVITY_NEW_TASK to start an
     * activity; no transition animation is applied.
     */
    public static void startActivity(Context context) {
        Intent i = new Intent();
        i.setClass(context, RegisterStepTwoActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * For an Activity caller: starts the screen normally and then applies the AnimationUtil
     * transition.
     */
    @SuppressLint("NewApi")
    public static void startActivity(Activity activity) {
        Intent i = new Intent();
        i.setClass(activity, RegisterStepTwoActivity.class);
        activity.startActivity(i);
        AnimationUtil.applyAnimation(activity, 1);
    }

    /**
     * Uses the same yyyy-MM-dd pattern that checkInput parses, so a picked date survives the trip
     * through the label.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onResult(BusResult result) {
        // Errors go to the shared handler first. The loading dialog is hidden for every reply, and
        // failed replies stop here.
        HtfNetUtils.dealErrorResult(result, this);

        WidgetUtil.hideProgressDlg(loadingDialog);

        if (!HtfNetUtils.isSuccessed(result)) {
            return;
        }

        switch (result.what) {
            case 34: {
                // 服务器取证件类型
                IdTypeModel model = (IdTypeModel) result.getData();
                // A missing or empty list keeps the entries already loaded.
                if (model.getTypelist() != null && !model.getTypelist().isEmpty()) {
                    // 清空
                    certTypes.clear();

                    certTypes.addAll(model.getTypelist());
                    // The middle entry is preselected in the second position; for example, 5 types
                    // gives 5 / 2 = 2.
                    certTypePicker.setSelectOptions(0, certTypes.size() / 2, 0);
                }
                break;
            }
            case 53: {
                // 取公司证件类型
                InstIdTypeModel model = (InstIdTypeModel) result.getData();
                // As above, a missing or empty list leaves the company types unchanged; here the
                // first entry is preselected.
                if (model.getIttypelist() != null && !model.getIttypelist().isEmpty()) {
                    // 清空
                    instCertTypes.clear();

                    instCertTypes.addAll(model.getIttypelist());
                    instTypePicker.setSelectOptions(0, 0, 0);
                }

                break;
            }
            case 30: {
                // The reply's operator and institution info are stored on the account and
                // committed before moving on, because RegisterSuccessedActivity reads them to log
                // in again.
                RegisterModel model = (RegisterModel) result
                        .getData();
                // 设置用户info
                AccountManager.getInstance().getAccount()
                        .setOperatorInfo(model.getOperatorinfo());
                AccountManager.getInstance().getAccount().setInstInfo(model.getInstinfo());
                AccountManager.getInstance().getAccount().commit();
                AccountManager.getInstance().getAccount().commitInstInfo();
                RegisterSuccessedActivity.startActivity(this);
                // Finishing removes this form from the back stack.
                finish();

                break;
            }
        }
    }
}
