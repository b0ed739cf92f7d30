/*
 * onCreate starts the camera at once when the device has one and the permission is held, and
 * otherwise asks for the permission and starts it from the permission callback. startCamera binds
 * a preview and an analysis use case to this activity on the back camera. Each frame is analysed
 * on one background thread: its brightness plane is copied, turned upright and handed to the
 * shared ZXing reader. A found text is posted to the main thread, where resultSent lets only the
 * first one end the screen.
 */
package zw.co.ebridge.android.mtrade.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zw.co.ebridge.android.mtrade.databinding.ActivityBarcodeScanBinding;

/**
 * Camera barcode reader: the preview shows what the camera sees, each frame's brightness plane is
 * decoded with ZXing, and the first text found is returned as extra "barcode" with RESULT_OK.
 */
public class BarcodeScanActivity extends AppCompatActivity {

    private static final String TAG = "BarcodeScanActivity";
    /**
     * Ties the permission callback to this request; callbacks with any other code are ignored.
     */
    private static final int REQUEST_CAMERA = 2001;

    private ActivityBarcodeScanBinding binding;
    /**
     * A single thread, so the shared reader decodes one frame at a time.
     */
    private final ExecutorService analysisExecutor = Executors.newSingleThreadExecutor();
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Frames keep arriving after a barcode is found, and several may decode before finish takes
     * effect; only the first sets the result. Read and written only on the main thread.
     */
    private boolean resultSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBarcodeScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // With no camera, the screen stays on this message and nothing is started.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            binding.tvScanStatus.setText("No camera found on this device");
            return;
        }
        // On denial nothing starts and the status message stays; the camera starts only from the
        // permission callback after a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            binding.tvScanStatus.setText("Camera permission is needed to scan");
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        startCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results array is empty when the permission request is interrupted, so its length is
        // checked before reading it.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    private void startCamera() {
        binding.tvScanStatus.setText("Point the camera at a barcode");
        // The provider arrives asynchronously; the listener runs on the main executor, so the
        // catch block may update the status view.
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        future.addListener(() -> {
            try {
                ProcessCameraProvider provider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
                // Frames that arrive while one is being decoded are dropped, so a slow decode
                // never builds up a queue.
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                analysis.setAnalyzer(analysisExecutor, this::analyze);
                // Clears use cases from any earlier binding first; binding to this activity's
                // lifecycle lets the camera stop when it is destroyed.
                provider.unbindAll();
                provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            } catch (Exception e) {
                Log.e(TAG, "Camera could not be opened", e);
                binding.tvScanStatus.setText("Camera could not be opened");
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void analyze(ImageProxy image) {
        try {
            // Plane 0 of a YUV_420_888 frame is the brightness of each pixel, which is all ZXing reads.
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            // The bytes are copied because the buffer belongs to the frame, which is released in
            // the finally block.
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            String text = decode(reader, data, plane.getRowStride(), image.getHeight(), image.getWidth(),
                    image.getImageInfo().getRotationDegrees());
            // returnBarcode changes activity state, so it runs on the main thread, not this
            // analysis thread.
            if (text != null) runOnUiThread(() -> returnBarcode(text));
        } finally {
            // CameraX delivers no further frames until each one is closed, so this runs even when
            // decoding throws.
            image.close();
        }
    }

    /**
     * Decodes one brightness frame (rowStride bytes a row, width pixels used), first turned
     * clockwise by rotationDegrees so that it stands as the user sees it; null when the frame
     * holds no readable barcode.
     */
    static String decode(MultiFormatReader reader, byte[] luminance, int rowStride, int height, int width,
                         int rotationDegrees) {
        // Quarter turns, folded into 0 to 3: 270 gives 3, -90 gives ((-1 % 4) + 4) % 4 = 3, and
        // 450 gives 1.
        int turns = ((rotationDegrees / 90) % 4 + 4) % 4;
        if (turns != 0) {
            // PlanarYUVLuminanceSource can't rotate, so the bytes are turned here.
            int uprightWidth = turns % 2 == 0 ? width : height;
            int uprightHeight = turns % 2 == 0 ? height : width;
            byte[] upright = new byte[uprightWidth * uprightHeight];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Turned once, pixel (x, y) moves to (height-1-y, x): with width 4 and height
                    // 2, the top-left (0, 0) goes to (1, 0), the top-right of the 2-wide result.
                    // Turned three times it goes to (0, 3), the bottom-left.
                    int nx = turns == 1 ? height - 1 - y : turns == 2 ? width - 1 - x : y;
                    int ny = turns == 1 ? x : turns == 2 ? height - 1 - y : width - 1 - x;
                    // The source is read with rowStride, which may include padding after each
                    // row's width pixels; the upright copy is packed with no padding.
                    upright[ny * uprightWidth + nx] = luminance[y * rowStride + x];
                }
            }
            luminance = upright;
            // The upright copy is packed, so its row stride equals its width.
            rowStride = width = uprightWidth;
            height = uprightHeight;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                luminance, rowStride, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            // Runs on every path, so each frame starts with the reader's state cleared.
            reader.reset();
        }
    }

    private void returnBarcode(String barcode) {
        // Later results posted by frames already in flight are ignored.
        if (resultSent) return;
        resultSent = true;
        setResult(RESULT_OK, new Intent().putExtra("barcode", barcode));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the analysis thread from taking new frames; a frame in progress is allowed to
        // finish.
        analysisExecutor.shutdown();
    }
}
