/*
 * Checks the 18-character id card rule: seventeen digits plus a check character that must match,
 * with X accepted in either case; wrong check characters, lengths 17 and 19, a letter among the
 * digits and null are all rejected.
 */
package com.example.xykjsdk.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckTest {

    @Test
    public void idCardNeedsSeventeenDigitsAndTheRightCheckChar() {
        assertTrue(Check.isIdCardNum("110101199003070011"));
        assertTrue(Check.isIdCardNum("11010519491231002X"));
        assertTrue(Check.isIdCardNum("11010519491231002x"));
        assertFalse(Check.isIdCardNum("110101199003070012"));
        assertFalse(Check.isIdCardNum("11010519491231002Y"));
        assertFalse(Check.isIdCardNum("11010119900307001"));
        assertFalse(Check.isIdCardNum("1101011990030700111"));
        assertFalse(Check.isIdCardNum("1101011990030700A1"));
        assertFalse(Check.isIdCardNum(null));
    }
}
