/*
 * Checks the static config id getters by reflection, a Parcel round trip of NoticeConfig, and the
 * default of the menu switch.
 */
package com.lanvitor.android.config;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void everyConfigIdGetterReturnsTheIdInItsName() throws Exception {
        for (Method getter : ConfigId.class.getDeclaredMethods()) {
            String name = getter.getName();
            if (name.startsWith("getConfigId")) {
                // The expected id is the part of the name after getConfigId, with Negative turned
                // into a minus sign, so a getter named getConfigIdNegative1 must return "-1".
                String id = name.substring("getConfigId".length()).replace("Negative", "-");
                // Invoked with a null receiver, so each matching getter must be static and take no
                // arguments. The method name serves as the failure message.
                assertEquals(name, id, getter.invoke(null));
            }
        }
        assertEquals("349", ConfigId.getDefaultConfigId());
        assertEquals("350", ConfigId.getAltConfigId());
    }

    @Test
    public void noticeConfigCrossesAParcelUnchanged() {
        NoticeConfig config = new NoticeConfig();
        config.setFirstBlood(true);
        config.setSmallWin(true);
        config.setFirstSmallDragon(true);
        config.setRoundLimit(5);
        config.setRoundCount(2);

        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Rewinds the parcel so the creator reads from the first written value.
        parcel.setDataPosition(0);
        NoticeConfig copy = NoticeConfig.CREATOR.createFromParcel(parcel);

        assertTrue(copy.getFirstBlood() && copy.getSmallWin() && copy.getFirstSmallDragon());
        // Flags that were never set must come back false, not just the set ones true.
        assertFalse(copy.getTenKill() || copy.getFirstTower() || copy.getFirstBigDragon());
        assertEquals(5, copy.getRoundLimit());
        assertEquals(2, copy.getRoundCount());
    }

    @Test
    public void menusAreEnabledUnlessTurnedOff() {
        // A menu key that nothing has turned off reports enabled.
        assertTrue(BaseConfig.isMenuEnabled("live"));
    }
}
