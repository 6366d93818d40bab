/*
 * Dialog that asks for a remark in an edit field with confirm and cancel buttons. On confirm it
 * passes the typed text, or the fallback content when nothing was typed, to OnConfirmListener and
 * then closes. Cancel only closes.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garrora.universalthingssystem.R;

public class EditRemarkDialog extends Dialog{

    EditText textView;
    Button confirm;
    Button cancel;
    OnConfirmListener mOnConfirm;
    String hint;
    String initContent;
    public EditRemarkDialog(Context context) {
        super(context);
        setTitle("请输入备注");
        // This is the fallback text reported when the field is confirmed empty; setInitContent
        // replaces it.
        initContent = "新建的地址";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_remark);
        textView = (EditText)findViewById(R.id.txt_remark);
        confirm = (Button) findViewById(R.id.btn_confirm);
        cancel = (Button) findViewById(R.id.btn_cancel);
        // The hint is applied only here, so setHint takes effect only if it is called before the
        // dialog is first created.
        textView.setHint(hint);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A length of zero sends initContent instead, so an empty entry still yields a
                // remark.
                if(textView.getText() == null || textView.getText().equals("") || textView.length() <= 0){
                    mOnConfirm.onConfirm(initContent);
                }else {
                    mOnConfirm.onConfirm(textView.getText().toString());
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnConfirmListener{
        void onConfirm(String txt);
    }

    /**
     * Returns this so the call can be chained after construction. A listener must be set before
     * confirm is pressed.
     */
    public EditRemarkDialog setOnConfirmListener(OnConfirmListener mOnConfirm) {
        this.mOnConfirm = mOnConfirm;
        return this;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInitContent(String initContent) {
        this.initContent = initContent;
    }
}
