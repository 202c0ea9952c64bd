/*
 * Unit tests for CommonUtils permission lookups, reading the JSON array stored through
 * Chenganyanbao_App.savePermission. Before each test, three entries are stored: one with three
 * actions and readSelf 0, one with empty perms and readSelf 1, and one with no readSelf. The tests
 * check how perms is split into actions, how readSelf defaults, and that an unknown code or an
 * empty stored string grants nothing.
 */
package com.ixdarel.chenganyanbao.utils;

import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rights come from the perJson stored at login: [{"code","perms","readSelf"}, ...].
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsPermissionTest {

    @Before
    public void storePermissions() {
        // Re-stored before every test, since nothingStoredMeansNoRights overwrites it with an
        // empty string.
        Chenganyanbao_App.getInstance().savePermission(
                "[{\"code\":\"wGZP28\",\"perms\":\"add,modify,oneAudit\",\"readSelf\":0},"
                        + "{\"code\":\"r5mkz0\",\"perms\":\"\",\"readSelf\":1},"
                        + "{\"code\":\"WGowVG\",\"perms\":\"grab\"}]");
    }

    @Test
    public void permsAreSplitIntoActions() {
        assertArrayEquals(new String[]{"add", "modify", "oneAudit"}, CommonUtils.getPermissionArr("wGZP28"));
        assertEquals("add,modify,oneAudit", CommonUtils.getPermissionStr("wGZP28"));
    }

    @Test
    public void menuWithoutActionsHasNoActions() {
        // An entry with empty perms still counts as a permission, but splitting it yields no
        // actions.
        assertTrue(CommonUtils.hasPermission("r5mkz0"));
        assertEquals(0, CommonUtils.getPermissionArr("r5mkz0").length);
    }

    @Test
    public void readSelfComesFromTheEntryAndDefaultsToOne() {
        assertEquals(0, CommonUtils.getReadSelf("wGZP28"));
        assertEquals(1, CommonUtils.getReadSelf("r5mkz0"));
        // The "WGowVG" entry has no readSelf key, so getReadSelf falls back to 1.
        assertEquals(1, CommonUtils.getReadSelf("WGowVG"));
    }

    @Test
    public void unknownCodeHasNothing() {
        assertFalse(CommonUtils.hasPermission("nGjzQG"));
        assertEquals(0, CommonUtils.getPermissionArr("nGjzQG").length);
        assertEquals("", CommonUtils.getPermissionStr("nGjzQG"));
        // An unknown code gets the same readSelf default of 1 as a missing key.
        assertEquals(1, CommonUtils.getReadSelf("nGjzQG"));
    }

    @Test
    public void nothingStoredMeansNoRights() {
        // An empty stored string gives no rights and an empty action array instead of an
        // exception.
        Chenganyanbao_App.getInstance().savePermission("");
        assertFalse(CommonUtils.hasPermission("wGZP28"));
        assertEquals(0, CommonUtils.getPermissionArr("wGZP28").length);
    }
}
