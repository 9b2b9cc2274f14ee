/*
 * Converts bitmaps to and from Base64 text, decodes image files and byte arrays at a reduced size,
 * scales bitmaps and sizes an ImageView to a bitmap's ratio. Both reduced decoders use the same
 * two passes: a bounds-only decode fills outWidth and outHeight, inSampleSize picks a power-of-two
 * factor from those sizes, and a second decode with the same options returns the pixels.
 */
package com.prinenex.plus.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * Base64 字符串转成图片
     */
    public static Bitmap stringToBitmap(String string) {
        byte[] bytes = Base64.decode(string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 图片压缩成 JPEG 后转成 Base64 字符串
     */
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 is lossy and has no alpha channel, so a round trip through
        // stringToBitmap does not give back the same pixels.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 按宽高缩小读取图片文件
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only reads the image size into options, and the
        // bitmap it returns is ignored.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = inSampleSize(options, reqWidth, reqHeight);
        // Cleared before the second pass, because with the flag still set the decode would return
        // no pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 按最大宽高缩小解码图片数据
     */
    public static Bitmap decodeBitmap(byte[] bytes, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = inSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static int inSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles the factor only while one more halving still leaves both sides at least the
        // requested size, so the result never drops below the request: 4000x3000 asked for
        // 1000x1000 passes at 2 (2000x1500) but fails at 4 (1000x750), giving 2.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 把图片缩放到给定宽高
     */
    public static Bitmap transform(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * ImageView 按屏幕宽度铺满, 高度按图片比例
     */
    public static void imageViewZoomTwo(int screenWidth, ImageView imageView, Bitmap bitmap) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // A view that is not yet in a layout has no params, so fresh ones are made; both sides are
        // set just below in either case.
        if (params == null) {
            params = new ViewGroup.LayoutParams(screenWidth, 0);
        }
        params.width = screenWidth;
        // Integer math multiplies before dividing so the ratio is not truncated first: width 1080
        // and a 400x300 bitmap give 1080*300/400 = 810.
        params.height = screenWidth * bitmap.getHeight() / bitmap.getWidth();
        imageView.setLayoutParams(params);
    }
}
