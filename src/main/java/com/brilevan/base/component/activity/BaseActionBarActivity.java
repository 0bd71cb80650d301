package com.brilevan.base.component.activity;

/**
 * 带 ActionBar 的 Activity，ActionBar 由 {@link BaseActivity#getAAFActionBar()} 提供
 */
public class BaseActionBarActivity extends BaseActivity {
}
