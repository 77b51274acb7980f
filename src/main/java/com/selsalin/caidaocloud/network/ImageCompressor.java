/*
 * RxJava map step that turns an image path into a resized, re-encoded copy for upload. It picks
 * target dimensions and a size limit from the ratio of the short side to the long side and from
 * the long side's length. It then decodes a downsampled bitmap, rotates it by the angle read from
 * the file, and writes it to ImageUtil's output directory. Some small images come back as the
 * original file.
 */
package com.selsalin.caidaocloud.network;

import android.content.Context;
import android.text.TextUtils;

import com.selsalin.caidaocloud.util.image.ImageUtil;

import java.io.File;

import rx.functions.Func1;

final class ImageCompressor implements Func1<String, File> {
    final Context context;

    ImageCompressor(Context context) {
        this.context = context;
    }

    @Override
    public File call(String filePath) {
        File srcFile = new File(filePath);
        ImageUtil imageUtil = ImageUtil.getInstance(context);
        imageUtil.sourceFile = srcFile;
        // The output name is ImageUtil's fileName when set, otherwise the current time in
        // milliseconds.
        String dstPath = imageUtil.outputDir.getAbsolutePath() + File.separator + (TextUtils.isEmpty(imageUtil.fileName) ? System.currentTimeMillis() : imageUtil.fileName);
        String filepath = srcFile.getAbsolutePath();
        int angle = ImageUtil.getRotationAngle(filepath);
        // 获取原始图片的宽度、高度
        int[] widthAndHeight = ImageUtil.getImageSize(filepath);
        int width = widthAndHeight[0];
        int height = widthAndHeight[1];

        // 宽高为奇数时加1
        if (width % 2 == 1) {
            width += 1;
        }
        if (height % 2 == 1) {
            height += 1;
        }


        // 取出小边，长边。用于后面处理
        int smallSide = (width > height ? height : width);
        int largeSide = (width > height ? width : height);

        // 宽高比,小边/长边
        double scale = ((double) smallSide / largeSide);
        double value;
        // Near-square band: e.g. 3000x4000 has ratio 0.75 and a long side under 4990, so it halves
        // to 1500x2000 with limit 1500*2000/2495^2*300 ≈ 144; from here width holds the short side
        // whatever the orientation.
        if (scale <= 1.0 && scale > 0.5625) {
            if (largeSide >= 1664) {
                if (largeSide >= 1664 && largeSide < 4990) {// 1/2
                    width = smallSide / 2;
                    height = largeSide / 2;
                    double size = ((width * height) / Math.pow(2495, 2)) * 300;
                    value = size < 60 ? 60 : size;
                } else if (largeSide >= 4990 && largeSide < 10240) {// 1/4
                    width = smallSide / 4;
                    height = largeSide / 4;
                    double size = ((width * height) / Math.pow(2560, 2)) * 300;
                    value = size < 100 ? 100 : size;
                } else {
                    // A long side of 10240 or more is divided by its count of whole 1280s, e.g.
                    // 12800 is divided by 10.
                    int multiple = largeSide / 1280 == 0 ? 1 : largeSide / 1280;
                    width = smallSide / multiple;
                    height = largeSide / multiple;
                    double size = ((width * height) / Math.pow(2560, 2)) * 300;
                    value = size < 100 ? 100 : size;
                }
            } else {
                // 长边小于1664且文件小于150KB时不压缩
                if ((srcFile.length() / 1024) < 150) {
                    return srcFile;
                }
                double size = ((smallSide * largeSide) / Math.pow(1664, 2)) * 150;
                value = size < 60 ? 60 : size;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            // Compressed only when the long side reaches 1280 or the file reaches 200 KiB.
            if (largeSide >= 1280 || (srcFile.length() / 1024) >= 200) {
                int multiple = largeSide / 1280 == 0 ? 1 : largeSide / 1280;
                width = smallSide / multiple;
                height = largeSide / multiple;
                double size = ((width * height) / (double) (2560 * 1440)) * 400;
                value = size < 100 ? 100 : size;
            } else {
                return srcFile;
            }
        } else {// <= 0.5
            // Long, narrow images: e.g. 1000x3000 gives multi 3840 and divisor ceil(3000/3840) =
            // 1, with limit 3000000/(3840*1280)*500 ≈ 305. A zero side makes the divisor 0, and
            // the integer division then throws.
            double multi = 1280d / scale;
            int size = (int) Math.ceil(largeSide / multi);
            width = smallSide / size;
            height = largeSide / size;
            double mulValue = ((width * height) / (multi * 1280d)) * 500;
            value = mulValue < 100 ? 100 : mulValue;
        }
        long maxSize = (long) value;
        return ImageUtil.compressToFile(dstPath,
                ImageUtil.rotateBitmap(angle, ImageUtil.decodeSampledBitmap(filepath, width,
                        height)), maxSize);
    }
}
