package com.dorvivex.yh.ui;

/** Named by JshHomeActivity.onTokenExpired as the home tab; no job shows it. */
public class HomeHomeFragment extends XzjBaseFragment {
}
