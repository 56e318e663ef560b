/*
 * Callbacks through which CapturePresenter drives the capture screen: threads, browser opening,
 * OCR results, and OCR and ROI state.
 */
package net.bratavia.laserappraiser.scanner;

public interface CaptureView {

    void setIgnoreOcr();

    void setMaxThreads(int maxThreads);

    void openUrlExternal(String url);

    void openUrlInternal(String url);

    void setLastVerifiedOcr(String code);

    void failedOcrScan();

    void setOcrViewState(Boolean OcrEnabled);

    void setRoiViewState(Boolean roiEnabled);
}
