/*
 * Checks the device events ToolUtils sends to the registered Lua handler (rotation, opening link,
 * battery and network), how they behave across pause and resume, and the JSON helpers in Utils.
 * Recording lists come from the test base, and idle runs the queued GL-thread calls before
 * assertions.
 */
package com.belsanex.glzpxmddz.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BatteryManager;

import com.seltedor.utils.ToolUtils;
import com.seltedor.utils.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.junit.Test;

public class DeviceEventsTest extends GameTest {

	/**
	 * The recording list is made before handler 5 is registered, so every event from then on is
	 * captured.
	 */
	private List<String> registerEvents() {
		List<String> events = lua(5);
		ToolUtils.registerEventFunc(5);
		return events;
	}

	private void rotate(int orientation) {
		Configuration config = new Configuration(glzp.getResources().getConfiguration());
		config.orientation = orientation;
		// Goes through the activity controller's configuration change. The test then checks that
		// the same activity object remains, meaning it was not recreated.
		controller.configurationChange(config);
	}

	@Test
	public void rotationsReachLuaWithoutRecreatingGlzp() {
		// This first rotation happens before any handler is registered, so it sends nothing.
		rotate(Configuration.ORIENTATION_LANDSCAPE);
		idle();
		List<String> events = registerEvents();
		// A second landscape rotation is still sent: landscape and portrait each appear once.
		rotate(Configuration.ORIENTATION_LANDSCAPE);
		rotate(Configuration.ORIENTATION_PORTRAIT);
		idle();
		assertEquals(glzp, controller.get());
		assertEquals(Arrays.asList("{\"orientation\":\"ORIENTATION_LANDSCAPE\"}", "{\"orientation\":\"ORIENTATION_PORTRAIT\"}"), events);
	}

	@Test
	public void theLinkOfANewIntentIsSentOnceOnResume() {
		List<String> events = registerEvents();
		controller.pause();
		// The link arrives while paused and is sent on resume. The later pause and resume send
		// nothing, because getUri has cleared the intent's data. org.json escapes each slash as a
		// backslash followed by a slash.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("glzp://room/42")));
		controller.resume();
		controller.pause().resume();
		idle();
		assertEquals(Collections.singletonList("{\"uri\":\"glzp:\\/\\/room\\/42\"}"), events);
	}

	@Test
	public void batteryChangesAreSentWhileResumed() {
		List<String> events = registerEvents();
		// Level 21 on a scale of 50 gives 21 * 100 / 50 = 42 percent. The copy sent while paused
		// is not recorded.
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 21)
				.putExtra(BatteryManager.EXTRA_SCALE, 50);
		glzp.sendBroadcast(battery);
		idle();
		controller.pause();
		glzp.sendBroadcast(battery);
		idle();
		assertEquals(Collections.singletonList("{\"battery\":42}"), events);
	}

	@Test
	public void networkChangesAreSentAndHeldWhilePaused() {
		initSdk();
		List<String> events = registerEvents();
		connect(ConnectivityManager.TYPE_WIFI);
		glzp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		// After connect(-1) the network reads as none. While paused, that change is held back;
		// resume runs the check and reports it.
		controller.pause();
		connect(-1);
		glzp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals(Collections.singletonList("{\"netType\":\"wifi\"}"), events);
		controller.resume();
		idle();
		assertEquals(Arrays.asList("{\"netType\":\"wifi\"}", "{\"netType\":\"none\"}"), events);
	}

	@Test
	public void perCallHandlersAreReleasedAndTheEventHandlerKept() {
		List<String> once = lua(1);
		List<String> kept = lua(2);
		for (int i = 0; i < 2; i++) {
			// Handler 1 is released after its first call, so the second call records nothing.
			// Handler 2 is kept and records both calls.
			ToolUtils.getInstance().runLuaFunc(1, "a");
			ToolUtils.getInstance().runLuaFuncNoRemove(2, "b");
		}
		idle();
		assertEquals(Collections.singletonList("a"), once);
		assertEquals(Arrays.asList("b", "b"), kept);
	}

	@Test
	public void utilsReadAbsentKeysAsEmptyAndRefuseBadJson() throws JSONException {
		// amount is a numeric string that parses to 12, and n is a JSON number. Missing keys give
		// "" and 0, and "{amount" is not valid JSON, so it throws.
		Map<String, Object> map = Utils.jsonToMap("{\"amount\":\"12\",\"n\":3}");
		assertEquals("", Utils.stringWithMap(map, "cpOrderId"));
		assertEquals(0, Utils.intWithMap(map, "miBuyInfoVersion"));
		assertEquals(12, Utils.intWithMap(map, "amount"));
		assertEquals(3, Utils.intWithMap(map, "n"));
		assertThrows(JSONException.class, () -> Utils.jsonToMap("{amount"));
	}
}
