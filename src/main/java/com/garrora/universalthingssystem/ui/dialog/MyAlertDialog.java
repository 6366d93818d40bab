/*
 * One confirmation layout reused for several kinds of prompt: the kind passed to the constructor
 * selects title, message, icon and whether the seek bar or the period-name field shows. Both
 * buttons report back through OnConfirmListener with a confirm-or-cancel flag and a value, then
 * dismiss. The kind and any setData value are read in onCreate, so they must be set before the
 * dialog is first shown, and the back key cannot close it.
 */
package com.garrora.universalthingssystem.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garrora.universalthingssystem.R;

public class MyAlertDialog extends Dialog {
    /**
     * 开灯对话框
     */
    public static final int KIND_OPEN = 2;
    /**
     * 关灯对话框
     */
    public static final int KIND_CLOSE = 1;
    /**
     * 消息对话框
     */
    public static final int KIND_MESSAGE = 4;
    /**
     * 设置对话框
     */
    public static final int KIND_SETTING = 3;
    /**
     * 全部打开
     */
    public static final int KIND_OPEN_ALL = 5;
    /**
     * 全部关闭
     */
    public static final int KIND_CLOSE_ALL = 6;
    /**
     * Delete and add-period kinds; add-period swaps the message for a text field and reports its
     * text instead of a progress value.
     */
    public static final int KIND_DELETE_STREET = 7;
    public static final int KIND_DELETE_DEVICE = 8;
    public static final int KIND_ADD_PERIOD = 9;
    TextView txtTitle;
    TextView txtMessage;
    SeekBar seekBar;
    Button btnConfirm;
    Button btnCancel;
    ImageView imgHead;
    EditText etperiodName;
    Context mContext;
    /**
     * Text for KIND_MESSAGE, set only by the String constructor.
     */
    String message;

    String periodName;
    /**
     * 对话框种类
     */
    int dialogKind;
    /**
     * 进度条
     */
    int process = 100;
    OnConfirmListener onConfirmListener;

    public MyAlertDialog(Context context, int kind) {
        super(context);
        mContext = context;
        dialogKind = kind;
    }

    public MyAlertDialog(Context context, String msg) {
        super(context);
        mContext = context;
        message = msg;
        dialogKind = KIND_MESSAGE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, which every findViewById in init relies on.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_myalertdialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        init();
    }

    private void init() {
        txtTitle = findViewById(R.id.txt_title);
        txtMessage = findViewById(R.id.txt_message);
        seekBar = findViewById(R.id.seekBar);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel = findViewById(R.id.btn_cancel);
        imgHead = findViewById(R.id.img_head);
        etperiodName=findViewById(R.id.et_period_name);
        setCancelable(false);
        // A kind outside 1 to 9 matches no case and keeps the layout's default texts and
        // visibility, but the buttons are still wired below.
        switch (dialogKind) {
            case KIND_OPEN:
                txtTitle.setText("确认");
                txtMessage.setText("确认要开灯吗？");
                imgHead.setImageResource(R.drawable.ic_confirm);
                seekBar.setVisibility(View.GONE);
                break;
            case KIND_CLOSE:
                txtTitle.setText("确认");
                txtMessage.setText("确认要关灯吗？");
                imgHead.setImageResource(R.drawable.ic_chacha);
                seekBar.setVisibility(View.GONE);
                break;
            case KIND_SETTING:
                txtTitle.setText("调光");
                // The text is set directly because the seek bar listener is attached only at the
                // end of init, so setProgress here does not update it.
                txtMessage.setText(process + "");
                imgHead.setImageResource(R.drawable.ic_regulate);
                seekBar.setVisibility(View.VISIBLE);
                seekBar.setProgress(process);
                break;
            case KIND_MESSAGE:
                txtTitle.setText("提示");
                txtMessage.setText(message);
                imgHead.setImageResource(R.drawable.ic_confirm);
                seekBar.setVisibility(View.GONE);
                break;
            case KIND_OPEN_ALL:
                txtTitle.setText("确认");
                txtMessage.setText("确认全开？");
                imgHead.setImageResource(R.drawable.ic_confirm);
                seekBar.setVisibility(View.GONE);
                break;
            case KIND_CLOSE_ALL:
                txtTitle.setText("确认");
                txtMessage.setText("确认全关？");
                imgHead.setImageResource(R.drawable.ic_chacha);
                seekBar.setVisibility(View.GONE);
                break;
            case KIND_DELETE_STREET:
                txtTitle.setText("确认");
                txtMessage.setText("是否删除街道");
                imgHead.setImageResource(R.drawable.ic_chacha);
                seekBar.setVisibility(View.GONE);
                break;
            case KIND_DELETE_DEVICE:
                txtTitle.setText("确认");
                txtMessage.setText("是否删除设备");
                imgHead.setImageResource(R.drawable.ic_chacha);
                seekBar.setVisibility(View.GONE);
                break;
            case KIND_ADD_PERIOD:
                txtTitle.setText("确认");
                txtMessage.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                etperiodName.setVisibility(View.VISIBLE);
                imgHead.setImageResource(R.drawable.ic_regulate);
                break;
        }
        // Chooses what confirm reports: the typed period name for KIND_ADD_PERIOD, otherwise the
        // seek bar progress, which is sent even for kinds where the bar is hidden.
        if (dialogKind==KIND_ADD_PERIOD){
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm(true,etperiodName.getText().toString());
                    }

                    dismiss();
                }
            });
        }else {
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onConfirmListener != null) {
                        // date arrives as a boxed Integer for these kinds, and as a String for
                        // KIND_ADD_PERIOD.
                        onConfirmListener.onConfirm(true, seekBar.getProgress());
                    }
                    dismiss();
                }
            });
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmListener != null) {
                    // Cancel sends the same kind of value as confirm with isConfirm false, so a
                    // listener must check the flag before acting.
                    if (dialogKind==KIND_ADD_PERIOD) {
                        onConfirmListener.onConfirm(false,etperiodName.getText().toString());
                    } else {
                        onConfirmListener.onConfirm(false,seekBar.getProgress());
                    }
                }
                dismiss();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Mirrors the level as plain digits, e.g. dragging to 40 shows "40".
                txtMessage.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Starting level for KIND_SETTING; init reads it only once, so calls after the dialog is
     * created have no effect.
     */
    public MyAlertDialog setData(int currentProcess) {
        process = currentProcess;
        return this;
    }

    public MyAlertDialog setOutCancel(boolean on) {
        this.setCanceledOnTouchOutside(on);
        return this;
    }

    public MyAlertDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    /**
     * isConfirm is true for the confirm button and false for cancel; date holds the period name
     * String or the boxed seek bar progress.
     */
    public interface OnConfirmListener {
        public void onConfirm(boolean isConfirm, Object date);

    }
}
