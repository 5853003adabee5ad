/*
 * Lets the player pick an image from the gallery, crops it to a centred square and saves it as PNG
 * in its folder inside the game's folder; the success handler gets the file's path.
 */
package com.seltedor.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageCrop {
    private static final String TAG = "ImageCrop";
    public static final int REQUEST_PICK_IMAGE = 0x1c01;
    private static ImageCrop instance = null;
    /**
     * Set by init. pickImage and onActivityResult both use it, so init has to run before a pick
     * starts or its answer arrives.
     */
    private static Activity activity = null;
    /**
     * Filled by sendInformation, which has to run before a pick is answered so the crop has a
     * folder to go into.
     */
    private static File imageDir = null;
    /**
     * Lua handler ids from the latest pickImage. A second pick before the first is answered
     * overwrites them, so only one pick can be pending at a time.
     */
    private static int succFunc = -1;
    private static int failFunc = -1;

    public static ImageCrop getInstance() {
        if (instance == null) {
            instance = new ImageCrop();
        }
        return instance;
    }

    public static void init(Activity gameContext) {
        activity = gameContext;
    }

    /**
     * Creates the image folder under the game folder if it is missing, and keeps it for later
     * crops.
     */
    public static void sendInformation(Activity gameContext) {
        imageDir = FileUtils.makeDir(new File(FileUtils.getGameDir(), "image"));
    }

    //打开相册选图
    public static void pickImage(int succ, int fail) {
        succFunc = succ;
        failFunc = fail;
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        // The answer comes back through the activity's onActivityResult, which has to forward it
        // to onActivityResult here.
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity forwards every result here. Results under any other request code, such as
        // the QQ sign-in's, are left alone.
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        Bitmap bitmap = null;
        // A cancelled pick, a missing intent, a stream that cannot be opened, or data that cannot
        // be decoded all leave bitmap null and end in the fail handler.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.e(TAG, "can not read " + data.getData(), e);
            }
        }
        if (bitmap == null) {
            ToolUtils.getInstance().runLuaFunc(failFunc, "选图失败");
            return;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Cuts out the centred square. For a 40 by 20 image, size is 20, x starts at (40 - 20) / 2
        // = 10 and y at 0, which gives the middle 20 by 20.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // The timestamp in the name makes each crop a new file instead of overwriting the previous
        // one.
        File file = new File(imageDir, "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Success is reported only after compress has returned without an IOException. A write
            // failure goes to the fail handler instead.
            ToolUtils.getInstance().runLuaFunc(succFunc, file.getAbsolutePath());
        } catch (IOException e) {
            Log.e(TAG, "can not save " + file, e);
            ToolUtils.getInstance().runLuaFunc(failFunc, "保存图片失败");
        }
    }
}
