/*
 * Plain JUnit checks of how scotland splits an ad slot string into eight fields; fields() joins
 * them back in order for one-line comparisons.
 */
package com.hd.oceanwallpaper.ocean.waves.images;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** scotland's parsing of an ad slot: cap, click cap, startAfter, interval, max, wait, network, unit. */
public class ScotlandTest {
    static String fields(scotland s) {
        return s.dailyShowCap + "," + s.dailyClickCap + "," + s.startAfter + "," + s.interval + "," + s.maxPerInterval
                + "," + s.timeout + "," + s.networkName + "," + s.adUnitId;
    }

    @Test
    public void parsesEightFieldsWithoutSpacesAndRaisesTheMaximumToOne() {
        // Spaces vanish even inside a value, so "15 00" gives 1500 and " Ad Mob " gives "admob". A
        // ninth field is ignored, and a max of 0 becomes 1.
        assertEquals("3,2,1,4,1,1500,admob,ca-unit/1",
                fields(new scotland(" 3 , 2,1,4 ,0,15 00, Ad Mob ,ca-unit/1,extra")));
        assertEquals("0,0,0,0,1,0,unity,game#placement", fields(new scotland("0,0,0,0,-5,0,unity,game#placement")));
    }

    @Test
    public void emptiesEveryFieldForTooFewFieldsOrANonNumericNumber() {
        // Any malformed input, such as seven fields, a letter or an empty number, leaves every
        // number at 0 and both strings empty.
        assertEquals("0,0,0,0,0,0,,", fields(new scotland("3,2,1,4,1,1500,admob")));
        assertEquals("0,0,0,0,0,0,,", fields(new scotland("x,2,1,4,1,1500,admob,unit")));
        assertEquals("0,0,0,0,0,0,,", fields(new scotland("3,2,1,x,1,1500,admob,unit")));
        assertEquals("0,0,0,0,0,0,,", fields(new scotland("3,2,1,4,1,,admob,unit")));
        assertEquals("0,0,0,0,0,0,,", fields(new scotland("")));
    }
}
