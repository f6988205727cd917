/*
 * Callback through which test screens report a chosen label or index.
 */
package com.daltabex.miaomiao.ui.frament.test;

public interface TestSelectedInterface {
    public void selectString(String str);
    public void selectIndex(int index);
}
