/*
 * Unit tests for CommonUtils date helpers on "yyyy-MM-dd" strings. getOneDayAfter rolls over year
 * and leap-day boundaries. getMonthAfter keeps the day or clamps it to the month's end. Both
 * return "" for empty or null input instead of throwing. compareDate returns -1, 0 or 1, and 0
 * when either side is empty.
 */
package com.ixdarel.chenganyanbao.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Contract dates: start = sign date + 1 day, end = sign date + term months.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsDateTest {

    @Test
    public void oneDayAfterCrossesYearEnd() {
        assertEquals("2020-01-01", CommonUtils.getOneDayAfter("2019-12-31"));
        assertEquals("2020-02-29", CommonUtils.getOneDayAfter("2020-02-28"));
    }

    @Test
    public void monthAfterKeepsTheDayOrClampsToMonthEnd() {
        assertEquals("2021-03-15", CommonUtils.getMonthAfter("2020-03-15", 12));
        // 2020 is a leap year, so 31 January plus one month clamps to 29 February.
        assertEquals("2020-02-29", CommonUtils.getMonthAfter("2020-01-31", 1));
    }

    @Test
    public void unparsableDateGivesEmptyResult() {
        assertEquals("", CommonUtils.getOneDayAfter(""));
        assertEquals("", CommonUtils.getMonthAfter(null, 12));
    }

    @Test
    public void compareDateOrdersDates() {
        assertEquals(-1, CommonUtils.compareDate("2020-05-01", "2020-05-02"));
        assertEquals(1, CommonUtils.compareDate("2020-05-02", "2020-05-01"));
        assertEquals(0, CommonUtils.compareDate("2020-05-01", "2020-05-01"));
    }

    @Test
    public void compareDateWithAnEmptySideIsNotEarlier() {
        // An empty side gives 0 in either position, so it never counts as earlier or later.
        assertEquals(0, CommonUtils.compareDate("", "2020-05-01"));
        assertEquals(0, CommonUtils.compareDate("2020-05-01", ""));
    }
}
