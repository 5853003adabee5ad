/*
 * Checks the helpers whose answers come back through the activity's result callbacks: QQ sign-in,
 * picking and cropping an image, and runtime permissions. Each test first feeds the activity a
 * result under a request code one off from the helper's own and shows it is ignored, then delivers
 * the real answer and checks which Lua handler got what.
 */
package com.belsanex.glzpxmddz.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.seltedor.utils.ImageCrop;
import com.seltedor.utils.permission.PermissionUtilsV2;
import com.tencent.TencentUtils;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ForwardedResultsTest extends GameTest {

	@Test
	public void qqSignInAnswersItsOwnRequest() throws Exception {
		initSdk();
		List<String> succ = lua(1);
		List<String> fail = lua(2);
		TencentUtils.login(1, 2);
		// The login starts an activity for result under Tencent.REQUEST_LOGIN. Its intent is kept
		// so the answer can be routed back to it.
		ShadowActivity.IntentForResult started = shadowOf(glzp).getNextStartedActivityForResult();
		assertEquals(Tencent.REQUEST_LOGIN, started.requestCode);
		// A result under a different code reaches the activity but must not count as the login's
		// answer; the single success entry later shows that it did not.
		glzp.onActivityResult(Tencent.REQUEST_LOGIN + 1, Activity.RESULT_OK, null);
		// receiveResult calls onActivityResult with the request code the intent was started under.
		// The response JSON reaches the success handler as text, and openid is read from it.
		shadowOf(glzp).receiveResult(started.intent, Activity.RESULT_OK,
				new Intent().putExtra(Tencent.KEY_RESPONSE, "{\"openid\":\"q-1\",\"ret\":0}"));
		idle();
		assertEquals("q-1", new JSONObject(succ.get(0)).getString("openid"));

		TencentUtils.login(1, 2);
		// A cancelled second login goes to the fail handler with the cancel message, and the
		// success list keeps its one entry.
		shadowOf(glzp).receiveResult(shadowOf(glzp).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		idle();
		assertEquals(1, succ.size());
		assertEquals(Collections.singletonList("用户取消登录"), fail);
	}

	@Test
	public void aPickedImageIsCroppedToASquareOrFails() throws Exception {
		initSdk();
		File picked = new File(glzp.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			// A 40 by 20 picture, so the crop should be its centred 20 by 20 square.
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		List<String> succ = lua(3);
		List<String> fail = lua(4);
		ImageCrop.pickImage(3, 4);
		ShadowActivity.IntentForResult started = shadowOf(glzp).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, started.intent.getAction());
		glzp.onActivityResult(ImageCrop.REQUEST_PICK_IMAGE + 1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		shadowOf(glzp).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		idle();
		Bitmap saved = BitmapFactory.decodeFile(succ.get(0));
		// The saved file sits in the image folder under files/game.
		assertEquals(new File(glzp.getFilesDir(), "game/image"), new File(succ.get(0)).getParentFile());
		assertEquals(20, saved.getWidth());
		assertEquals(20, saved.getHeight());

		ImageCrop.pickImage(3, 4);
		// The answer is delivered through the first pick's intent, with a path to a file that does
		// not exist. Opening it fails, so the fail handler gets the pick-failed message.
		shadowOf(glzp).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked + ".gone"))));
		idle();
		assertEquals(1, succ.size());
		assertEquals(Collections.singletonList("选图失败"), fail);
	}

	@Test
	public void aPermissionIsGrantedAtOnceOrAfterTheSystemAnswers() {
		initSdk();
		// INTERNET is granted up front, so the request answers success at once without asking the
		// system.
		shadowOf(glzp.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		List<String> succ = lua(5);
		List<String> fail = lua(6);
		PermissionUtilsV2.requestPermission(Manifest.permission.INTERNET, 5, 6);
		idle();
		assertEquals(Collections.singletonList(Manifest.permission.INTERNET), succ);

		PermissionUtilsV2.requestPermission(Manifest.permission.RECORD_AUDIO, 5, 6);
		// RECORD_AUDIO is not granted, so the system is asked under
		// PermissionUtilsV2.REQUEST_CODE.
		assertEquals(PermissionUtilsV2.REQUEST_CODE, shadowOf(glzp).getLastRequestedPermission().requestCode);
		String[] asked = shadowOf(glzp).getLastRequestedPermission().requestedPermissions;
		int[] denied = { PackageManager.PERMISSION_DENIED };
		// A denial under a different code is ignored. The matching one sends the permission's name
		// to the fail handler.
		glzp.onRequestPermissionsResult(PermissionUtilsV2.REQUEST_CODE + 1, asked, denied);
		idle();
		assertTrue(fail.isEmpty());
		glzp.onRequestPermissionsResult(PermissionUtilsV2.REQUEST_CODE, asked, denied);
		idle();
		assertEquals(Collections.singletonList(Manifest.permission.RECORD_AUDIO), fail);
	}
}
