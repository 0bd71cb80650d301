/*
 * Shows one cash-account product. Its balances are read from the logged-in account's asset info,
 * and a two-page ViewPager holds a yield line graph and a list of nav rows. initView builds both
 * pages into pages before the pager adapter is created. initData asks AssetManager for the profit
 * map, with this activity as the BusCallback. onResult stores the returned yield rows in
 * macYieldList and draws up to 7 of them. After that, the three range buttons redraw the same rows
 * over 7, 30 or 60 entries through loadYieldChart.
 */
package com.teldatro.instmobile.module.asset;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.AnimationUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.NumberTool;
import com.teldatro.instmobile.common.view.linegraph.LineGraph;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.model.AssetInfo;
import com.teldatro.instmobile.module.asset.manager.AssetManager;
import com.teldatro.instmobile.module.asset.model.MacProfitMapModel;
import com.teldatro.instmobile.module.asset.model.MacYield;
import com.teldatro.instmobile.module.vip.model.FundNav;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MacActivity  extends BaseBackActionBarActivity implements View.OnClickListener,BusCallback{

    @Override
    public void initActionBar(ActionBar actionBar) {
        super.initActionBar(actionBar);
        showActionBar("现金宝");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        AssetManager.getInstance().getMacProfitMapData(this);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.mac_activity);

        // Emptied first so that pages holds exactly the two pages added below: the graph at index
        // 0 and the nav list at index 1.
        pages.clear();
        totalMacAssetTv = (TextView) findViewById(R.id.tv_mac_total_mac_asset);
        lastMacProfitTv = (TextView) findViewById(R.id.tv_mac_last_mac_profit);
        totalMacProfitTv = (TextView) findViewById(R.id.tv_mac_total_mac_profit);
        macYieldTv = (TextView) findViewById(R.id.mac_yield_tv);
        mayYieldRl = findViewById(R.id.rl_may_7_yield);
        mayPwYieldRl = findViewById(R.id.rl_may_pw_yield);
        rechargeBtn = findViewById(R.id.mac_recharge_btn);
        takebackBtn = findViewById(R.id.mac_takeback_btn);

        rechargeBtn.setOnClickListener(new RechargeClickListener(this));
        takebackBtn.setOnClickListener(new TakebackClickListener(this));
        mayYieldRl.setOnClickListener(new FirstTabClickListener(this));
        mayPwYieldRl.setOnClickListener(new SecondTabClickListener(this));


        // showAssetInfo writes to the TextViews found above. initViewPager comes after both page
        // builders, so the pages exist when the adapter is created.
        showAssetInfo();
        initYieldLinePage();
        initPwYieldPage();
        initViewPager();
    }

    /**
     * Moves the pager to page 0 and marks only the first tab as selected, keeping the highlight
     * and the page in step. It is package-visible so helper classes given this activity can call
     * it.
     */
    final void selectFirstPage(){
        viewPager.setCurrentItem(0);
        mayYieldRl.setSelected(true);
        mayPwYieldRl.setSelected(false);
    }

    /**
     * The mirror of selectFirstPage: page 1, with only the second tab highlighted.
     */
    final void selectSecondPage(){
        viewPager.setCurrentItem(1);
        mayYieldRl.setSelected(false);
        mayPwYieldRl.setSelected(true);
    }
    private void initViewPager(){
        viewPager = (ViewPager)findViewById(R.id.mac_viewpager);
        selectFirstPage();
        viewPager.setOnPageChangeListener(new MacPageChangeListener(this));
        viewPager.setAdapter(new MacPagerAdapter(this));
    }

    private void initPwYieldPage(){
        View pwYieldLayout = LayoutInflater.from(this).inflate(R.layout.mac_pw_yield_layout,null);
        pwYieldLl = (LinearLayout)pwYieldLayout.findViewById(R.id.mac_pw_yield_ll);
        LinearLayout.LayoutParams llp = new
                LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        pages.add(pwYieldLayout);
        ArrayList<FundNav> navs = new ArrayList<>();
        navs.add(new FundNav());
        navs.add(new FundNav());
        navs.add(new FundNav());
        navs.add(new FundNav());
        navs.add(new FundNav());
        navs.add(new FundNav());
        navs.add(new FundNav());
        // Each FundNav in navs becomes one row, appended to pwYieldLl in list order.
        for(FundNav nav : navs){
            nav.setNav("0.999");
            nav.setNavdate("2016-04-07");
            View view = createPwYieldItem(nav);
            pwYieldLl.addView(view);
        }

    }

    /**
     * Inflates one mac_pw_item row and fills its date and value TextViews from navdate and nav.
     * The row has no parent until the caller adds it.
     */
    private View createPwYieldItem(FundNav nav){
        View itemView = LayoutInflater.from(this).inflate(R.layout.mac_pw_item, null);
        TextView dateTv = (TextView)itemView.findViewById(R.id.pw_yield_date_tv);
        TextView valueTv = (TextView)itemView.findViewById(R.id.pw_yield_value_tv);
        dateTv.setText(nav.getNavdate());
        valueTv.setText(nav.getNav());
        return itemView;
    }

    /**
     * Builds the graph page and keeps references to its three range buttons and the LineGraph. The
     * graph is configured and drawn once here, before any yield data is loaded. All three buttons
     * share this activity's onClick.
     */
    private void initYieldLinePage(){
        yieldLineView = LayoutInflater.from(this).inflate(R.layout.mac_yield_line_layout,null);
        pages.add(yieldLineView);
        sevenBtn = (TextView)(yieldLineView.findViewById(R.id.mac_seven_btn));
        oneBtn = (TextView) yieldLineView.findViewById(R.id.mac_one_btn);
        twoBtn = (TextView) yieldLineView.findViewById(R.id.mac_two_btn);
        lineGraph = (LineGraph)yieldLineView.findViewById(R.id.mac_yield_map_lg);
        lineGraph.setContext(this);
        lineGraph.setBulletinBoradBackgroundRes(R.drawable.map_tip_bg);
        lineGraph.setHasVerticalLine(true);
        lineGraph.setHasHorizontalLine(true);
        lineGraph.setNoPercent();
        lineGraph.drawLine("");
        lineGraph.setyPrecision(1000);
        lineGraph.setOnPointClickedListener(new MacGraphPointListener(this));
        twoBtn.setOnClickListener(this);
        oneBtn.setOnClickListener(this);
        sevenBtn.setOnClickListener(this);
    }

    /**
     * Fills the header from the cached account asset info, not from the network result.
     */
    private void showAssetInfo(){
        AssetInfo info = AccountManager.getInstance().getAccount().getAssetInfo();
        if(StringUtil.isAllEmpty(info.getTotalasset())){
            totalMacAssetTv.setText("--");
        }else{
            // Commas are stripped before parsing, so "1,234.50" parses to 1234.5. An unparsable
            // value is caught and leaves assetf at 0.
            String asset = info.getTotalasset();
            asset = asset.replaceAll(",","");
            double assetf = 0;
            try{
                assetf = Double.parseDouble(asset);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Zero, negative and unparsable totals show the no-asset text. A positive total shows
            // maaccobalance, not the total itself.
            if(assetf <= 0){
                totalMacAssetTv.setText("暂无资产");
            }else{
                totalMacAssetTv.setText(info.getMaaccobalance());
            }
        }
        // Both profit fields are set in every branch, including when the total is empty.
        this.lastMacProfitTv.setText(info.getMaclastprofit());
        this.totalMacProfitTv.setText(info.getMactotalprofit());
    }

    /**
     * Configured by initYieldLinePage and fed data by loadYieldChart.
     */
    LineGraph lineGraph;
    /**
     * Yield rows from the last successful result. loadYieldChart and onClick read it. It keeps its
     * previous contents when a result carries a null list.
     */
    List<MacYield> macYieldList = new ArrayList<>();
    /**
     * Reused buffers for the plotted labels and values. They are cleared at the start of each
     * loadYieldChart call, so a shorter range does not keep points from a longer one.
     */
    private List<String> dateLabels = new ArrayList<>();
    private List<Float> yieldValues = new ArrayList<>();

    /**
     * Redraws the graph with at most days entries from macYieldList. It uses 5 y-axis labels for
     * the 7-entry range and 4 for any other range.
     */
    private void loadYieldChart(int days){
        dateLabels.clear();
        yieldValues.clear();
        if(days != 7){
            lineGraph.setyLabelCount(4);
        }else{
            lineGraph.setyLabelCount(5);
        }
        // len is the smaller of days and the list size. For example, 30 requested with 20 rows
        // gives 20, and an empty list gives 0 and draws an empty line.
        int len = days > macYieldList.size() ? macYieldList.size() : days ;
        // Walking from len-1 down to 0 plots the entries in reverse list order, so index 0 becomes
        // the last point on the line.
        for (int i=len-1;i>=0;i--) {
            String workdate = macYieldList.get(i).getWorkdate();
            // A 10-character date, such as one in yyyy-MM-dd form, keeps only characters 5 to 9,
            // the MM-dd part. Dates of any other length are used whole.
            if(workdate.length() == 10){
                dateLabels.add(workdate.substring(5, 10));
            }else{
                dateLabels.add(workdate);
            }
            BigDecimal yield =  new BigDecimal(macYieldList.get(i).getYield());
            // The yield is scaled by 100 before rounding half-even to three decimals, as
            // NumberTool.currency3 does, so 0.0245 plots as 2.45.
            float yieldVal = yield.multiply(new BigDecimal(100)).setScale(3, BigDecimal.ROUND_HALF_EVEN).floatValue();
            yieldValues.add(yieldVal);
        }
        lineGraph.setLineDateList(dateLabels);
        lineGraph.setLineValueList(yieldValues);
        // After the new lists are set, the line is redrawn and the precision and no-percent
        // settings are applied again.
        lineGraph.drawLine("");
        lineGraph.setyPrecision(1000);
        lineGraph.setNoPercent();
    }

    /**
     * Pager pages in display order, filled by initYieldLinePage and then initPwYieldPage.
     */
    ArrayList<View> pages = new ArrayList<>();

    View yieldLineView;
    View sevenBtn;
    View oneBtn;
    View twoBtn;
    ViewPager viewPager;
    TextView lastMacProfitTv;
    TextView totalMacProfitTv;
    TextView macYieldTv;
    TextView totalMacAssetTv;
    View mayYieldRl;
    View mayPwYieldRl;
    LinearLayout pwYieldLl;
    View rechargeBtn;
    View takebackBtn;



    /**
     * FLAG_ACTIVITY_NEW_TASK is set because Android requires it when an activity is started from a
     * context that is not itself an activity.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MacActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MacActivity.class);
        activity.startActivity(intent);
        AnimationUtil.applyAnimation(activity, 1);
    }

    public static void startActivityForResult(Activity activity, int code) {
        activity.startActivityForResult(new Intent(activity, MacActivity.class), code);
    }


    @Override
    public void onResult(BusResult result) {
        // HtfNetUtils.dealErrorResult handles errors. Only a successful result touches the views
        // below.
        HtfNetUtils.dealErrorResult(result,this);

        if (HtfNetUtils.isSuccessed(result)) {
            MacProfitMapModel model = (MacProfitMapModel)result.getData();
            macYieldTv.setText(NumberTool.percent3(model.getLatestyield()));
            // A null list keeps the rows from the last successful result, but the chart is still
            // redrawn below.
            if (model.getMacyieldlist() != null ) {
                macYieldList.clear();
                macYieldList.addAll(model.getMacyieldlist());
            }
            // Every successful result resets the range to 7 entries and marks the seven button
            // selected. Setting selectedBtn here is what lets onClick start responding.
            loadYieldChart(7);
            sevenBtn.setSelected(true);
            selectedBtn = sevenBtn;

        }
    }
    View selectedBtn ;

    @Override
    public void onClick(View v) {
        // Until the first successful result, selectedBtn is null and range-button clicks are
        // ignored.
        if(selectedBtn != null){
            selectedBtn.setSelected(false);
            // The highlight moves to the clicked button even when there is no data. The chart is
            // redrawn only when macYieldList has rows.
            v.setSelected(true);
            selectedBtn = v;
            if(macYieldList.isEmpty()){
                return;
            }
            // Button ids map to entry counts: the seven button to 7, the one button to 30 and the
            // two button to 60.
            switch (v.getId()){
                case R.id.mac_seven_btn: {
                    loadYieldChart(7);
                    break;
                }
                case R.id.mac_one_btn: {
                    loadYieldChart(30);
                    break;
                }
                case R.id.mac_two_btn: {
                    loadYieldChart(60);
                    break;
                }
            }
        }
    }
}
