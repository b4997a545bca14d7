/*
 * Checks IdentityUtils.check on 18-character identity numbers. A number passes when its last
 * character matches the first seventeen digits, and fails for a wrong check character, a length of
 * 17 or 19, a date that does not exist or a birth date in the future.
 */
package com.zalvivel.yaya.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdentityUtilsTest {

    @Test
    public void acceptsANumberWithItsCheckCharacter() {
        assertTrue(IdentityUtils.check("110105199001011232"));
        assertTrue(IdentityUtils.check("440304200002295675"));
    }

    @Test
    public void rejectsAWrongCheckCharacter() {
        assertFalse(IdentityUtils.check("110105199001011233"));
        // An X is rejected where the digits call for a different check character.
        assertFalse(IdentityUtils.check("11010519900101123X"));
    }

    @Test
    public void rejectsAWrongLengthOrBirthDate() {
        assertFalse(IdentityUtils.check("11010519900101123"));
        assertFalse(IdentityUtils.check("1101051990010112320"));
        // 1990-02-30 does not exist; the check character is right for the digits.
        assertFalse(IdentityUtils.check("110105199002301231"));
        // A birth date in the future.
        assertFalse(IdentityUtils.check("110105209901011234"));
    }
}
