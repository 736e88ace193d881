// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanning (ML Kit is not served on
// Maven Central). The barcode model is not rebuilt here: the stand-in scanner reports the QR code
// that a frame of the stand-in camera holds, and none in any other picture.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import java.util.ArrayList;
import java.util.List;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner() {
            private boolean closed;

            @Override
            public Task<List<Barcode>> process(InputImage image) {
                if (closed) {
                    return Tasks.forException(new IllegalStateException("This scanner is already closed!"));
                }
                List<Barcode> codes = new ArrayList<>();
                if (image.getContent() != null && image.getContent().getCode() != null) {
                    codes.add(new Barcode(Barcode.FORMAT_QR_CODE, image.getContent().getCode()));
                }
                return Tasks.forResult(codes);
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
