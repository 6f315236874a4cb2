package com.ellaza.iot.activity.homepage;

import com.ellaza.iot.R;

/**
 * Partnership page of the show.
 */
public class Partenership extends Activities {

    @Override
    protected int getLayoutId() {
        return R.layout.hm_partenership;
    }
}
