/*
 * Callbacks through which the keyboard presenter opens URLs or replaces input.
 */
package net.bratavia.laserappraiser.keyboard;

public interface KeyboardView {

    void openUrlExternal(String url);
    void openUrlInternal(String url);
    void setInputText(String text);
}
