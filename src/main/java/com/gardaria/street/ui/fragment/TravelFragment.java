/*
 * Lists travel street spots. initData fetches page 1 with up to 100 entries of type travel on the
 * network pool and posts the list to the main thread. Tapping a row opens GoogleSreetActivity with
 * that entry's coordinates and name.
 */
package com.gardaria.street.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardaria.street.AppExecutors;
import com.gardaria.street.R;
import com.gardaria.street.base.BaseFragment;
import com.gardaria.street.net.HttpApiService;
import com.gardaria.street.net.HttpUtils;
import com.gardaria.street.net.data.DataResponse;
import com.gardaria.street.net.req.StreetByTypeReq;
import com.gardaria.street.net.res.StreetResponse;
import com.gardaria.street.ui.activity.map.GoogleSreetActivity;
import com.gardaria.street.ui.adapter.GoogleCircleStreetAdapter;
import com.gardaria.street.ui.viewmodel.EmptyViewModel;
import com.gardaria.street.utils.ToastUtils;

import java.util.ArrayList;

public class TravelFragment extends BaseFragment<EmptyViewModel> {
    private GoogleCircleStreetAdapter adapter;

    /**
     * Returns a fresh fragment with no arguments set.
     */
    public static TravelFragment newInstance(String param1, String param2) {
        return new TravelFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_travel;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Starts empty. Rows arrive once the request in initData completes, since initView runs
        // before initData in onCreateView.
        adapter = new GoogleCircleStreetAdapter(new ArrayList<>(), getContext());
        // position indexes the adapter's current data, matching the tapped row.
        adapter.setOnItemChildClickListener((a, v, position) -> {
            StreetResponse.PageInfoBean.StreetBean street = adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), GoogleSreetActivity.class);
            intent.putExtra("latitude", street.getLatitude());
            intent.putExtra("longitude", street.getLongitude());
            intent.putExtra("name", street.getName());
            startActivity(intent);
        });
        RecyclerView rv = view.findViewById(R.id.rv_travel);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initData() {
        // Runs on each onCreateView, so recreating the view fetches the list again.
        AppExecutors.runNetworkIO(() -> {
            DataResponse<StreetResponse> r = HttpUtils.getService(HttpApiService.class)
                    .getStreetDataByType(new StreetByTypeReq("travel", 1, 100));
            if (r.isSuccess()) {
                // setNewData runs on the main thread because it notifies the RecyclerView; the
                // adapter field is read when the posted task runs.
                new Handler(Looper.getMainLooper()).post(() -> adapter.setNewData(r.getData().getPageInfo().getList()));
            } else {
                // Any failed response, whether an HTTP status or an exception, shows the same
                // generic toast, and the reply's own message is not shown.
                new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showToast("网络错误"));
            }
        });
    }
}
