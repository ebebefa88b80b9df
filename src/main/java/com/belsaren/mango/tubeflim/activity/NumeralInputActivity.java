package com.belsaren.mango.tubeflim.activity;

import android.content.Context;
import android.content.Intent;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.modules.lock.view.NumeralInputFragment;

/**
 * Hosts NumeralInputFragment, the four-digit password entry. The type says which action of
 * AppLockFragment opened it.
 */
public class NumeralInputActivity extends BaseActivity {

    public static final String PARAM_TYPE = "PARAM_TYPE";
    public static final int TYPE_OPEN = 0;
    public static final int TYPE_CHANGE = 1;
    public static final int TYPE_DELETE = 2;

    public static void startMe(Context context, int type) {
        Intent intent = new Intent(context, NumeralInputActivity.class);
        intent.putExtra(PARAM_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_numeral_input;
    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_numeral_input_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_numeral_input_content, NumeralInputFragment.newInstance("", ""))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }
}
