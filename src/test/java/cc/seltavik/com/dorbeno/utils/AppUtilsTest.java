/*
 * Checks AppUtils's number formatting under Robolectric: how floats round and take the locale's
 * decimal sign, and how counts shorten with a k, M or plus suffix.
 */
package cc.seltavik.com.dorbeno.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void formatFloatRoundsUpTheDecimalValueNotItsBinaryWidening() {
        // 1.1f widened to double is about 1.1000000238, which rounding up would turn into 1.2; the
        // expected 1.1 shows that the float's own decimal value is what gets rounded.
        assertEquals("1.1", AppUtils.formatFloat(1.1f, Locale.ENGLISH));
        assertEquals("2.1", AppUtils.formatFloat(2.01f, Locale.ENGLISH));
        assertEquals("0.13", AppUtils.formatFloat(0.123f, Locale.ENGLISH));
        assertEquals("2,1", AppUtils.formatFloat(2.01f, Locale.GERMANY));
    }

    @Test
    public void countsShortenWithTheirSuffix() {
        assertEquals("999", AppUtils.formatCompactNumber(999));
        assertEquals("1.5k", AppUtils.formatCompactNumber(1500));
        assertEquals("2.3M", AppUtils.formatCompactNumber(2_300_000));
        assertEquals("100", AppUtils.formatCountShort(100));
        // 450 gives 400+, not 500+: the short count rounds down, and the plus marks the part that
        // was cut.
        assertEquals("400+", AppUtils.formatCountShort(450));
        assertEquals("12k+", AppUtils.formatCountShort(12_400));
    }
}
