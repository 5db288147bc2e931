package com.zenrivik.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The uids met in mystery meet and "meet you" are kept as a long list in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class PrefUtilsTest {

    @Before
    public void setUp() {
        PrefUtils.setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void meetUidsSurviveARoundTripAndStartEmpty() {
        assertTrue(PrefUtils.getLongList(PrefUtils.meetUidsKey).isEmpty());

        PrefUtils.putLongList(PrefUtils.meetUidsKey, new ArrayList<>(Arrays.asList(3L, 70000000001L)));

        assertEquals(Arrays.asList(3L, 70000000001L), PrefUtils.getLongList(PrefUtils.meetUidsKey));
    }
}
