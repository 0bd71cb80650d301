/*
 * Singleton that builds and posts every user management network request. Each method creates its
 * request with a fixed message id from 17 to 21, wraps the caller's callback in an HtfReqListener
 * carrying that id, sets any OperatorInfo payload, and passes all three to the inherited post.
 */
package com.teldatro.instmobile.module.usermanage.manage;

import android.content.Context;

import com.brilevan.base.module.BusCallback;
import com.teldatro.instmobile.base.manager.HtfManager;
import com.teldatro.instmobile.base.net.HtfReqListener;
import com.teldatro.instmobile.module.login.model.OperatorInfo;
import com.teldatro.instmobile.module.usermanage.req.AddUserReq;
import com.teldatro.instmobile.module.usermanage.req.DelUserReq;
import com.teldatro.instmobile.module.usermanage.req.ModifyUserReq;
import com.teldatro.instmobile.module.usermanage.req.RoleListReq;
import com.teldatro.instmobile.module.usermanage.req.UserListReq;

/**
 * 用户管理
 */
public class UserManager extends HtfManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile UserManager userManager = null;
    public static UserManager getInstance(){
        // Only callers that see null take the lock, and the second check inside stops two threads
        // that both saw null from each creating an instance.
        if(userManager==null){
            synchronized (UserManager.class){
                if(userManager==null){
                    userManager = new UserManager();
                }
            }
        }
        return userManager;
    }


    /**
     * 获取用户列表
     */
    public void getUserList(BusCallback callback){
        // The same id is passed to the listener, the request and post, so all three carry matching
        // numbers for this call.
        int msgId = 17;
        UserListReq req = new UserListReq(new HtfReqListener(callback,msgId),msgId);
        post(msgId,callback,req);
    }

    /**
     * 获取角色列表
     */
    public void getRoleList(BusCallback callback){
        int msgId = 18;
        RoleListReq req = new RoleListReq(new HtfReqListener(callback,msgId),msgId);
        post(msgId,callback,req);
    }

    /**
     * 修改用户信息
     */
    public void modifyOperatorInfo(OperatorInfo operatorInfo,BusCallback callback){
        int msgId = 19;
        ModifyUserReq req = new ModifyUserReq(new HtfReqListener(callback,msgId),msgId);
        // The OperatorInfo is stored by reference and is turned into JSON only later, in the
        // request's buildParams.
        req.setOperatorInfo(operatorInfo);
        post(msgId,callback,req);
    }


    /**
     * 添加用户
     */
    public void addOperatorInfo(OperatorInfo operatorInfo,BusCallback callback){
        int msgId = 20;
        AddUserReq req = new AddUserReq(new HtfReqListener(callback,msgId),msgId);
        req.setOperatorInfo(operatorInfo);
        post(msgId,callback,req);
    }

    /**
     * 删除用户
     */
    public void delOperatorInfo(OperatorInfo operatorInfo,BusCallback callback){
        int msgId = 21;
        DelUserReq req = new DelUserReq(new HtfReqListener(callback,msgId),msgId);
        req.setOperatorInfo(operatorInfo);
        post(msgId,callback,req);
    }


    /**
     * Both lifecycle hooks are empty, so the manager holds no context or resources to set up or
     * release.
     */
    @Override
    public void init(Context context) {
        
    }

    @Override
    public void destory() {
        
    }
}
