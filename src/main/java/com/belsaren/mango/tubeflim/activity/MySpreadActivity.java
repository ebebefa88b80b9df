/*
 * Shows the current user's list of disciples, fetched from the server. initView must run before
 * initData, because initData uses the list and back views that initView looks up. initData
 * attaches an empty adapter and shows a loading dialog. It then sends a request keyed by the
 * stored user id and fills the list when the response holds entries. The back icon closes the
 * screen.
 */
package com.belsaren.mango.tubeflim.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fastgo.sydialoglib.DialogUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.DiscipleAdapter;
import com.belsaren.mango.tubeflim.bean.DiscipleBean;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySpreadActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private DiscipleAdapter mAdapter;
    private ImageView mIvBack;

    /**
     * Adds no extras; initData reads the user id from the local database itself.
     */
    public static void startMe(Context context) {
        context.startActivity(new Intent(context, MySpreadActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.main_title_bg).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_pur_promotion;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.child_promotion_r);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so data
        // changes do not trigger a re-measure.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEmptyView = findViewById(R.id.history_empty_l);
        mIvBack = findViewById(R.id.iv_promotion_back);
    }

    @Override
    protected void initData() {
        mIvBack.setOnClickListener(this);
        // Starts with an empty list so the view has an adapter before the request returns;
        // setNewData later replaces its contents.
        mAdapter = new DiscipleAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        Map<String, String> ex = new HashMap<>();
        // The user id is the only request parameter, so a stored user record must exist here.
        ex.put("userId", DbUtils.getUserInfo4Db().getUserId());
        DialogUtil.createLoadingDialog(this);
        DataSource.getDisciple(ex, new Callback<DiscipleBean>() {
            @Override
            public void onResponse(Call<DiscipleBean> call, final Response<DiscipleBean> response) {
                // Both callbacks close the loading dialog first.
                DialogUtil.closeLoadingDialog(MySpreadActivity.this);
                // A non-2xx status or a null model returns silently, with no toast, leaving the
                // empty view as laid out.
                if (!response.isSuccessful())
                    return;
                if (response.body().model == null)
                    return;
                try {
                    // A null or empty list also skips the update, so the empty view stays visible.
                    if (response.body().model.tudis != null && response.body().model.tudis.size() > 0) {
                        // Posts the view changes to the main thread.
                        runOnUiThread(() -> {
                            mAdapter.setNewData(response.body().model.tudis);
                            mAdapter.notifyDataSetChanged();
                            mEmptyView.setVisibility(View.GONE);
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DiscipleBean> call, Throwable t) {
                DialogUtil.closeLoadingDialog(MySpreadActivity.this);
                ToastUtils.showShort(MySpreadActivity.this, R.string.net_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon has this listener, so every other id does nothing.
        switch (v.getId()) {
            case R.id.iv_promotion_back:
                this.finish();
                break;
            default:
                break;
        }
    }

}
