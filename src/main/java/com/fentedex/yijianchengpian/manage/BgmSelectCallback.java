package com.fentedex.yijianchengpian.manage;

import com.fentedex.yijianchengpian.pop.PopBgmSelector;

/**
 * Select listener of the background music popup: keeps the manager that loads the list and the
 * script the list is loaded for, so the popup's retry can load it again.
 */
public final class BgmSelectCallback implements PopBgmSelector.OnBgmSelectListener {
    public final BgmVoiceManager bgmVoiceManage;
    public final String loadParam;

    public BgmSelectCallback(BgmVoiceManager bgmVoiceManage, String loadParam) {
        this.bgmVoiceManage = bgmVoiceManage;
        this.loadParam = loadParam;
    }
}
