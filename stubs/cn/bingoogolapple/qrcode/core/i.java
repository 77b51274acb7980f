// Stand-in for the BGAQRCode library's scan delegate, under the obfuscated name the app implements (core.i):
// a() when the camera can't be opened, a(String) with the text of a scanned QR code.
package cn.bingoogolapple.qrcode.core;

public interface i {
    void a();

    void a(String result);
}
