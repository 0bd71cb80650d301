/*
 * Drives the bank-card binding step of real-name registration, where the user picks a bank, a
 * region and a branch from wheel pickers and then submits. The pickers' option lists are filled
 * from server replies. onResult dispatches on result.what to refill bankList, branchList or the
 * province and city lists, and then shows the matching picker. The next button validates the
 * choices, resolves the typed branch keyword against branchList, and calls bindCard with the
 * account name and number saved by the previous step.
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
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.register.manager.RegisterManager;
import com.teldatro.instmobile.module.register.model.BankBranch;
import com.teldatro.instmobile.module.register.model.BankBranchModel;
import com.teldatro.instmobile.module.register.model.BankInfo;
import com.teldatro.instmobile.module.register.model.BankListModel;
import com.teldatro.instmobile.module.register.model.ProvinceCitys;
import com.teldatro.instmobile.module.register.model.ProvinceCitysModel;

import java.util.ArrayList;

/**
 * 注册第3步， 绑定银行卡
 */
public class RegisterRNStepThreeActivity extends BaseBackActionBarActivity implements View.OnClickListener, BusCallback{
	View nextBtn;
	/*选择开户银行*/
	TextView selectBankTv;
	/*选择所在地区*/
	TextView selectLocationTv;
	/*银行代码*/
	TextView bankIdTv;
	/*查询网点关键字*/
	EditText queryKeywordEt;
	/*查询按钮*/
	View queryBtn;
	/*选择网点*/
	TextView selectNetpointTv;
	/*银行代码*/
	TextView bankIdTv2;
	
	/**
	 * These pickers are built once in initView while their lists are still empty; onResult refills
	 * bankList or branchList before calling show.
	 */
	OptionsPickerView bankPicker;
	OptionsPickerView cityPicker;
	OptionsPickerView branchPicker;
	
	/**
	 * Parallel lists for the city picker: cityLists.get(i) holds the cities of
	 * provinceNames.get(i).
	 */
	ArrayList<String> provinceNames = new ArrayList<String>();
	ArrayList<ArrayList<String>> cityLists = new ArrayList<ArrayList<String>>();
	ArrayList<BankInfo> bankList = new ArrayList<BankInfo>();
	ArrayList<BankBranch> branchList = new ArrayList<BankBranch>();
	
	String provinceName = "";
	String cityName = "";
	
	String bankId = "";
	String bankName = "";
	
	/**
	 * These are set only by isBranchValid when the keyword matches a loaded branch.
	 */
	String branchName = "";
	String branchCode = "";
	
	@Override
	public void initActionBar(ActionBar bar) {
		super.initActionBar(bar);
		showActionBar("完善资料");
	}
	
	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.register_realname_step3);
		nextBtn = findViewById(R.id.next_btn);
		queryBtn = findViewById(R.id.query_btn);
		
		selectBankTv = (TextView)findViewById(R.id.select_bank_tv);
		selectLocationTv = (TextView)findViewById(R.id.select_location_tv);
		bankIdTv = (TextView)findViewById(R.id.bank_id_tv);
		queryKeywordEt = (EditText)findViewById(R.id.query_keyword_et);
		selectNetpointTv = (TextView)findViewById(R.id.select_netpoint_tv);
		bankIdTv2 = (TextView)findViewById(R.id.bank_id_tv);
		
		nextBtn.setOnClickListener(this);
		
		initBankPicker();
		initBranchPicker();
		
		selectLocationTv.setOnClickListener(new RegisterRNStepThreeCityClickListener(this));
	}
	
	
	/**
	 * Builds a new picker from the parallel province and city lists and shows it at once, so it
	 * must run only after loadProvinceCitys has filled them.
	 */
	private void initCityPicker(){
		cityPicker = new OptionsPickerView(this);
		cityPicker.setTextSize(16, 16, 16);
		cityPicker.setPicker(provinceNames, cityLists, true);
		cityPicker.setTitle("选择城市");
		cityPicker.setCyclic(false, false, false);
		cityPicker.setSelectOptions(0,1,0);
		cityPicker.setOnoptionsSelectListener(new RegisterRNStepThreeCityPickListener(this));
		cityPicker.show();
	}
	
	/**
	 * This runs in initView while bankList is empty, so bankList.size()/2 gives an initial index
	 * of 0; with 10 banks it would be 5, but the index is set only here.
	 */
	private void initBankPicker(){
		bankPicker = new OptionsPickerView(this);
		bankPicker.setTextSize(16, 16, 16);
		bankPicker.setPicker(bankList);
		bankPicker.setTitle("选择银行");
		bankPicker.setCyclic(false, true, true);
		bankPicker.setSelectOptions(0, bankList.size()/2, 0);
		bankPicker.setOnoptionsSelectListener(new RegisterRNStepThreeBankPickListener(this));
		
		selectBankTv.setOnClickListener(new RegisterRNStepThreeBankClickListener(this));
	}
	
	/**
	 * Same setup as the bank picker, also run while branchList is empty.
	 */
	private void initBranchPicker(){
		branchPicker = new OptionsPickerView(this);
		branchPicker.setTextSize(16, 16, 16);
		branchPicker.setPicker(branchList);
		branchPicker.setTitle("选择网点");
		branchPicker.setCyclic(false, true, true);
		branchPicker.setSelectOptions(0, branchList.size()/2, 0);
		branchPicker.setOnoptionsSelectListener(new RegisterRNStepThreeBranchPickListener(this));
		
		queryBtn.setOnClickListener(new RegisterRNStepThreeQueryClickListener(this));
	}
	

	/**
	 * Android requires FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity.
	 */
	public static void startActivity(Context context){
		Intent intent = new Intent();
		intent.setClass(context, RegisterRNStepThreeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	@SuppressLint("NewApi")
	public static void startActivity(Activity activity){
		Intent intent = new Intent();
		intent.setClass(activity, RegisterRNStepThreeActivity.class);
		activity.startActivity(intent);
		AnimationUtil.applyAnimation(activity, 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_btn:
			// Shows the loading dialog before the asynchronous bindCard call; onResult hides it
			// for every reply.
			if(validateInput()){
				loadingDialog = WidgetUtil.showLoading(this);
				String accName = RegisterManager.getInstance().getRegisterInfo().getAccname();
				String bankAccno = RegisterManager.getInstance().getRegisterInfo().getBankaccno();
				// branchName and branchCode were just set by isBranchValid inside validateInput,
				// so that check must run before this call.
				RegisterManager.getInstance().bindCard(accName, bankAccno, bankId, branchName, branchCode, this);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure with a toast. For bank and region, empty
	 * text or the placeholder hint counts as not chosen.
	 */
	private boolean validateInput(){
		if(StringUtil.isAllEmpty(selectBankTv.getText().toString().trim())
				||"选择开户银行".equals(selectBankTv.getText().toString().trim())){
			ToastUtils.show(this, "请选择开户银行");
			return false;
		}
		
		if(StringUtil.isAllEmpty(selectLocationTv.getText().toString().trim())
				||"选择所在地区".equals(selectLocationTv.getText().toString().trim())){
			ToastUtils.show(this, "请选择所在地区");
			return false;
		}
		
		if(StringUtil.isAllEmpty(queryKeywordEt.getText().toString().trim())){
			ToastUtils.show(this, "请选择网点");
			return false;
		}
		// While branchList is empty, every keyword fails here.
		if(!isBranchValid(queryKeywordEt.getText().toString().trim())){
			ToastUtils.show(this, "该网点不存在");
			return false;
		}
		
		return true;
	}
	
	/**
	 * Needs an exact, case-sensitive match. The caller trims the keyword, so "ABC Branch " matches
	 * "ABC Branch" but "abc branch" does not.
	 */
	private boolean isBranchValid(String branch){
		for(BankBranch branchInfo  : branchList ){
			if(branch.equals(branchInfo.getBranchname())){
				branchCode = branchInfo.getInnerno();
				branchName = branchInfo.getBranchname();
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void onResult(BusResult result) {
		
		// step 1 deal error Result
		HtfNetUtils.dealErrorResult(result, this);
		// The dialog is hidden for failures too, since any reply ends the pending request.
		WidgetUtil.hideProgressDlg(loadingDialog);
		// step 2 update view
		if(HtfNetUtils.isSuccessed(result)){
			// Each what value carries its own model type, so each cast must match its case.
			switch (result.what) {
			case 43:
				loadProvinceCitys((ProvinceCitysModel)result.getData());
				break;
			case 41:
				BankListModel bankListModel = (BankListModel)result.getData();
				// A null or empty list keeps the previous banks and opens no picker.
				if(bankListModel.getBanklist()!=null&&!bankListModel.getBanklist().isEmpty()){
					bankList.clear();
					bankList.addAll(bankListModel.getBanklist());
					bankPicker.show();
				}
				break;
			case 42:
				BankBranchModel bankBranchModel = (BankBranchModel)result.getData();
				if(bankBranchModel.getBranchlist()!=null&&!bankBranchModel.getBranchlist().isEmpty()){
					branchList.clear();
					branchList.addAll(bankBranchModel.getBranchlist());
					branchPicker.show();
				}
				break;
			// On a successful bind, finish() removes this screen so Back from the next screen does
			// not return here.
			case 47:
				//设置用户开户完整度
				AccountManager.getInstance().getAccount().getOperatorInfo().setProfileintegrate("2");
				//更新保存用户信息
				AccountManager.getInstance().getAccount().commit();
				
				RegisterRNCMActivity.startActivity(this);
				finish();
				break;
			}
		}
	}
	
	/**
	 * Adds one province name and one city list per entry, keeping the two lists index-aligned. A
	 * null city list becomes an empty one so later provinces keep their positions. A null province
	 * list changes nothing and opens no picker.
	 */
	private void loadProvinceCitys(ProvinceCitysModel data){
		if(data.getProvincecitylist()!=null){
			for(ProvinceCitys pCitys : data.getProvincecitylist()){
				provinceNames.add(pCitys.getProvince());
				
				if(pCitys.getCitylist()!=null)		
				{
					cityLists.add((ArrayList<String>) pCitys.getCitylist());
				}else{
					cityLists.add(new ArrayList<String>());
				}
			}
			//load and show select
			initCityPicker();
		}
	}
	
}
