/*
 * Checks what the application's onCreate does with the stored module flag. In the main process it
 * logs its init and replaces Common.MODULE_FLAG when the stored flag is positive; in any other
 * process it does neither. Each case writes the flag to preferences and then calls onCreate again
 * on the same application object.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void resetFlag() {
		// MODULE_FLAG is static and outlives a test, so it goes back to its default for the next
		// one.
		Common.MODULE_FLAG = 1;
	}

	private void storeFlagAndRestart(int flag) {
		// commit writes before it returns, so the onCreate below reads the new value.
		app.getSharedPreferences("jalnedex", Context.MODE_PRIVATE).edit().putInt("module_flag", flag).commit();
		// Cleared so that the log checks see only what this onCreate logs.
		ShadowLog.clear();
		app.onCreate();
	}

	@Test
	public void mainProcessInitsAndPositiveStoredFlagReplacesModuleFlag() {
		// 0 and -3 both leave the default 1; only 3, a positive value, replaces it.
		storeFlagAndRestart(0);
		assertTrue(MainActivityTest.logged("GameApplication", "##GameApplication init"));
		assertEquals(1, Common.MODULE_FLAG);
		storeFlagAndRestart(-3);
		assertEquals(1, Common.MODULE_FLAG);
		storeFlagAndRestart(3);
		assertEquals(3, Common.MODULE_FLAG);
	}

	@Test
	public void otherProcessSkipsInit() {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		info.processName = app.getPackageName() + ":push";
		info.pid = android.os.Process.myPid();
		// Lists only a ":push" process under this pid, so the running process looks like a
		// secondary one and not the main process.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
		storeFlagAndRestart(3);
		assertFalse(MainActivityTest.logged("GameApplication", "##GameApplication init"));
		assertEquals(1, Common.MODULE_FLAG);
	}
}
