/*
 * Either deletes the stored app password and closes at once, or hosts a navigation host whose app
 * graph starts at the numeral input destination. The type extra chooses the branch. Any type other
 * than delete, or a missing extra, shows the input.
 */
package com.belsaren.mango.tubeflim.activity;

import android.content.Context;
import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;

/**
 * Hosts NumeralInputFragment, the four-digit password entry. The type says which action of
 * AppLockFragment opened it: open and change show the pad, delete removes the stored password and
 * closes. The fragment navigates with the app graph's actions, so it is shown as that graph's
 * destination (nav_lock_numeral_input), started there.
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
        if (getIntent().getIntExtra(PARAM_TYPE, TYPE_OPEN) == TYPE_DELETE) {
            // Putting null deletes each key's file from the cache. The casts select the String
            // overload of put.
            APP.mACache.put("IS_SET_APP_PASSWORD", (String) null);
            APP.mACache.put("APP_PASSWORD", (String) null);
            finish();
            return;
        }
        // After re-creation the fragment manager restores the host with its graph, so the host and
        // graph are created only the first time.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_numeral_input_content) == null) {
            NavHostFragment host = new NavHostFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_numeral_input_content, host)
                    .setPrimaryNavigationFragment(host)
                    .commitNowAllowingStateLoss();
            NavController navController = host.getNavController();
            NavGraph graph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
            // The graph's own start destination is replaced so the screen opens directly at the
            // input. The other destinations and actions of the graph remain reachable from there.
            graph.setStartDestination(R.id.nav_lock_numeral_input);
            navController.setGraph(graph);
        }
    }

    @Override
    protected void initData() {
    }
}
