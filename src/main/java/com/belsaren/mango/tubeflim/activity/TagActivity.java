/*
 * Shows a single TagFragment for the tag name that startMe passes in the PARAMETER_MORE_HEAD
 * extra. initView reads the extra and prepares an accelerometer listener. initData attaches the
 * fragment unless one was restored into the container. The listener is registered only between
 * onResume and onPause, and back presses go to Jzvd before closing the activity.
 */
package com.belsaren.mango.tubeflim.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.fragment.TagFragment;

public class TagActivity extends BaseActivity {

    private Fragment mTagFragment;
    /** 从上一层传过来的head的name **/
    private String tagName = "";
    SensorManager mSensorManager;
    Jzvd.JZAutoFullscreenListener mSensorEventListener;

    @Override
    protected int getLayoutId() {
        return R.layout.abc_tag;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.main_title_bg).init();
    }

    public static void startMe(Context context, String headName) {
        Intent intent = new Intent(context, TagActivity.class);
        intent.putExtra("PARAMETER_MORE_HEAD", headName);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        // getStringExtra returns null when the extra is missing, which replaces the empty default.
        tagName = getIntent().getStringExtra("PARAMETER_MORE_HEAD");
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the framework puts the fragment back into the container, so looking it
        // up first avoids stacking a second copy.
        mTagFragment = fm.findFragmentById(R.id.fl_more_list_content);
        if (mTagFragment == null) {
            mTagFragment = TagFragment.newInstance(tagName);
            // Added only when no fragment was restored into the container.
            fm.beginTransaction().add(R.id.fl_more_list_content, mTagFragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 监听重力感应器，配合Jzvd实现重力旋转屏幕
        if (mSensorManager != null) {
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            // Stops sensor updates while paused, matching the registration in onResume.
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    @Override
    public void onBackPressed() {
        // A press consumed by Jzvd does not close the activity.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

}
