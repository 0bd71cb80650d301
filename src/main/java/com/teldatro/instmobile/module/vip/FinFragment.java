/*
 * Shows the financial-product list for the VIP module as one shared fragment instance. initData
 * shows a loading dialog and requests the VIP list, and onResult later fills the list or an empty
 * view. onResult also ends the pull-to-refresh and shows or hides the real-name prompt. When the
 * account is not verified, it starts a blur task; doBlur puts a faded, blurred snapshot of the
 * scroll view behind that prompt. Listener objects built in onCreateView receive this fragment so
 * they can call back into it.
 */
package com.teldatro.instmobile.module.vip;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilevan.base.component.activity.BaseFragment;
import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.dialog.SquareProgressDialog;
import com.brilevan.common.view.list.PullToRefreshInnerListView;
import com.brilevan.common.view.pulltorefresh.PullToRefreshScrollView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.view.blur.util.Blur;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.vip.manager.VipMananger;
import com.teldatro.instmobile.module.vip.model.VipListModel;

/** 金融
 */
public class FinFragment extends BaseFragment implements BusCallback {

  /**
   * Volatile so that a fragment written by one thread is seen whole by another thread that reads
   * it outside the lock in getNewInstance.
   */
  static  volatile FinFragment  instance = null;

    /**
     * Holds the dialog shown by initData until onResult hides it.
     */
    private SquareProgressDialog loadingDialog = null;

    private PullToRefreshScrollView refreshScrollView;
    private PullToRefreshInnerListView listView = null;
    private View realNameLayout;

    /**
     * Replaced by a new adapter on each successful, non-empty result; it stays null until then.
     */
    VipListAdapter adapter = null;

    /**
     * Returns one shared fragment: the first call creates it and later calls return the same
     * object, so its fields and views carry over between callers, until it is destroyed.
     */
    public static FinFragment getNewInstance(){
      // Double-checked locking: the outer check avoids the lock once an instance exists, and the
      // inner check stops two threads that both saw null from each creating a fragment.
      if(instance ==null){
          synchronized (FinFragment.class){
              if(instance ==null){
                  instance = new FinFragment();
              }
          }
      }
        return  instance;
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initData(Bundle bundle)
    {
        super.initData(bundle);
        // The dialog is shown before the request, so the request's result always has a dialog to
        // hide.
        loadingDialog = WidgetUtil.showLoading(getActivity());
        //加载数据
        VipMananger.getInstance().getVipList(this);
    }

    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only if it still points at this object, so destroying an
        // older fragment cannot drop a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fin_fragment, container, false);
        refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pulltorefresh);
        listView = (PullToRefreshInnerListView) view.findViewById(R.id.lv_vip_list);
        realNameLayout = view.findViewById(R.id.go_realname_ll);
        View goRealNameBtn = view.findViewById(R.id.go_realname_btn);
        goRealNameBtn.setOnClickListener(new FinRegisterClickListener(this));
        listView.setOnItemClickListener(new FinItemClickListener(this));
	    refreshScrollView.setOnRefreshListener(new FinRefreshListener(this));
        // Sets the prompt's first state from the account, before any data arrives; onResult checks
        // it again.
        if(!AccountManager.getInstance().isRealName()){
            realNameLayout.setVisibility(View.VISIBLE);
        }else{
            realNameLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResult(BusResult result) {
        // The dialog is hidden and the error handling runs before the result code is checked, so
        // both happen on failure too.
        WidgetUtil.hideProgressDlg(loadingDialog);
        HtfNetUtils.dealErrorResult(result,getActivity());
        // Only a result code of 1 is read as data; any other code leaves the current list as it
        // is.
        if (1 == result.getResult()) {
            VipListModel model = (VipListModel) result.getData();
            // A null or empty list gets the shared empty view instead of an adapter.
            if (model.getViplist() != null && !model.getViplist().isEmpty()) {
                adapter = new VipListAdapter(getActivity(), model.getViplist());
                listView.setAdapter(adapter);
            }else{
                showEmptyView();
            }
        }
        // Ends the refresh spinner on every result, whether it succeeded or failed.
        refreshScrollView.onRefreshComplete();
        if(!AccountManager.getInstance().isRealName()){
            realNameLayout.setVisibility(View.VISIBLE);
            // The prompt is made visible first, so it shows at once while the blurred background
            // is still being prepared.
            doAsyncBlur();
        }else{
            realNameLayout.setVisibility(View.GONE);
        }
    }

    private void  showEmptyView(){
        // An empty view is added at most once, so repeated empty results do not stack extra views
        // in the parent.
        if (listView.getEmptyView() != null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View emptyView = layoutInflater.inflate(R.layout.no_data_layout,null);
        ViewGroup parent = (ViewGroup) listView.getParent();
        parent.addView(emptyView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
    }


    // Uses a blurred snapshot of the content as background of the real-name prompt
    public  void  doBlur(){
        // A low-quality drawing cache of the whole scroll view becomes the source bitmap for the
        // blur.
        refreshScrollView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        refreshScrollView.setDrawingCacheEnabled(true);
        refreshScrollView.buildDrawingCache();
        Bitmap bmp = refreshScrollView.getDrawingCache();
        Bitmap bitmap = Blur.apply(getActivity(),bmp);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),bitmap);
        // An alpha of 50 out of 255 leaves the blurred image mostly see-through.
        bitmapDrawable.setAlpha(50);
        bitmapDrawable.setColorFilter(0xff888888 ,PorterDuff.Mode.DST_ATOP);
        realNameLayout.setBackgroundDrawable(bitmapDrawable);
        realNameLayout.setVisibility(View.VISIBLE);
    }


    public  void  doAsyncBlur(){
        // Passes this fragment to a new FinBlurTask and starts it.
        new FinBlurTask(this).execute();
    }
}
