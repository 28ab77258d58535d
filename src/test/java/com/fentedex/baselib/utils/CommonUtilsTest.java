package com.fentedex.baselib.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The storyboard page's change count is written in Chinese numerals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilsTest {

    /** A zero between digits reads as 零, and 万 is written once for its group of four digits. */
    @Test
    public void zerosAndTenThousandsReadAsWritten() {
        assertEquals("一百零一", CommonUtils.numberToChinese(101));
        assertEquals("一千零一", CommonUtils.numberToChinese(1001));
        assertEquals("十二万", CommonUtils.numberToChinese(120000));
        assertEquals("一百二十万零三", CommonUtils.numberToChinese(1200003));
    }
}
