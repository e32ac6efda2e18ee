package net.duohuo.core.dialog;

/**
 * Told which button (DialogInterface.BUTTON_*) or which item (its index) was chosen.
 */
public interface DialogCallBack {

    /**
     * Items give their 0-based index; buttons give the negative BUTTON_* values.
     */
    void onClick(int which);
}
