/*
 * Reuses the Activities page, with its back header and slide-out exit, swapping in only the floor
 * layout.
 */
package com.ellaza.iot.tool;

import com.ellaza.iot.R;
import com.ellaza.iot.activity.homepage.Activities;

/**
 * The show's floor layout.
 */
public class Layout extends Activities {

    @Override
    protected int getLayoutId() {
        return R.layout.hm_layout;
    }
}
