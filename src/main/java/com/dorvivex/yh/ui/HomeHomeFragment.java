package com.dorvivex.yh.ui;

/** Named by JshHomeActivity.onTokenExpired as the home tab; it is never shown. */
public class HomeHomeFragment extends XzjBaseFragment {
}
