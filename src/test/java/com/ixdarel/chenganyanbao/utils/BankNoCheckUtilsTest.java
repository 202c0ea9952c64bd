/*
 * Unit tests for BankNoCheckUtils.checkBankCard: plain digit strings that pass the Luhn check are
 * accepted. A wrong check digit, spaces, a too-short number, empty and null are all rejected, and
 * null gives false rather than an exception.
 */
package com.ixdarel.chenganyanbao.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BankNoCheckUtilsTest {

    @Test
    public void luhnValidNumberPasses() {
        assertTrue(BankNoCheckUtils.checkBankCard("6222021001122334458"));
        assertTrue(BankNoCheckUtils.checkBankCard("4111111111111111"));
    }

    @Test
    public void wrongCheckDigitFails() {
        // Same number as the passing one except the last digit, 8 changed to 7, so only the Luhn
        // check can reject it.
        assertFalse(BankNoCheckUtils.checkBankCard("6222021001122334457"));
    }

    @Test
    public void nonDigitsOrWrongLengthFail() {
        assertFalse(BankNoCheckUtils.checkBankCard("6222 0210 0112 2334 458"));
        assertFalse(BankNoCheckUtils.checkBankCard("42"));
        assertFalse(BankNoCheckUtils.checkBankCard(""));
        assertFalse(BankNoCheckUtils.checkBankCard(null));
    }
}
