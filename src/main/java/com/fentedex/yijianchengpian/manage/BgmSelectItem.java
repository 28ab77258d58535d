/*
 * Holds a selector host manager and a name, both fixed at construction, for an object that acts as
 * a background-music selection listener.
 */
package com.fentedex.yijianchengpian.manage;

import com.fentedex.yijianchengpian.pop.PopBgmSelector;

public final class BgmSelectItem  implements PopBgmSelector.OnBgmSelectListener
{
    public final String val$name;
    public final BgmVoiceManager val$selectorHost;

    public BgmSelectItem(BgmVoiceManager selectorHost, String name)
    {
        this.val$selectorHost = selectorHost;
        this.val$name = name;
    }
}
