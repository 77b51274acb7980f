/*
 * Converts a drawn pattern into storable forms and back, and provides an MD5 hex helper. In byte
 * encoding each cell becomes row*columnCount+column, stored in one signed byte, so encoding and
 * decoding must use the same columnCount. The digit form always assumes three columns, whatever
 * the grid size.
 */
package com.selsalin.caidaocloud.ui.view.pattern;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 图案解码器/编码器
 */
public final class PatternCodec {

    /**
     * 计算MD5
     *
     * @param content 待计算md5的内容
     * @return md5结果
     */
    public static String md5Hex(String content) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform's default charset, so the digest depends on that
            // charset for non-ASCII text.
            md.update(content.getBytes());
            byte b[] = md.digest();

            int i;

            StringBuffer buf = new StringBuffer("");
            // Each byte becomes two lowercase hex digits: negative bytes are shifted into 0..255
            // and values under 16 get a leading zero, so byte -1 gives "ff" and byte 10 gives
            // "0a".
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }

            return buf.toString();
        } catch (Exception e) {
            // Any failure, including a null content, returns an empty string instead of throwing.
            return "";
        }
    }

    /**
     * 把密码中的每个单元格转成一数字，以数字的String形式返回
     *
     * @param pattern 原始图案
     * @return 以number的String形式表明图案的每个单元格在1~9
     */
    public static String cellsToDigits(List<Cell> pattern) {
        int patternSize = pattern.size();

        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < patternSize; i++) {
            Cell cell = pattern.get(i);
            // The column count is fixed at three, so cell (1,2) gives 1*3+2+1 = 6; on wider grids,
            // numbers above 9 run together with no separator.
            digits.append(cell.row * 3 + cell.column + 1);
        }

        return digits.toString();
    }

    /**
     * 图案转Base64字符串
     *
     * @param pattern     原始图案
     * @param columnCount 列数
     * @return Base64字符串
     */
    public static String encodeCells(List<Cell> pattern, int columnCount) {
        // NO_WRAP keeps the result on one line with no line breaks.
        return Base64.encodeToString(cellsToBytes(pattern, columnCount), Base64.NO_WRAP);
    }


    /**
     * 把转成Base64的图案字符串转成图案
     *
     * @param str         Base64字符串
     * @param columnCount 列数
     * @return 图案
     */
    public static List<Cell> decodeCells(String str, int columnCount) {
        // Flag 0 is Base64.DEFAULT; malformed input makes Base64.decode throw
        // IllegalArgumentException.
        return bytesToCells(Base64.decode(str, 0), columnCount);
    }


    private static List<Cell> bytesToCells(byte[] bytes, int columnCount) {
        List<Cell> pattern = new ArrayList<Cell>();
        for (byte b : bytes) {
            // With 3 columns, byte 7 decodes to row 2, column 1; because bytes are signed, indexes
            // above 127 come back negative.
            pattern.add(Cell.of(b / columnCount, b % columnCount));
        }
        return pattern;
    }

    private static byte[] cellsToBytes(List<Cell> pattern, int columnCount) {
        int patternSize = pattern.size();

        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            Cell cell = pattern.get(i);
            // The cast keeps only the low 8 bits, so an index of 128 or more wraps to a negative
            // byte.
            res[i] = (byte) (cell.row * columnCount + cell.column);
        }
        return res;
    }
}
