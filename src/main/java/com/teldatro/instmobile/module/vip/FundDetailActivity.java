/*
 * Shows one fund, identified by the FUNDID intent extra: its details, fees, first manager and a
 * net-value chart. setupActionBar sends two requests, one for 30 days of net values and one for
 * the detail. Both answers reach onResult, which dispatches on busResult.what. The 30, 90 and
 * 365-day buttons fetch net values again for their period through selectPeriodButton, and `days`
 * records which period the chart shows. navList keeps the latest net values, and managers keeps
 * the full manager list for FundManagerActivity.
 */
package com.teldatro.instmobile.module.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.view.pulltorefresh.PullToRefreshScrollView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.NumberTool;
import com.teldatro.instmobile.common.utils.ViewUtil;
import com.teldatro.instmobile.common.view.linegraph.LineGraph;
import com.teldatro.instmobile.module.vip.manager.VipMananger;
import com.teldatro.instmobile.module.vip.model.FundDetail;
import com.teldatro.instmobile.module.vip.model.FundDetailModel;
import com.teldatro.instmobile.module.vip.model.FundManagerInfo;
import com.teldatro.instmobile.module.vip.model.FundNav;
import com.teldatro.instmobile.module.vip.model.NavModel;
import com.teldatro.instmobile.module.vip.model.RedeemFeeRecord;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** 基金详情
 */
public class FundDetailActivity extends BaseBackActionBarActivity implements View.OnClickListener, BusCallback {

    @Override
    public void initData(Bundle bundl) {
        super.initData(bundl);
        setupActionBar();
    }

    final  void  setupActionBar(){
        // fundCode must be read before either request, since both use it.
        fundCode = getIntent().getStringExtra("FUNDID");
        // The request for 30 days and `days = 30` go together, so the first nav result draws a
        // 30-day chart.
        VipMananger.getInstance().getNav(fundCode, "30", this);
        days = 30;
        VipMananger.getInstance().getFundDetail(fundCode, this);
    }

    @Override
    public void initActionBar(ActionBar actionBar) {
        super.initActionBar(actionBar);
        showActionBar("基金详情");
    }

    @Override
    public void initView() {
        super.initView();
        // The layout is set before bindViews and initChart, since both look up views in it.
        setContentView(R.layout.fund_detail_activity);
        bindViews();
        initChart();
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        managerLayout = findViewById(R.id.fund_manager_rl);
        oneMonthButton = findViewById(R.id.fd_one_btn);
        threeMonthButton = findViewById(R.id.fd_three_btn);
        yearButton = findViewById(R.id.fd_year_btn);

        managerLayout.setOnClickListener(this);
        oneMonthButton.setOnClickListener(this);
        threeMonthButton.setOnClickListener(this);
        yearButton.setOnClickListener(this);
        refreshScrollView.setOnRefreshListener(new FundDetailRefreshListener(this));
        // netValueLayout is only assigned in bindViews, so this line needs bindViews to have run
        // earlier in initView.
        netValueLayout.setOnClickListener(this);
    }

    private  void  bindViews(){
        fundNameText = (TextView) findViewById(R.id.fd_fundname_tv);
        fundCodeText= (TextView) findViewById(R.id.fd_fundcode_tv);
        fundTypeText = (TextView) findViewById(R.id.fd_fundtype_tv);
        lastNavText = (TextView) findViewById(R.id.fd_lastnav_tv);
        lastNavDateText = (TextView) findViewById(R.id.fd_lastnav_date_tv);
        createDateText = (TextView) findViewById(R.id.fd_fund_createdate_tv);
        tradeFeeText = (TextView) findViewById(R.id.fd_trade_fee_tv);
        tradeFeeDiscountText = (TextView) findViewById(R.id.fd_trade_fee_discount_tv);
        lastMonthText = (TextView) findViewById(R.id.fd_lastmonth_tv);
        lastYearText = (TextView) findViewById(R.id.fd_lastyear_tv);
        totalProfitText = (TextView) findViewById(R.id.fd_total_profit_tv);
        totalProfitPercentText = (TextView) findViewById(R.id.fd_total_profit_per_tv);
        perNavText = (TextView) findViewById(R.id.fd_pernav_tv);
        perNavDateText = (TextView) findViewById(R.id.fd_pernav_date_tv);
        netValueLayout = findViewById(R.id.net_value_ll);
        managerNameText = (TextView) findViewById(R.id.fd_manager_name_tv);
        managerEduText = (TextView) findViewById(R.id.fd_manager_edu_tv);
        managerNationText = (TextView) findViewById(R.id.fd_manager_nation_tv);
        managerInfoText = (TextView) findViewById(R.id.fd_manager_info_tv);
        managerDateText = (TextView) findViewById(R.id.fd_manager_date_tv);
        headerImage = (ImageView) findViewById(R.id.fund_header_iv);
        buyRegularText  = (TextView) findViewById(R.id.fd_buy_reguar_tv);
        redeemRegularText  = (TextView) findViewById(R.id.fd_redeem_regular_tv);
        tradeFeeLabel = findViewById(R.id.fund_detail_tradefee_label_tv);
        tradeFeeLayout = (LinearLayout) findViewById(R.id.trade_fell_ll);
    }


    private   void  showFundDetail(FundDetail fundDetail){

        // fundId and fundName come from the response rather than the intent; the net-value list
        // screen is opened with these.
        fundId = fundDetail.getFundid();
        fundName = fundDetail.getFundnm();

        fundNameText.setText(fundDetail.getFundnm());
        fundCodeText.setText("("+fundDetail.getFundid()+")");
        fundTypeText.setText(fundDetail.getFundtpdesc());
        lastNavText.setText(fundDetail.getNav());
        lastNavDateText.setText(fundDetail.getNavdate());
        perNavText.setText(fundDetail.getNav());
        // The trade-fee pair is filled only when an original rate is present; otherwise both views
        // keep their layout text.
        if(!StringUtil.isAllEmpty(fundDetail.getOrigratio())){
            ViewUtil.addPecentTextViewColor(this, tradeFeeText, fundDetail.getOrigratio());
            ViewUtil.addPecentTextViewColor(this, tradeFeeDiscountText, fundDetail.getPurratio());
        }
        ViewUtil.addPecentTextViewColor(this,lastMonthText,fundDetail.getMonthlyreturn());
        ViewUtil.addPecentTextViewColor(this,lastYearText,fundDetail.getYearreturn());
        ViewUtil.addPecentTextViewColor(this,totalProfitText,fundDetail.getQuarterreturn());
        ViewUtil.addPecentTextViewColor(this,totalProfitPercentText,fundDetail.getFrombuildreturn());

        // setFlags replaces all paint flags with strike-through and anti-alias, so the original
        // fee is drawn crossed out next to the discounted one.
        tradeFeeText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        String regualText = getResources().getString(R.string.buy_regular);
        String redeemRegualText = getResources().getString(R.string.redeem_regular);
        if(!StringUtil.isAllEmpty(fundDetail.getAckbidday())){
            // The day count is inserted twice, once as given and once plus one. For example, "2"
            // fills the format with 2 and 3. A value that is not an integer throws
            // NumberFormatException.
            String buyText = String.format(regualText,fundDetail.getAckbidday()
                    ,Integer.parseInt(fundDetail.getAckbidday())+1);

            buyRegularText.setText(buyText);
        }
        if(!StringUtil.isAllEmpty(fundDetail.getRedtransferday())){
            String redeemText = String.format(redeemRegualText,fundDetail.getRedtransferday()
                    ,Integer.parseInt(fundDetail.getRedtransferday())+1);
            redeemRegularText.setText(redeemText);
        }
        // Only the first manager is shown here, while the whole list is copied into managers for
        // the manager screen. The old entries are cleared first so a refresh does not add
        // duplicates.
        if (fundDetail.getManagerlist() != null && !fundDetail.getManagerlist().isEmpty()) {
            showManager(fundDetail.getManagerlist().get(0));
            managers.clear();
            managers.addAll(fundDetail.getManagerlist());
        }
        // When there is no redeem-fee list, the label is hidden and any rows from an earlier
        // result stay in tradeFeeLayout.
        if(fundDetail.getRedeemfeelist() !=null && ! fundDetail.getRedeemfeelist().isEmpty()){
            showRedeemFees(fundDetail.getRedeemfeelist());
        }else{
            tradeFeeLabel.setVisibility(View.GONE);
        }

    }

    /**
     * One inflated row per record replaces the rows already in tradeFeeLayout.
     */
    private  void  showRedeemFees(List<RedeemFeeRecord> feeList){
        tradeFeeLabel.setVisibility(View.VISIBLE);
        tradeFeeLayout.removeAllViews();
        for(RedeemFeeRecord record : feeList){
         View feeView = LayoutInflater.from(this).inflate(R.layout.fund_detail_fee_item,null);
            TextView titleText =  (TextView) feeView.findViewById(R.id.fee_title_tv);
            TextView valueText =  (TextView) feeView.findViewById(R.id.fee_value_tv) ;
            titleText.setText(record.getTitle());
            valueText.setText(record.getFee());
            tradeFeeLayout.addView(feeView);
        }
    }

    private  void  showManager(FundManagerInfo managerInfo){
        managerNameText.setText(managerInfo.getName());
        managerDateText.setText(managerInfo.getWorkduration());
        if(!StringUtil.isAllEmpty(managerInfo.getAvataurl())){
           String  avatarUrl = managerInfo.getAvataurl();
            // Each occurrence of the text "null" in the avatar URL is replaced with a fixed
            // address prefix before the image loads. mananger_default is the placeholder image.
            if(avatarUrl.indexOf("null") >-1){
                avatarUrl = avatarUrl.replace("null","http://assets.example");
            }
            loadAyncImageView(headerImage,avatarUrl,R.drawable.mananger_default);
        }
    }


    /**
     * Expects the first entry of the nav list; its date overwrites the date set from the fund
     * detail.
     */
    private  void  showNav(FundNav nav){
        perNavText.setText(nav.getNav());
        perNavDateText.setText(nav.getNavdate());
        lastNavDateText.setText(nav.getNavdate());
    }

    private void initChart() {
        lineGraph = (LineGraph) findViewById(R.id.fund_map_lg);
        lineGraph.setFocusable(false);
        lineGraph.setClickable(false);
        lineGraph.setContext(this);
        lineGraph.setBulletinBoradBackgroundRes(R.drawable.map_tip_bg);
        lineGraph.setHasVerticalLine(true);
        lineGraph.setHasHorizontalLine(true);
        lineGraph.setNoPercent();
        // An initial empty draw before any data arrives; loadNavChart draws again once net values
        // come in.
        lineGraph.drawLine("");
        lineGraph.setyPrecision(1000);
        lineGraph.setOnPointClickedListener(new FundDetailPointClickListener(this));
    }


    private void loadNavChart(int period) {
        // Both lists are rebuilt from scratch, so a period change never keeps points from the
        // previous chart.
        dateList.clear();
        valueList.clear();
        // A 7-day period gets five y-axis labels; every other period gets four.
        if (period != 7) {
            lineGraph.setyLabelCount(4);
        } else {
            lineGraph.setyLabelCount(5);
        }
        // The chart takes at most `period` entries. For example, period 30 with 20 net values
        // draws 20 points.
        int itemCount = period > navList.size() ? navList.size() : period;
        // Walks from index itemCount-1 down to 0, so the entry at index 0 is plotted last, at the
        // right end of the chart.
        for(int index=itemCount-1; index >=0 ; index--){
            String  date = navList.get(index).getNavdate();
            // A ten-character date such as yyyy-MM-dd is cut to its last five characters (MM-dd);
            // dates of any other length are kept whole.
            if(date.length() ==10){
                dateList.add(date.substring(5,10));
            }else{
                dateList.add(date);
            }

            // The nav string goes through BigDecimal and is rounded half-even to three decimals,
            // as NumberTool.currency3 does, before becoming a float; multiplying by 1 leaves the
            // value unchanged. A non-numeric nav throws NumberFormatException.
            valueList.add(new BigDecimal(navList.get(index).getNav()).multiply(new BigDecimal(1)).setScale(3, BigDecimal.ROUND_HALF_EVEN).floatValue());
        }
        lineGraph.setLineDateList(dateList);
        lineGraph.setLineValueList(valueList);
        lineGraph.drawLine("");
        lineGraph.setyPrecision(1000);
    }


    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FundDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity; this
        // overload puts no FUNDID extra on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity activity, String fundId) {
        Intent intent = new Intent();
        intent.putExtra("FUNDID", fundId);
        intent.setClass(activity, FundDetailActivity.class);
        activity.startActivity(intent);
        // Applies a transition animation after the launch, using the code 1.
        AnimationUtil.applyAnimation(activity, 1);
    }

    @Override
    public void onResult(BusResult busResult) {
        // The error handling runs first, for every result; the cases below run only when
        // HtfNetUtils.isSuccessed accepts it.
        HtfNetUtils.dealErrorResult(busResult, this);

        if(HtfNetUtils.isSuccessed(busResult)){
            switch (busResult.what){
                case  49: // fund detail
                    FundDetailModel detailModel = (FundDetailModel) busResult.getData();
                    showFundDetail(detailModel.getFunddetail());

                    break;
                case 48: // net asset values
                    NavModel navModel = (NavModel) busResult.getData();
                    // An empty or missing nav list keeps the previous navList, so the chart below
                    // is redrawn from the old data.
                    if(navModel.getNavitems() !=null && !navModel.getNavitems().isEmpty()){
                        navList.clear();
                        navList.addAll(navModel.getNavitems());
                        showNav(navList.get(0));
                    }
                    // Draws with the period from the latest button press, which is set before its
                    // request goes out.
                    loadNavChart(days);
                    // The first nav result selects the one-month button. Until then selectedButton
                    // is null and period presses do nothing.
                    if (selectedButton == null) {
                        oneMonthButton.setSelected(true);
                        selectedButton = oneMonthButton;
                    }
                    break;
                default:
                    break;
            }
        }
        // Ends the refresh for every result, successful or not.
        refreshScrollView.onRefreshComplete();
    }

    private   boolean selectPeriodButton( View  view){
        boolean result = false;
        // Before the first nav result, nothing changes and false is returned. After it, the
        // pressed button becomes selected, but true comes back only if navList holds data; so with
        // no net values the selection moves and no request is sent.
        if(selectedButton !=null){
            selectedButton.setSelected(false);
            view.setSelected(true);
            selectedButton = view;
            result  = navList.isEmpty() ? false : true;
        }
        return  result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.net_value_ll:
                NavListActivity.startActivity(this, fundId, fundName);
                break;
            case R.id.fd_one_btn:
                if(selectPeriodButton(view)){
                    days = 30;
                    VipMananger.getInstance().getNav(fundCode, "30", this);
                }
                break;
            case R.id.fd_three_btn:
                if(selectPeriodButton(view)){
                    days = 90;
                    VipMananger.getInstance().getNav(fundCode, "90", this);
                }
                break;
            case R.id.fd_year_btn:
                if(selectPeriodButton(view)){
                    days = 365;
                    VipMananger.getInstance().getNav(fundCode, "365", this);
                }
                break;
            case R.id.fund_manager_rl:
                // The manager screen opens only once a detail result has filled managers.
                if(!managers.isEmpty()){
                    FundManagerActivity.startActivity(this,managers);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Read from the intent and sent with every request; fundId below is the value the server
     * returned.
     */
    String fundCode;
    String  fundId ;
    String  fundName;
    TextView   fundNameText;
    TextView   fundCodeText;
    TextView   fundTypeText;
    TextView   lastNavText;
    TextView   lastNavDateText;
    TextView   createDateText;
    TextView   buyRegularText;
    TextView   redeemRegularText;

    LinearLayout tradeFeeLayout;
    TextView   tradeFeeText;
    TextView   tradeFeeDiscountText;
    View tradeFeeLabel;
    TextView   lastMonthText;
    TextView   lastYearText;
    TextView   totalProfitText;
    TextView   totalProfitPercentText;
    TextView  perNavText;
    TextView  perNavDateText;
    View      netValueLayout;

    TextView  managerNameText;
    TextView  managerEduText;
    TextView  managerNationText;
    TextView  managerInfoText;
    TextView   managerDateText;

    ImageView headerImage;
    PullToRefreshScrollView refreshScrollView;
    /**
     * The period of the chart, in days; it sets how many net values loadNavChart plots.
     */
    int days=30;

    LineGraph lineGraph;
    View  managerLayout;
    View oneMonthButton;
    View threeMonthButton;
    View yearButton;
    /**
     * Null until the first nav result; this is what selectPeriodButton checks.
     */
    View  selectedButton;

    private List<String> dateList = new ArrayList<>();
    private List<Float> valueList = new ArrayList<>();

    /**
     * Kept in the order the server returns. showNav reads index 0 and loadNavChart plots from the
     * front.
     */
    private List<FundNav> navList = new ArrayList<>();

    private  ArrayList<FundManagerInfo> managers = new ArrayList<>();
}
