/*
 * Pins a bottom sheet dialog to a fixed pixel height. After the base dialog builds its views in
 * onCreate, it sets the sheet's peek height and sizes the window to full width by that height,
 * anchored at the bottom. A height of zero or less leaves the default sizing and peek untouched.
 */
package com.belsaren.mango.tubeflim.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belsaren.mango.tubeflim.R;

public class FixedHeightBottomSheetDialog extends BottomSheetDialog {

    private int mFixedHeight;

    public FixedHeightBottomSheetDialog(Context context, int fixedHeight) {
        super(context);
        mFixedHeight = fixedHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call has to run first, so that the sheet view and window exist before they are
        // looked up and resized.
        super.onCreate(savedInstanceState);
        setPeekHeight(mFixedHeight);
        setMaxHeight(mFixedHeight);
    }


    private void setPeekHeight(int peekHeight) {
        if (peekHeight <= 0) return;
        BottomSheetBehavior bottomSheetBehavior = getBottomSheetBehavior();
        bottomSheetBehavior.setPeekHeight(peekHeight);
    }

    private void setMaxHeight(int maxHeight) {
        if (maxHeight <= 0) return;
        Window window = getWindow();
        // The window spans the full width at the given height, and the bottom gravity keeps it
        // flush with the screen's lower edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
        window.setGravity(Gravity.BOTTOM);
    }


    private BottomSheetBehavior<View> getBottomSheetBehavior() {
        Window window = getWindow();
        // Finds the sheet container that the material dialog layout creates under this id and
        // returns the behavior attached to it.
        View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        return bottomSheetBehavior;
    }
}
