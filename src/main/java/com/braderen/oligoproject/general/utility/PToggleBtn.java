/*
 * Tool bar button whose icon follows an integer state, using the state as an index into an image
 * array.
 */
package com.braderen.oligoproject.general.utility;

import javax.swing.Icon;
import javax.swing.JButton;

/** Tool bar button with three states, each shown with its own image. */
public class PToggleBtn extends JButton {

    private int itsState;
    private Icon[] itsImageArr;

    public void setImageArr(Icon[] aImageArr) {
        itsImageArr = aImageArr;
    }

    public void setState(int aState) {
        itsState = aState;
        if (itsImageArr != null) {
            // The state indexes the array directly, so it must lie within the array's bounds. With
            // no images set, only the state changes.
            setIcon(itsImageArr[aState]);
        }
    }

    // state the button moves to on the next click: all selected (0) goes to none (1), the others to all
    public int getNextState() {
        return itsState == 0 ? 1 : 0;
    }
}
