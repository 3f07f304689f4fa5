/*
 * Looks up a registration record for the keyword and shows it in the result text, either as the
 * record's fields in blue or as a not-registered message in red. The keyword comes first from the
 * "provider" intent extra, then from the edit box each time the search button is tapped. Each
 * lookup goes through queryIcp(). Its observer either renders the response or, on a network error,
 * calls queryIcp() again, using retryCount as the shared attempt counter.
 */
package com.quamedex.sgdql.app.activity;

import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.quamedex.sgdql.zruhmvlfx.ad.AdActivity;
import com.quamedex.sgdql.zruhmvlfx.entity.ProviderModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.h_2;

import app.com.lqypmm.R;

import i.f.i.o;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviderActivity extends AdActivity {
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.search)
    EditText search;

    /**
     * Holds the text sent in the query. init() overwrites it with the intent extra, and each
     * search tap overwrites it with the trimmed edit-box text.
     */
    private String keyword = "";

    // Attempt counter: a failed request is retried until it exceeds 2
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_provider;
    }

    @Override
    protected void init() {

        keyword = getIntent().getStringExtra("provider");
        search.setText(keyword);

        topBar.setTitle("备案查询");
        topBar.addLeftBackImageButton().setOnClickListener(view1 -> finish());

        qibSearch.setOnClickListener(view1 -> {
            keyword = search.getText().toString().trim();
            // Resetting the counter gives every new search its own full set of retries instead of
            // inheriting the count left by an earlier failed search.
            retryCount = 1;
            queryIcp();
        });

        queryIcp();
    }

    private void queryIcp() {

        showLoading("正在查询");

        // Uri.encode percent-encodes the keyword so spaces and non-ASCII characters stay inside
        // the name parameter; the observer below receives the reply as a ProviderModel.
        o.n("https://api.leafone.cn/api/icp?type=6&&name=" + Uri.encode(keyword)).b(ProviderModel.class).to(h_2.c(this))
                .a(new DisposableObserver<ProviderModel>() {
                    @Override
                    public void onNext(ProviderModel providerModel) {
                        hideLoading();
                        // A record is shown only for code 200 with non-null data that parses.
                        // Anything else falls through to the red message below.
                        if (providerModel.getCode() == 200) {
                            Map<String, String> data = providerModel.getData();
                            if (data != null) {
                                try {
                                    // "list" holds a JSON array with a single record; strip the brackets
                                    String listStr = data.get("list").replace("[", "").
                                            replace("]", "");
                                    JSONObject json = new JSONObject(listStr);
                                    result.setText("App名称: " + json.getString("serviceName") + "\n\n" +
                                            "网站备案/许可证号:" + json.getString("serviceLicence") + "\n\n" +
                                            "主办单位名称:" + json.getString("unitName") + "\n\n" +
                                            "审核日期:" + json.getString("updateRecordTime") + "\n\n" +
                                            "主办单位性质:" + json.getString("natureName") + "");

                                    result.setTextColor(Color.parseColor("#2E00E5"));
                                    // Returning here skips the failure message below, which every
                                    // other path through onNext reaches.
                                    return;
                                } catch (JSONException e) {
                                    // A malformed record or a missing key is logged, then shown
                                    // as no record.
                                    e.printStackTrace();
                                }
                            }
                        }

                        showErrorTip("查询失败，请稍候再试");
                        result.setText("App未备案/备案号填写错误");
                        result.setTextColor(Color.parseColor("#FF0606"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // With retryCount starting at 1, the first error raises it to 2 and
                        // retries, the second raises it to 3 and retries, and the third finds 3 >
                        // 2 and stops, so one search makes at most three requests. hideLoading()
                        // runs first because the retried call shows the loading view again.
                        if (retryCount > 2) {
                            showErrorTip("查询失败，请稍候再试");
                        } else {
                            retryCount++;
                            queryIcp();
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });


    }
}
