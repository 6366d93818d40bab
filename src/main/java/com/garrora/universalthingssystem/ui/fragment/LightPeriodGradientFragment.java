/*
 * Shows and submits the gradient light period for one entity. Two tappable text fields hold the on
 * and off times, and each is filled from a number picker that offers 1 to 20 seconds. The upload
 * button sends the times through LightPeriodPresenter, with the entity id and the street/device
 * choice taken from the fragment arguments. Values given to setCurrentSet before the view is built
 * become the starting text, and request results come back to onSuccess and onFailed as short
 * toasts.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.NumberPicker;

import com.google.gson.Gson;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.BaseBean;
import com.garrora.universalthingssystem.http.presenter.LightPeriodPresenter;
import com.garrora.universalthingssystem.http.view.LightPeriodView;
import com.garrora.universalthingssystem.utils.T;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 承载渐变模式的fragment
 */
public class LightPeriodGradientFragment extends Fragment implements LightPeriodView {
    @BindView(R.id.txt_setting)
    TextView txtSetting;
    @BindView(R.id.edt_light_on)
    TextView edtLightOn;
    @BindView(R.id.edt_light_off)
    TextView edtLightOff;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    Unbinder unbinder;
    View view;
    /**
     * Created anew in each onCreateView and stopped in onDestroyView, so it lives only as long as
     * the view.
     */
    LightPeriodPresenter mPresenter;

    //点亮时间
    int lightTime;
    //熄灭时间
    int destroyTime;

    /**
     * Read from the "enityID" argument and passed unchanged to the presenter on upload.
     */
    String enityID;
    private boolean isFromStreet;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_light_period_gradient, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new LightPeriodPresenter(getActivity());
        mPresenter.onCreate();
        mPresenter.attachView(this);
        // Only lightTime is tested. A stored pair of 5 on and 0 off is shown as "5" and "0", while
        // 0 on and 5 off leaves both fields blank.
        if (this.lightTime != 0) {
            edtLightOn.setText(lightTime + "");
            edtLightOff.setText(destroyTime + "");
        }
        // Requires an arguments bundle. A missing "isFromStreet" key reads as false, which makes
        // upload send "device".
        enityID = getArguments().getString("enityID");
        isFromStreet = getArguments().getBoolean("isFromStreet");

        edtLightOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberPicker numberPicker = new NumberPicker(getActivity());
                // Every value this picker offers, 1 to 20, passes checkInt.
                numberPicker.setRange(1, 20);
                numberPicker.setLabel("秒");
                numberPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int i, Number number) {
                        edtLightOn.setText(number + "");
                        // Upload sends this int field, not the text in the view.
                        lightTime = number.intValue();
                    }
                });
                numberPicker.show();
            }
        });

        edtLightOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberPicker numberPicker = new NumberPicker(getActivity());
                numberPicker.setRange(1, 20);
                numberPicker.setLabel("秒");
                numberPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int i, Number number) {
                        edtLightOff.setText(number + "");
                        destroyTime = number.intValue();
                    }
                });
                numberPicker.show();
            }
        });
        return view;
    }

    private void upload() {
        // If either field fails the check, the upload stops with a toast. For example, an empty
        // field that was never picked fails the pattern.
        if (!checkInt(edtLightOff.getText().toString()) || !checkInt(edtLightOn.getText().toString())) {
            T.showShort(getContext(), "请输入小于3位的整数");
            return;
        }

        // Gson writes the Integer values as JSON numbers, e.g. {"destroyTime":3,"lightTime":5},
        // with key order following HashMap iteration.
        Map params = new HashMap<>();
        params.put("destroyTime", destroyTime);
        params.put("lightTime", lightTime);

        String s = new Gson().toJson(params);
        // The last argument is "street" when the isFromStreet argument was true, otherwise
        // "device".
        mPresenter.lightPeriod(enityID, "setGradient", s, isFromStreet ? "street" : "device");
    }

    /**
     * Accepts one to three digits with no leading zero, i.e. 1 to 999. "20" passes, while "0",
     * "05" and "1000" fail.
     */
    private boolean checkInt(String s) {

        //做是否含点的判断
        if (s.contains(".")) {
            return false;
        }

        Pattern pattern = Pattern.compile("(^[1-9]\\d{0,2}$)");

        Matcher isNum = pattern.matcher(s);
        if (isNum.find()) {
            return true;
        } else {
            return false;
        }
    }

    @OnClick(R.id.btn_upload)
    public void onClick() {
        upload();
    }

    /**
     * Must be called before onCreateView to affect the shown text, because the values are copied
     * into the views only there. A lightTime of 0 leaves both fields blank.
     */
    public void setCurrentSet(int lightTime, int destroyTime) {
        this.lightTime = lightTime;
        this.destroyTime = destroyTime;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the button listener, then stops the presenter that
        // belongs to this view.
        unbinder.unbind();
        mPresenter.onStop();
    }

    @Override
    public void onFailed(String message) {
        // Shows the presenter's error message as a short toast.
        T.showShort(getActivity(), message);
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        T.showShort(getActivity(), baseBean.getMsg());

    }
}
