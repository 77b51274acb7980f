/*
 * RxJava filter that drops null files from the upload pipeline before they are collected into a
 * list.
 */
package com.selsalin.caidaocloud.network;

import java.io.File;

import rx.functions.Func1;

final class NonNullFileFilter implements Func1<File, Boolean> {
    @Override
    public Boolean call(File file) {
        return file != null;
    }
}
