package com.dorvivex.yh.ui.yuyueorder;

import com.dorvivex.yh.ui.XzjBaseFragment;

/** Named in JshModule's injects; no screen opens it. */
public class AdditionalOrderFragment extends XzjBaseFragment {
}
