/*
 * Keeps a persisted red-dot configuration (a content hash, a tree of menu nodes, and a status map
 * keyed by menu id) and sets dot visibility on views from it. setRedDot rebuilds the tree when the
 * incoming hash is empty or differs. initStatus then pushes parent ids and properties down and
 * marks nodes whose redpoint property is y. initDot and showDot read the status map, and showDot
 * walks the tree, storing false and posting a hide event for the parent once a subtree has no dot
 * left. init must run before the tree and status methods, since they all dereference redDotModel.
 */
package com.teldatro.instmobile.module.account.manager;

import android.content.Context;
import android.view.View;

import com.brilevan.base.module.BusCallback;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.component.event.EventCenter;
import com.brilevan.component.event.bean.Event;
import com.brilevan.component.event.bean.SourceBean;
import com.brilevan.component.push.model.PushMsgBean;
import com.teldatro.instmobile.base.manager.HtfManager;
import com.teldatro.instmobile.base.net.HtfReqListener;
import com.teldatro.instmobile.common.view.RedPointView;
import com.teldatro.instmobile.module.account.model.MyRedDotModel;
import com.teldatro.instmobile.module.account.model.TreeNode;
import com.teldatro.instmobile.module.account.model.TreeNodeProperties;
import com.teldatro.instmobile.module.account.req.RedDotReq;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MsgManager extends HtfManager {
	/**
	 * getInstance creates the shared instance once with double-checked locking. The volatile
	 * modifier makes the fully built object visible to other threads.
	 */
	private static volatile MsgManager instance = null;
	/**
	 * Created by init and replaceable through setMyRedDot. It holds the hash, node tree, status
	 * map and white and black lists, and is persisted with commit and commitStatus.
	 */
	MyRedDotModel redDotModel;
	private boolean notice = false;

	public MsgManager() {

	}
	public static MsgManager getInstance() {
		if (instance == null) {
			synchronized (MsgManager.class) {
				if (instance == null) {
					instance = new MsgManager();
				}
			}
		}
		return instance;
	}

	@Override
	public void init(Context ctx) {
		// Any earlier model is discarded, and the new one loads its persisted state through its
		// own init.
		redDotModel = new MyRedDotModel();
		redDotModel.init(ctx);
	}

	@Override
	public void destory() {

	}

	/**
	 * Example: stored hash a1 with incoming b2 rebuilds everything. Incoming a1 leaves all stored
	 * state untouched. An empty or null incoming hash always rebuilds.
	 */
	public void setRedDot(MyRedDotModel model) {
		if (model == null) {
			return;
		}
		//判定配置文件是否有更新
		if (StringUtil.isAllEmpty(model.getHashvalue())
				||(!model.getHashvalue().equals(redDotModel.getHashvalue()))) {
			// initStatus only fills statuses that are still absent, so what it derives depends on
			// what clear leaves in the status map.
			redDotModel.clear();
			redDotModel.setHashvalue(model.getHashvalue());
			redDotModel.setContents(model.getContents());
			initStatus(redDotModel.getContents());
			// Persisting comes after initStatus, so the propagated parent ids, inherited
			// properties and derived statuses are what gets saved.
			redDotModel.commit();
			redDotModel.commitStatus();
		}
	}

	//获取是否展示红点列表
	public void getRedDot(BusCallback callback) {
		// The same code 27 is given to the listener, the request and post.
		RedDotReq req = new RedDotReq(new HtfReqListener(callback,27),27);
		post(27,callback,req);
	}

	//分别对红点进行展示
	public void showDot(RedPointView view, TreeNode tn) {
		// The view must carry a non-null tag, because equals is called on it. The dot shows only
		// when that tag equals the node.
		showDotView(view, view.getTag().equals(tn));


	}

	public void showDot(View view, TreeNode tn) {
		showDotView(view, view.getTag().equals(tn));
	}

	/**
	 * RedPointView uses its own dot flag. Any other view toggles between VISIBLE and INVISIBLE,
	 * which keeps its layout space while hidden.
	 */
	public void showDotView(View view , boolean show) {
		if (view instanceof RedPointView) {
			showDotView((RedPointView) view, show);
		} else {
			// 普通ImageView
			if (show) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.INVISIBLE);
			}
		}
	}
	public void showDotView( RedPointView view,boolean show) {
		if (show) {
			view.setRedPointVisibility(1);//设置圆点可见
		} else {
			view.setRedPointVisibility(2);//设置圆点不可见
		}
	}

	//从持久化数据中读取，是否显示该红点
	public void initDot(View view ,String menuid) {
		//检测本地存储数据是否有该菜单项的是否显示价值
		if(!getLocalRedStatus(menuid)) {
			showDotView(view, false);
		} else {
			// This is reached only when getLocalRedStatus saw a non-null true entry, so this
			// re-read is true and unboxing cannot hit null.
			if (redDotModel.getRedStatus().get(menuid)) {
				showDotView(view, true);
			}
		}
	}

	public void showDot(View view ,String menuid) {
		//检测本地存储数据是否有该菜单项的是否显示价值
		if(!getLocalRedStatus(menuid)) {
			// Unlike initDot, this overload never makes a dot visible. It hides it for a false or
			// missing status; otherwise treeDotList can only hide it or update stored statuses.
			showDotView(view, false);
		} else {
			//检测接口返回界面菜单是否要显示红点
			treeDotList(view,redDotModel.getContents(), menuid);
		}
	}

	/**
	 * This is a depth-first walk: each parent first gives its children its id and properties, so
	 * the recursion sees inherited entries. Example: parent A has redpoint=y and child B has no
	 * properties, so B inherits the entry and both become true.
	 */
	public void initStatus(List<TreeNode> tnList) {

		if (tnList == null) {
			return;
		}
		for (TreeNode tn : tnList) {
			if (hasChildren(tn)) { // 有子节点
				setParentId(tn.getChildren(), tn.getMenuid(),tn.getProperties());
			}
			// Nodes that already have a status are skipped, so stored values win over
			// configuration. A node without properties gets no entry at all.
			if ( redDotModel.getRedStatus().get(tn.getMenuid())==null && tn.getProperties() != null) {
				for (TreeNodeProperties tp : tn.getProperties()) {
					//自定义配置中是否配置有redpoint字段
					if ("redpoint".equalsIgnoreCase(tp.getName())) {
						//字段值y：展示红点信息
						if("y".equalsIgnoreCase(tp.getValue())) {
							// Only true is ever written here. If a child has its own redpoint=n
							// and its parent has redpoint=y, the child still becomes true.
							redDotModel.getRedStatus().put(tn.getMenuid(), true);
						}
					}
					// Lists from every examined property collect into sets, so a repeated name is
					// stored once.
					if (tp.getWhitelist() != null && !tp.getWhitelist().isEmpty()) {
						if(redDotModel.getWhitelist() == null) {
							redDotModel.setWhitelist(new HashSet<String>());
						}
						redDotModel.getWhitelist().addAll(tp.getWhitelist());    // 白名单
					}

					if (tp.getBlacklist() != null && !tp.getBlacklist().isEmpty()) {
						if(redDotModel.getBlanklist() == null) {
							redDotModel.setBlanklist(new HashSet<String>());
						}
						redDotModel.getBlanklist().addAll(tp.getBlacklist());    // 黑名单
					}
				}
			}
			initStatus(tn.getChildren());
		}
	}

	//为子节点设置父菜单id，并将父节点的属性赋给子节点
	public void setParentId(List<TreeNode> child, String menuId,
							List<TreeNodeProperties> properties) {
		// child must be non-null; initStatus checks this through hasChildren first. Parent
		// properties are appended after the child's own, not replacing them.
		for (TreeNode tn : child) {
			tn.setParentid(menuId);
			if (properties != null && !properties.isEmpty()) {
				if (tn.getProperties() == null) {
					tn.setProperties(new ArrayList<TreeNodeProperties>());
				}
				tn.getProperties().addAll(properties);
			}
		}
	}

	//检测子菜单项是否有展示红点
	public boolean hasChildrenShow(List<TreeNode> childrenList) {
		// Returns true at the first child, or descendant, whose status is true. Each child id is
		// expected to have a status entry.
		boolean show = false;
		for (TreeNode tn : childrenList) {
			// A false child still counts if any descendant is true. Example: A is false with child
			// B true, so this returns true for a list holding A.
			if (redDotModel.getRedStatus().get(tn.getMenuid())) {
				show = true;
				break;
			} else {
				if (hasChildren(tn) && hasChildrenShow(tn.getChildren())) {
					show = true;
					break;
				}
			}
		}

		return show;
	}

	//检测子菜单树中所有节点是否展现红点，以及子节点是否展现红点，设定存储值以及发通知到主界面
	public void treeDotList(View view, List<TreeNode> tnList, String menuid) {

		if (tnList == null) {
			return;
		}
		// Every node with a matching id is handled, and the search continues through siblings. A
		// matched node's subtree is not searched further.
		for (TreeNode tn : tnList) {
			if (menuid.equals(tn.getMenuid())) {
				if(hasChildren(tn)) {
					// For a parent, the stored status follows its subtree. It is true if any
					// descendant is still true; otherwise it is false and a hide event goes to its
					// own parent, so clearing can cascade upward. The view is not touched in this
					// branch.
					if (hasChildrenShow(tn.getChildren())) {
						redDotModel.getRedStatus().put(menuid, true);
						redDotModel.commitStatus();
					} else {
						redDotModel.getRedStatus().put(menuid, false);
						redDotModel.commitStatus();
						if (tn.getParentid() != null) {
							sendHidePoint(tn.getParentid());
						}
					}
				} else {
					// A leaf is treated as seen: its dot is hidden, and its false status is
					// persisted before notifying its parent.
					showDotView(view, false);
					redDotModel.getRedStatus().put(menuid, false);
					redDotModel.commitStatus();
					if (tn.getParentid() != null) {
						sendHidePoint(tn.getParentid());
					}
				}
			} else {
				treeDotList(view,tn.getChildren(), menuid);
			}
		}
	}

	public void sendHidePoint(String menuId) {
		//发送通知给主界面，隐藏红点
		PushMsgBean msg = new PushMsgBean();
		msg.setType(menuId);
		// The parent menu id travels as the message type of event 2, with the source named
		// MsgModel.
		Event event = Event.generate(2,
				new SourceBean("MsgModel", this), msg);
		EventCenter.getInstance().post(event);
	}

	public MyRedDotModel getMyRedDot() {
		return redDotModel;
	}

	public void setMyRedDot(MyRedDotModel redDot) {
		this.redDotModel = redDot;
	}

	/**
	 * 是否含有子树
	 * @param treeNode
	 * @return
	 */
	public boolean hasChildren(TreeNode treeNode){
		boolean isChildren = false;
		if (treeNode.getChildren() != null && !treeNode.getChildren().isEmpty()) {
			isChildren = true;
		}
		return isChildren;
	}

	/**
	 * 获取红点本地存储状态值
	 * @param menuid
	 * @return
	 */
	public boolean getLocalRedStatus(String menuid) {
		// A missing entry counts as false, so an unknown menu id never shows a dot through
		// initDot.
		boolean result = false;
		if (redDotModel.getRedStatus().get(menuid)!=null) {
			result = redDotModel.getRedStatus().get(menuid);
		}
		return result;
	}

	/**
	 * This is a plain flag, read and written only through these two accessors.
	 */
	public boolean isNotice() {
		return notice;
	}

	public void setIsNotice(boolean notice) {
		this.notice = notice;
	}
}
