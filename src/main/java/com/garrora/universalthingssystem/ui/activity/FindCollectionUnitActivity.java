/*
 * Lets the user pick a collection unit, filtered by a unit type chosen in a full-screen popup
 * grid. The user then picks the unit's channels in ChooseChannelActivity, and both are handed back
 * to the caller. CollectionUnitPresenter fetches unit types and paged unit lists. Its results
 * return through the CollectionUnitView callbacks onUnitType, onCollectionUnit and dataFailed,
 * which update the adapters and the page and total counters. onCreate binds views and attaches the
 * presenter before any request is made. Load-more reads unitTypes at shownTypeIndex, so it needs
 * the type list loaded first.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.UnitTypeEntity;
import com.garrora.universalthingssystem.http.presenter.CollectionUnitPresenter;
import com.garrora.universalthingssystem.http.view.CollectionUnitView;
import com.garrora.universalthingssystem.ui.adapter.CollectionUnitAdapter;
import com.garrora.universalthingssystem.ui.adapter.UnitTypeListAdapter;
import com.garrora.universalthingssystem.utils.T;

import java.util.ArrayList;
import java.util.List;

public class FindCollectionUnitActivity extends BaseActivity implements CollectionUnitView {


    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_current_device_type)
    TextView tvCurrentDeviceType;
    @BindView(R.id.iv_select_device)
    ImageView ivSelectDevice;
    @BindView(R.id.rl_device_bar)
    RelativeLayout rlDeviceBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search_text)
    ImageView ivClearSearchText;
    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @BindView(R.id.ll_search_bar)
    LinearLayout llSearchBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private InputMethodManager im;
    CollectionUnitPresenter mPresenter;
    /**
     * The list behind rAdapter. Page 1 replaces it with the response list, later pages append to
     * it, and item clicks index into it by position.
     */
    List<CollectionUnitEntity.DataBean.ViewDataBean> datas;
    CollectionUnitAdapter rAdapter;

    /**
     * Replaced wholesale by onUnitType. Each entry's isSelect flag drives the highlight in the
     * popup grid.
     */
    List<UnitTypeEntity.DataBeanX.DataBean> unitTypes;
    private UnitTypeListAdapter unitTypeAdapter;
    private PopupWindow deviceTypePopView;
    private RecyclerView rv_device_type_list;
    private Button btn_confirm;
    private ImageView iv_close;
    private View view_bg;
    private boolean isSearch;

    /**
     * The 1-based number of the page last requested. Load-more increments it before requesting,
     * and a failed load-more decrements it again.
     */
    int page = 1;

    /**
     * The page count derived in onCollectionUnit. It is 0 until the first response, so a load-more
     * before any response sees page 2 greater than 0 and ends loading at once.
     */
    int total = 0;

    /**
     * Index into unitTypes of the selected type; the confirm's request reads unitTypes at this
     * index, so the list must be non-empty.
     */
    private int currentTypeIndex = 0;

    /**
     * Index into unitTypes of the type whose units are currently listed.
     */
    private int shownTypeIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_collection_unit);
        ButterKnife.bind(this);
        // The presenter is created, attached to this view and started before any getUnitType or
        // getCollectionUnitList call, so its callbacks have a target.
        mPresenter = new CollectionUnitPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        textTitle.setText("选择采集单元");
        etSearch.setHint("请输入关键字进行搜索");
        datas = new ArrayList<>();
        rAdapter = new CollectionUnitAdapter(datas);
        rAdapter.disableDragItem();
        rAdapter.disableSwipeItem();
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(rAdapter);
        rAdapter.loadMoreComplete();
        // The clicked row is stored in currentChoose so onActivityResult can attach the chosen
        // channels to it. Request code 1022 is the one matched there.
        rvContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                Intent intent = new Intent(FindCollectionUnitActivity.this, ChooseChannelActivity.class);
                intent.putExtra("COLLECTION_UNIT_ID", datas.get(position).unitID);
                intent.putExtra("COLLECTION_UNIT_NAME", datas.get(position).unitName);
                currentChoose = datas.get(position);
                startActivityForResult(intent, 1022);
            }

        });
        rAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Posting defers the page change and request to a later message on the UI thread
                // instead of running inside the adapter's callback.
                rvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        // With total 3, pages 2 and 3 are requested in turn, and the next scroll
                        // makes page 4, which ends loading.
                        if (page > total) {
                            rAdapter.loadMoreEnd();
                        } else {
                            // Paged requests always use an empty search string, filtering only by
                            // the listed type.
                            mPresenter.getCollectionUnitList(page, unitTypes.get(shownTypeIndex).unitType, "");
                        }
                    }
                });

            }
        }, rvContent);

        //init PopView
        View view = LayoutInflater.from(this).inflate(R.layout.pop_unit_type, null);
        // MATCH_PARENT in both directions makes the popup cover the screen, and view_bg is the
        // area that dismisses it when tapped.
        deviceTypePopView = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rv_device_type_list = (RecyclerView) view.findViewById(R.id.rv_device_type_list);
        view_bg = view.findViewById(R.id.view_bg);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        view_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceTypePopView.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the empty check, so it closes even when no types
                // have loaded. Confirming then clears the search and copies the pending index into
                // shownTypeIndex, so later pages use the confirmed type. It also resets page to 1,
                // so onCollectionUnit replaces the list instead of appending.
                deviceTypePopView.dismiss();
                if (unitTypes.isEmpty()) {
                    return;
                }
                cancelSearch();
                tvCurrentDeviceType.setText(unitTypes.get(currentTypeIndex).cnName);
                shownTypeIndex = currentTypeIndex;
                page = 1;
                mPresenter.getCollectionUnitList(page, unitTypes.get(currentTypeIndex).unitType, "");
            }
        });
        unitTypes = new ArrayList<>();
        unitTypeAdapter = new UnitTypeListAdapter(unitTypes);
        unitTypeAdapter.loadMoreComplete();
        rv_device_type_list.setAdapter(unitTypeAdapter);
        // Lays out the types in a grid four columns wide.
        rv_device_type_list.setLayoutManager(new GridLayoutManager(this, 4));
        rv_device_type_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Tapping a type only records and highlights it; nothing is fetched until the
                // confirm button is pressed.
                currentTypeIndex = position;
                setSelectUnitType();
            }

        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceTypePopView.dismiss();
            }
        });

        rlDeviceBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the popup on the bar's window at x 0 and y 48 pixels.
                deviceTypePopView.showAtLocation(v, Gravity.NO_GRAVITY, 0, 48);
            }
        });
        initListener();
        // The unit types are requested last, after the adapter and listeners exist, so onUnitType
        // can fill the grid.
        mPresenter.getUnitType();

    }


    private void initListener() {
        im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("###", "onTextChanged is " + s.equals(""));
                // Non-empty text shows the clear icon and the search label. Empty text hides the
                // icon and shows the cancel label in a different gray.
                if (null != s && s.length() > 0) {
                    ivClearSearchText.setVisibility(View.VISIBLE);
                    tvCancelSearch.setVisibility(View.VISIBLE);
                    tvCancelSearch.setText("搜索");
                    tvCancelSearch.setTextColor(ContextCompat.getColor(FindCollectionUnitActivity.this, R.color.common_gray));
                } else {
                    ivClearSearchText.setVisibility(View.GONE);
                    tvCancelSearch.setVisibility(View.VISIBLE);
                    tvCancelSearch.setText("取消");
                    tvCancelSearch.setTextColor(ContextCompat.getColor(FindCollectionUnitActivity.this, R.color.gray_text));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent event) {
                // The keyboard is hidden when the action code equals KEYCODE_BACK or the key event
                // is Enter. Returning false leaves the action to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    etSearch.clearFocus();
                    im.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }

                return false;
            }
        });
    }

    private void setSelectUnitType() {
        // All flags are cleared first, so exactly one type is highlighted. currentTypeIndex must
        // be within the list's range.
        for (int i = 0; i < unitTypes.size(); i++) {
            unitTypes.get(i).isSelect = false;
        }
        unitTypes.get(currentTypeIndex).isSelect = true;
        unitTypeAdapter.notifyDataSetChanged();
    }

    private void cancelSearch() {
        isSearch = false;
        // Setting empty text fires the text watcher, which makes the cancel label visible. The two
        // GONE calls below must come after this line, or the watcher would undo them.
        etSearch.setText("");
        etSearch.clearFocus();
        tvCancelSearch.setVisibility(View.GONE);
        ivClearSearchText.setVisibility(View.GONE);

    }


    /**
     * The unit picked by the last item click; onActivityResult fills in its channels and returns
     * it.
     */
    CollectionUnitEntity.DataBean.ViewDataBean currentChoose;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1022 && resultCode == RESULT_OK) {
            // On RESULT_OK the channel list from ChooseChannelActivity is attached to
            // currentChoose. It is returned under COLLECTION_UNIT_CONTENT, and this screen closes.
            List ret = (List) data.getSerializableExtra("COLLECTION_CHANNEL");
            currentChoose.chooseChannels = ret;
            Bundle bundle = new Bundle();
            bundle.putSerializable("COLLECTION_UNIT_CONTENT", currentChoose);
            Intent ins = new Intent();
            ins.putExtras(bundle);
            setResult(RESULT_OK, ins);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the popup so its window does not outlive the activity, and then stops the
        // presenter.
        deviceTypePopView.dismiss();
        mPresenter.onStop();
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeftIcon:
                finish();
                break;
            case R.id.txt_lastMenu:
                finish();
                break;
        }

    }

    @Override
    public void onCollectionUnit(CollectionUnitEntity entity) {
        // Pages are counted as total / 10 + 1 using integer division. For example, 25 units give 2
        // + 1 = 3 pages.
        total = (entity.data.total / 10) + 1;
        if (page == 1) {
            // On page 1 the field takes the response's own list, so later pages append into that
            // list.
            datas = entity.data.viewData;
            rAdapter.setNewData(datas);
            rAdapter.notifyDataSetChanged();
        } else {
            datas.addAll(entity.data.viewData);
            rAdapter.setNewData(datas);
            rAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dataFailed(String msg) {
        T.showShort(FindCollectionUnitActivity.this, msg);
        // A failed load-more rolls page back, so the next scroll retries the same page. A failure
        // on page 1 only shows the toast.
        if (page > 1) {
            page--;
            rAdapter.loadMoreFail();
        }
    }

    @Override
    public void onUnitType(UnitTypeEntity entity) {
        // Resets the selection to the first type and highlights it. get(0) needs a non-empty list
        // from the presenter.
        unitTypes = entity.data.data;
        currentTypeIndex = 0;
        for (int i = 0; i < unitTypes.size(); i++) {
            unitTypes.get(i).isSelect = false;
        }
        unitTypes.get(currentTypeIndex).isSelect = true;
        unitTypeAdapter.setNewData(unitTypes);
        unitTypeAdapter.notifyDataSetChanged();
    }
}
