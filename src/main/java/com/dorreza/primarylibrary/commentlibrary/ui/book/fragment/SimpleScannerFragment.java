/*
 * Hosts a ZXing camera scanner view and passes each decoded barcode to an optional listener as its
 * text and format name. The view is built in onCreateView, and onResume and onPause start and stop
 * its camera, so those two callbacks rely on the view already existing.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class SimpleScannerFragment extends Fragment implements ZXingScannerView.ResultHandler {
    private ZXingScannerView scannerView;
    ScanResultListener listener;

    public interface ScanResultListener{
        void onResult(String result, String codeType);
    }
    public void setResultListener(ScanResultListener listener){
        this.listener = listener;
    }


    /**
     * Scanning stays halted after a result until resumeCameraPreview is called, which happens 2000
     * ms later on a Handler of the current thread, so the same code is not reported again at once.
     */
    @Override
    public void handleResult(Result result) {
        if (listener != null) {
            listener.onResult(result.getText(), result.getBarcodeFormat().toString());
        }


        // resume scanning after a short pause
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scannerView.resumeCameraPreview(SimpleScannerFragment.this);
            }
        }, 2000);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scannerView = new ZXingScannerView(getActivity());
        return  scannerView;

    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set again on every resume, before the camera is started.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }
}
