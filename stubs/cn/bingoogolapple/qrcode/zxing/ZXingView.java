// Stand-in for the BGAQRCode library's ZXingView, with the obfuscated method names the app calls: a() opens the
// back camera (android.hardware.Camera) and shows its preview, b() stops and releases it, c() starts spotting,
// d() releases everything when the screen goes, restartScan() opens the camera if needed and spots again.
// While spotting, preview frames (NV21, whose first width*height bytes are the luminance) are decoded one at a
// time with zxing on a background thread; the first QR code's text goes to the delegate on the main thread and
// spotting stops until c() or restartScan(). No camera, or one that fails to open, is reported with a().
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.bingoogolapple.qrcode.core.i;

public class ZXingView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final SurfaceView surfaceView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private ExecutorService decoder;
    private i delegate;
    private Camera camera;
    private Camera.Size previewSize;
    private boolean surfaceReady;
    private boolean spotting;
    private boolean decoding;

    public ZXingView(Context context) {
        this(context, null);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        // Only the preview surface is added here, and any XML attributes are passed to FrameLayout
        // alone; the library's QRCodeView also adds a scan box drawn over the preview and styled
        // from its own attributes.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    public void setDelegate(i delegate) {
        this.delegate = delegate;
    }

    /** Opens the camera and starts its preview. */
    public void a() {
        if (camera != null) {
            return;
        }
        int cameraId = backCameraId();
        if (cameraId < 0) {
            cameraError();
            return;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            previewSize = camera.getParameters().getPreviewSize();
            camera.setDisplayOrientation(displayOrientation(cameraId));
            if (surfaceReady) {
                startPreview();
            }
        } catch (RuntimeException e) {
            releaseCamera();
            cameraError();
        }
    }

    /** Stops spotting and the preview, and releases the camera. */
    public void b() {
        spotting = false;
        releaseCamera();
    }

    /** Starts spotting QR codes in the preview frames. */
    public void c() {
        spotting = true;
        requestFrame();
    }

    /** Releases the camera and the decoding thread; the view is not used again. */
    public void d() {
        b();
        delegate = null;
        if (decoder != null) {
            decoder.shutdownNow();
            decoder = null;
        }
    }

    public void restartScan() {
        a();
        c();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        Camera.Size size = frameCamera != null ? frameCamera.getParameters().getPreviewSize() : previewSize;
        if (!spotting || decoding || data == null || size == null) {
            return;
        }
        decoding = true;
        final byte[] frame = data;
        final int width = size.width;
        final int height = size.height;
        if (decoder == null) {
            decoder = Executors.newSingleThreadExecutor();
        }
        decoder.execute(() -> {
            final String text = decode(frame, width, height);
            mainHandler.post(() -> onDecoded(text));
        });
    }

    private void onDecoded(String text) {
        decoding = false;
        if (!spotting) {
            return;
        }
        if (text == null) {
            requestFrame();
            return;
        }
        spotting = false;
        if (delegate != null) {
            delegate.a(text);
        }
    }

    private String decode(byte[] nv21, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void requestFrame() {
        if (camera != null && spotting && !decoding) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            requestFrame();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            cameraError();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void cameraError() {
        if (delegate != null) {
            delegate.a();
        }
    }

    private static int backCameraId() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < count; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return id;
            }
        }
        return count > 0 ? 0 : -1;
    }

    private int displayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
