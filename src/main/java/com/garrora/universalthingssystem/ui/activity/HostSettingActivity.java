/*
 * Lets the user pick the server base URL by scheme, host and port, and keeps a list of earlier
 * addresses in shared preferences as JSON. onCreate fills the form from Constant.BASE_URL, then
 * loads the saved list into the ListView and wires the buttons. Submitting goes through
 * checkAddress, which builds resultUrl, then stores it as the new BASE_URL and appends the entry
 * to the history. Each change to the list is saved first and then reloaded by initAdapter, so the
 * screen always shows what was persisted.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.RetrofitHelper;
import com.garrora.universalthingssystem.http.entity.IPAddressItem;
import com.garrora.universalthingssystem.ui.adapter.HostAdapter;
import com.garrora.universalthingssystem.ui.widgets.EditRemarkDialog;
import com.garrora.universalthingssystem.utils.ColorUtil;
import com.garrora.universalthingssystem.utils.NetUtils;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.T;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HostSettingActivity extends BaseActivity {
    private static final String TAG = "HostSettingActivity";

    /**
     * Rebuilt on every initAdapter call rather than refreshed in place.
     */
    HostAdapter hostAdapter;

    /**
     * Shared by every handler; initAdapter and getHistorySetting both reassign it, and the click
     * handlers read it only when they fire, so they see the latest list.
     */
    List<IPAddressItem> ipItems;

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.radioButton_http)
    RadioButton radioButtonHttp;
    @BindView(R.id.radioButton_https)
    RadioButton radioButtonHttps;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.txt_ip)
    TextView txtIp;
    @BindView(R.id.edt_hostIp)
    EditText edtHostIp;
    @BindView(R.id.tv_port)
    TextView tvPort;
    @BindView(R.id.edt_hostPort)
    EditText edtHostPort;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.ll_add_edit)
    LinearLayout llAddEdit;
    @BindView(R.id.list_ipAddress)
    ListView listIpAddress;
    @BindView(R.id.SetItemAll)
    RelativeLayout SetItemAll;
    String resultUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_setting);
        ButterKnife.bind(this);
        initView();
        initAdapter();
        initListener();
    }


    private void initView() {
        txtRightMenu.setText("清除记录");
        textTitle.setText("设置服务器地址");
        String[] split = Constant.BASE_URL.split(":");
        if (split.length==3){
            edtHostIp.setText(split[1].substring(2));
            String[] split1 = split[2].split("/");
            if (split1.length!=0){
                edtHostPort.setText(split1[0]);
            }
            // Any "s" in the scheme part, as in "https", selects the HTTPS button.
            if (split[0].contains("s")){
                radioButtonHttps.setChecked(true);
                radioButtonHttp.setChecked(false);
            }else {
                radioButtonHttps.setChecked(false);
                radioButtonHttp.setChecked(true);
            }
        }

    }

    //监听器
    private void initListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkAddress must run first because it is what sets resultUrl.
                if (!checkAddress()) return;
                Constant.BASE_URL = resultUrl;//修改BASEURL
                SPUtils.putString("base_url",Constant.BASE_URL);
                // Records the submitted address under the same remark that the "history" clear
                // option later matches.
                addAddress("历史设置");
                // Runs after BASE_URL has been replaced, so it acts once the new address is in
                // place.
                RetrofitHelper.getInstance(HostSettingActivity.this).clear();
                Log.e("IPADDRESS",Constant.BASE_URL);
                finish();
            }
        });
        txtRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] stringItems = {"历史记录", "所有记录", "取消"};
                final NormalListDialog udialog = new NormalListDialog(HostSettingActivity.this, stringItems);
                udialog.title("清除记录？（不会清除默认地址）").layoutAnimation(null)
                        .titleBgColor(ColorUtil.sky_blue).show();
                udialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override

                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                if (ipItems != null && ipItems.size() > 0) {
                                    // Walks backwards so that removing an entry does not shift the
                                    // indexes still to be visited.
                                    for (int i = ipItems.size() - 1; i >= 0; i--) {
                                        if ("历史设置".equals(ipItems.get(i).getRemark())) {
                                            ipItems.remove(i);
                                        }
                                    }

                                    saveHistoryList(ipItems);
                                }
                                // Reloads from preferences; if the list is now empty, initAdapter
                                // restores the single default entry.
                                initAdapter();
                                udialog.dismiss();
                                break;
                            case 1:
                                if (ipItems != null && ipItems.size() > 0) {
                                    ipItems.clear();
                                    saveHistoryList(ipItems);
                                }
                                initAdapter();
                                udialog.dismiss();
                                break;
                            case 2:
                                udialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
        llAddEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark dialog is only offered for an address that passes validation.
                if (!checkAddress()) return;
                new EditRemarkDialog(HostSettingActivity.this)
                        .setOnConfirmListener(new EditRemarkDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String remark) {
                                addAddress(remark);
                            }
                        }).show();
            }
        });
    }

    //保存历史记录


    public void saveHistoryList(List<IPAddressItem> list) {
        // The whole list is written under one key each time, replacing the previous value.
        Gson gson = new Gson();
        String json = gson.toJson(list);
        SPUtils.putString("ipHistorySetting", json);
    }

    public List<IPAddressItem> getHistorySetting() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<IPAddressItem>>() {
        }.getType();
        // Also sets the field as a side effect; Gson yields null for a null or empty string, which
        // initAdapter treats as no history.
        ipItems = gson.fromJson(SPUtils.getString("ipHistorySetting"), type);
        return ipItems;
    }

    //初始化
    private void initAdapter() {
        ipItems = getHistorySetting();
        // An empty or missing history is replaced by one default entry, saved at once so it
        // persists.
        if (ipItems == null || ipItems.size() == 0) {
            ipItems = new ArrayList<>();
            ipItems.add(new IPAddressItem("http","203.0.113.10","10002","演示平台"));
            saveHistoryList(ipItems);
        }
        hostAdapter = new HostAdapter(this,ipItems);
        listIpAddress.setAdapter(hostAdapter);
        listIpAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edtHostIp.setText(ipItems.get(position).getHost());
                edtHostPort.setText(ipItems.get(position).getPort());
                // Only the exact value "https" selects HTTPS; any other stored value falls back to
                // HTTP.
                if (ipItems.get(position).getProxy().equals("https")){
                    radioButtonHttp.setChecked(false);
                    radioButtonHttps.setChecked(true);
                }else {
                    radioButtonHttp.setChecked(true);
                    radioButtonHttps.setChecked(false);
                }
            }
        });
        listIpAddress.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(HostSettingActivity.this)
                        .setTitle("提示")
                        .setMessage("是否删除此记录？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (ipItems != null && ipItems.size() > 0) {
                                    // position is captured when the long click happens, and the
                                    // deletion is saved before the list is reloaded.
                                    ipItems.remove(position);
                                }
                                saveHistoryList(ipItems);
                                initAdapter();
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    private boolean checkAddress() {
        // Both fields are checked untrimmed here; a port made only of spaces passes this test and
        // is left to checkPort after trimming.
        if (edtHostIp.getText().toString().equals("") || edtHostPort.getText().toString().equals("")) {
            T.showShort(this, "地址或端口号不能为空");
            return false;
        }

        String host = edtHostIp.getText().toString();
        // A null domain from NetUtils is the signal that the host is not a usable IP or domain.
        String domain = NetUtils.getCookieDomain(host);
        if (domain == null) {
            T.showShort(this, "IP地址或者域名填写有误");
            return false;
        }
        String port = edtHostPort.getText().toString().trim();
        // The accepted range, per the message shown, is 1 to 65535.
        if (!NetUtils.checkPort(port)) {
            T.showShort(this, "端口号填写错误，请填写1到65535之间的数字");
            return false;
        }

        if (radioButtonHttp.isChecked()) {
            resultUrl = "http://" + host + ":" + port + "/";
        } else if (radioButtonHttps.isChecked()) {
            resultUrl = "https://" + host + ":" + port + "/";
        } else {
            T.showShort(this, "请选择协议类型");
            return false;
        }
        return true;
    }

    private void addAddress(String remark) {
        String host = edtHostIp.getText().toString();
        String port = edtHostPort.getText().toString().trim();
        // Defaults to "http" so that an entry is still recorded even when neither button is
        // checked.
        String proxy = "http";
        if (radioButtonHttp.isChecked()) {
            proxy = "http";
        } else {
            if (radioButtonHttps.isChecked()) {
                proxy = "https";
            }
        }
        IPAddressItem ipAddressItem = new IPAddressItem(proxy, host, port, remark);
        // If getHistorySetting left the field null, the entry is not saved, and initAdapter then
        // shows only the default.
        if (ipItems!=null){
            ipItems.add(ipAddressItem);
            saveHistoryList(ipItems);//添加
        }
        initAdapter();
    }

    /**
     * Back icon, left menu text and cancel button all close the screen without saving anything.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu, R.id.btn_cancel})
    public void exit(View view){
        this.finish();
    }
}
