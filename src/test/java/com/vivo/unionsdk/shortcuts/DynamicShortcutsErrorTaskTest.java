/*
 * Robolectric tests of DynamicShortcutsLoader's failure path. onRequestFailed with a code-500
 * response does nothing at once. Once the main looper runs, it gives the response to the first
 * constructor argument and status -6 to the second, and logs one error under tag "UnionManager"
 * and nothing under "SafetyTask".
 */
package com.vivo.unionsdk.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.vivo.unionsdk.model.ShortcutsDataResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicShortcutsErrorTaskTest {

    /**
     * Both constructor arguments append here, so the list keeps the order of the calls.
     */
    private final List<Object> heard = new ArrayList<>();
    private final ShortcutsDataResponse response = new ShortcutsDataResponse(500, "boom");

    @Before
    public void setUp() {
        ShadowLog.clear();
    }

    @Test
    public void failedRequestIsLoggedAndReportedToOwnerAndCallback() {
        new DynamicShortcutsLoader(heard::add, heard::add).onRequestFailed(response);
        // Still empty because the reporting is posted to the main looper.
        assertTrue(heard.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(response, -6), heard);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnionManager");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        // The text ends with ShortcutsDataResponse.toString.
        assertEquals("getDynamicShortcutsData requestDatas error :ShortcutsDataResponse{code=500, msg='boom'}",
                logs.get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("SafetyTask").isEmpty());
    }

    @Test
    public void withoutCallbackOnlyOwnerIsTold() {
        // A null callback must be tolerated; only the owner hears the response.
        new DynamicShortcutsLoader(heard::add, null).onRequestFailed(response);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(response), heard);
        assertTrue(ShadowLog.getLogsForTag("SafetyTask").isEmpty());
    }
}
