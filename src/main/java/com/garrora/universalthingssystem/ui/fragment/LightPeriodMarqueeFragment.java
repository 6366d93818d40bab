/*
 * Shows and submits the marquee light period for one entity. Two text fields hold the on and off
 * times, each filled from a 1 to 20 second number picker, and a seek bar with a percent label
 * holds the light grade. setCurrentSet stores earlier values, which onCreateView puts into the
 * views. The upload button sends all three values through LightPeriodPresenter, with the entity id
 * and the street/device choice taken from the fragment arguments. Results come back to onSuccess
 * and onFailed as short toasts.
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
import android.widget.SeekBar;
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
 * 承载跑马模式的fragment
 */
public class LightPeriodMarqueeFragment extends Fragment implements LightPeriodView {
    @BindView(R.id.txt_setting)
    TextView txtSetting;
    @BindView(R.id.edt_light_on)
    TextView edtLightOn;
    @BindView(R.id.edt_light_off)
    TextView edtLightOff;
    @BindView(R.id.txt_light_grade)
    TextView txtLightGrade;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    Unbinder unbinder;
    View view;
    //点亮时间
    int lightTime;
    //熄灭时间
    int destroyTime;
    /**
     * The percent shown by the seek bar. The change listener keeps it equal to the bar's progress.
     */
    int lightGrade;

    /**
     * Created in each onCreateView and stopped in onDestroyView.
     */
    LightPeriodPresenter mPresenter;

    String enityID;
    private boolean isFromStreet;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_light_period_marquee, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new LightPeriodPresenter(getActivity());
        mPresenter.onCreate();
        mPresenter.attachView(this);

        // lightTime is the only flag for stored values. A stored grade paired with a lightTime of
        // 0 is therefore replaced further down by 50.
        if (this.lightTime != 0) {
            txtLightGrade.setText(lightGrade + "%");
            seekBar.setProgress(lightGrade);
            edtLightOn.setText(lightTime + "");
            edtLightOff.setText(destroyTime + "");
        } else {
            // This progress of 100 holds only until the grade setup below sets the bar again.
            seekBar.setProgress(100);
        }
        // Needs an arguments bundle. An absent "isFromStreet" key reads as false and selects
        // "device".
        enityID = getArguments().getString("enityID");
        isFromStreet = getArguments().getBoolean("isFromStreet");


        edtLightOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberPicker numberPicker = new NumberPicker(getActivity());
                // Every picker value, 1 to 20, passes checkInt.
                numberPicker.setRange(1, 20);
                numberPicker.setLabel("秒");
                numberPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int i, Number number) {
                        edtLightOn.setText(number + "");
                        // Upload sends this field, not the text in the view.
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

        // This runs after the restore block above, so the bar, the label and lightGrade start at
        // 50 unless setCurrentSet supplied values.
        lightGrade = this.lightTime != 0 ? lightGrade : 50;
        txtLightGrade.setText(lightGrade + "%");
        // The listener is attached only after this line, so the label is written above directly
        // rather than by onProgressChanged.
        seekBar.setProgress(lightGrade);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Fires for both drags and setProgress calls, so the label and lightGrade always
                // match the bar's progress.
                txtLightGrade.setText(i + "%");
                lightGrade = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        return view;
    }

    private void upload() {
        // Only the two time fields are checked. lightGrade comes from the bar and is sent as it
        // is.
        if (!checkInt(edtLightOff.getText().toString()) || !checkInt(edtLightOn.getText().toString())) {
            T.showShort(getContext(), "请输入小于3位的整数");
            return;
        }

        // Serialized as one JSON object, e.g. {"lightTime":5,"destroyTime":3,"lightgrade":50}. Key
        // order follows HashMap iteration, and the grade key is all lowercase.
        Map params = new HashMap<>();
        params.put("lightTime", lightTime);
        params.put("destroyTime", destroyTime);
        params.put("lightgrade", lightGrade);


        String s = new Gson().toJson(params);
        // The last argument is "street" or "device", chosen by the isFromStreet argument.
        mPresenter.lightPeriod(enityID, "setMarqueeMode", s, isFromStreet ? "street" : "device");


    }

    /**
     * Accepts 1 to 3 digits with no leading zero. "7" and "999" pass, while "0", "07" and "1000"
     * fail.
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
     * Has an effect only before onCreateView. The arguments come in the order light time, off
     * time, grade, which differs from the order of the assignments below.
     */
    public void setCurrentSet(int lightTime, int destroyTime, int lightGrade) {
        this.lightGrade = lightGrade;
        this.lightTime = lightTime;
        this.destroyTime = destroyTime;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops the presenter after the bindings are cleared. A new presenter is made if the view
        // is created again.
        mPresenter.onStop();
    }

    @Override
    public void onFailed(String message) {
        T.showShort(getActivity(), message);
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        // Shows the message carried by the response bean as a short toast.
        T.showShort(getActivity(), baseBean.getMsg());

    }
}
