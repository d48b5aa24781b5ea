/*
 * SureDeleteUserDialog calls one of these when its buttons are pressed.
 */
package com.selrimex.views;

public interface SureDialogListener {
    void onCancel();
    void onConfirm();
}
