/*
 * Holds the red-dot data (a list of TreeNode entries, a per-key Boolean status map, two string
 * sets, a hash string and a flag) and stores it as JSON in a preference file got from
 * PreferenceManager. init loads each field and creates the single editor that every commit method
 * shares, so it must run before any of them. Saving is split three ways: commit writes the hash,
 * contents and both sets, commitStatus writes the status map, and commitUm writes the flag.
 * Setters and getters work on memory only, so a caller must pick the commit method that covers
 * what it changed.
 */
package com.teldatro.instmobile.module.account.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilevan.component.storage.sp.PreferenceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyRedDotModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<TreeNode> contents = new ArrayList<TreeNode>();
    private HashMap<String, Boolean> redStatus = new HashMap<String, Boolean>();
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private String hashvalue;
    /**
     * Loaded from and saved under the RED_DOT_BLACKLIST key.
     */
    private Set<String> blanklist = new HashSet<String>();
    private Set<String> whitelist = new HashSet<String>();
    private boolean isAdmin;
    private boolean hasClickUm = false;
    private final String CONFIG_NAME = "my_reddot";
    private final String RED_DOT_HASH = "red_dot_hash";
    private final String RED_DOT_CONTENTS = "red_dot_contents";
    private final String RED_DOT_STATUS = "red_dot_status";
    private final String RED_DOT_UM = "has_click_um";
    private final String RED_DOT_BLACKLIST = "red_dot_blacklist";
    private final String RED_DOT_WHITELIST = "red_dot_whitelist";

    public String getHashvalue() {
        return hashvalue;
    }

    public void setHashvalue(String hashvalue) {
        this.hashvalue = hashvalue;
    }

    public List<TreeNode> getContents() {
        return contents;
    }

    public void setContents(List<TreeNode> contents) {
        this.contents = contents;
    }

    public void init(Context context) {
        mSharedPreferences = PreferenceManager.getGlobalPreference(context, CONFIG_NAME);
        mEditor = mSharedPreferences.edit();
        hashvalue = mSharedPreferences.getString(RED_DOT_HASH, "");

        Gson gson = new Gson();
        String jsonContents = mSharedPreferences.getString(RED_DOT_CONTENTS, "");
        String jsonStatus = mSharedPreferences.getString(RED_DOT_STATUS, "");
        hasClickUm = mSharedPreferences.getBoolean(RED_DOT_UM, false);

        String jsonBlackList = mSharedPreferences.getString(RED_DOT_BLACKLIST, "");
        String jsonWhiteList = mSharedPreferences.getString(RED_DOT_WHITELIST, "");
        Type blacklisttype = new TypeToken<HashSet<String>>() {
        }.getType();
        Type whitelisttype = new TypeToken<HashSet<String>>() {
        }.getType();
        // With nothing saved, each stored string is empty and Gson returns null, so both sets,
        // contents and redStatus become null and replace the empty collections set at
        // construction; only getRedStatus substitutes an empty value.
        blanklist = gson.fromJson(jsonBlackList, blacklisttype);
        whitelist = gson.fromJson(jsonWhiteList, whitelisttype);
        Type type = new TypeToken<List<TreeNode>>() {
        }.getType();
        contents = gson.fromJson(jsonContents, type);

        Type status = new TypeToken<HashMap<String, Boolean>>() {
        }.getType();
        redStatus = gson.fromJson(jsonStatus, status);
    }

    public void commit() {
        // The status map and the flag are not written here; they go through commitStatus and
        // commitUm.
        mEditor.putString(RED_DOT_HASH, hashvalue);

        Gson gson = new Gson();
        String jsonContents = gson.toJson(contents);

        String jsonBlackList = gson.toJson(blanklist);
        String jsonWhiteList = gson.toJson(whitelist);

        mEditor.putString(RED_DOT_CONTENTS, jsonContents);
        mEditor.putString(RED_DOT_BLACKLIST, jsonBlackList);
        mEditor.putString(RED_DOT_WHITELIST, jsonWhiteList);
        mEditor.commit();
    }

    public void commitUm() {
        // Stores true whatever hasClickUm holds, so a setHasClickUm(false) is not saved by this
        // call.
        mEditor.putBoolean(RED_DOT_UM, true);
        mEditor.commit();
    }

    public void commitStatus() {
        Gson gson = new Gson();
        String jsonStatus = gson.toJson(redStatus);
        mEditor.putString(RED_DOT_STATUS, jsonStatus);
        mEditor.commit();
    }

    public void clear() {
        // Editor.clear only stages removal of every key; storage is wiped when a later commit runs
        // through this shared editor, and hashvalue and hasClickUm keep their in-memory values.
        mEditor.clear();
        contents = new ArrayList<TreeNode>();
        redStatus = new HashMap<String, Boolean>();
        blanklist = new HashSet<String>();
        whitelist = new HashSet<String>();
    }

    public HashMap<String, Boolean> getRedStatus() {
        // Replaces a null map, as left by init on a first run, so callers can put into the result;
        // the same instance is returned, so edits to it need commitStatus to be saved.
        if (redStatus == null)
            redStatus = new HashMap<String, Boolean>();
        return redStatus;
    }

    public void setRedStatus(HashMap<String, Boolean> redStatus) {
        this.redStatus = redStatus;
    }

    public boolean isHasClickUm() {
        return hasClickUm;
    }

    public void setHasClickUm(boolean hasClickUm) {
        this.hasClickUm = hasClickUm;
    }

    public Set<String> getWhitelist() {
        return whitelist;
    }

    public void setWhitelist(HashSet<String> whitelist) {
        this.whitelist = whitelist;
    }

    public Set<String> getBlanklist() {
        return blanklist;
    }

    public void setBlanklist(Set<String> blanklist) {
        this.blanklist = blanklist;
    }
}
