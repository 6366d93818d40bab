/*
 * Presents an editable list of period control entries; each row shows a period label, start and
 * end times, a brightness percentage and, when the adapter is built with isFromStreet, a
 * lamp-group action. Label and group edits are written straight into the shared list. Deletions
 * and time changes are handed to the DeleteListener, which must update the list and refresh the
 * adapter itself. Every confirmed dialog edit increments the public changeCount.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.TimeControlListBean;
import com.garrora.universalthingssystem.ui.dialog.ChooseOperateDialog;
import com.garrora.universalthingssystem.ui.entity.TimeControlItem;
import com.garrora.universalthingssystem.ui.widgets.EditRemarkDialog;
import com.garrora.universalthingssystem.utils.DateUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TimeControlAdapter extends RecyclerView.Adapter<TimeControlAdapter.MyViewHolder> {
    private static final String TAG = "TimeControlAdapter";

    /**
     * Used to build every dialog the rows open, so it must be able to show dialogs, such as an
     * Activity.
     */
    private Context context;
    /**
     * The live list behind the rows; it is shared with the caller rather than copied.
     */
    private List<TimeControlListBean.DataBean.PeriodControlsBean> mData;
    private DeleteListener listener;
    /**
     * Counts confirmed edits made through this adapter's dialogs. It starts at zero and is only
     * ever increased here, and it is public so the owning screen can read it.
     */
    public int changeCount;
    /**
     * Fixed at construction; when it is false, the action view is neither filled nor made
     * clickable in any row.
     */
    private boolean isFromStreet;

    public TimeControlAdapter(Context context,boolean isFromStreet, List<TimeControlListBean.DataBean.PeriodControlsBean> mData, DeleteListener listener) {
        this.context = context;
        this.mData = mData;
        this.listener = listener;
        changeCount = 0;
        this.isFromStreet = isFromStreet;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_autosetting, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //删除
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the index; removing the item and notifying the adapter are left to
                // the listener.
                listener.delete(position);
            }
        });

        // The label is rebuilt from the position on every bind (index 0 gives 时段1) and not from
        // any name entered below.
        holder.txtModeTitle.setText("时段"+(position+1));
        holder.txtModeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditRemarkDialog dialog = new EditRemarkDialog(context);
                dialog.setTitle("输入时段名称");
                dialog.setHint("请输入时段名称");
                dialog.setInitContent("未命名时段");
                dialog.setOnConfirmListener(new EditRemarkDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String elements) {
                        holder.txtModeTitle.setText(elements);
                        // The entered name is stored on the item through setRemoteIP.
                        mData.get(position).setRemoteIP(elements);
                        changeCount++;
                    }
                });
                dialog.show();
            }
        });

        final String startTime = mData.get(position).getStartTime();
        final String endTime = mData.get(position).getEndTime();
        holder.txtStartTime.setText(DateUtil.toHHmm2(DateUtil.strToDateLong(startTime)));
        holder.txtStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the time captured at bind and runs in 24-hour mode, which is
                // the final true argument.
                TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The adapter does not change the item; the listener receives the new
                        // hour, minute and index and must update the data.
                        listener.modifyStart(hourOfDay, minute, position);
                        changeCount++;
                    }
                }, DateUtil.strToDateLong(startTime).getHours(), DateUtil.strToDateLong(startTime).getMinutes(), true);
                dialog.show();
            }
        });

        holder.txtEndTime.setText(DateUtil.toHHmm2(DateUtil.strToDateLong(endTime)));
        holder.txtEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        listener.modifyEnd(hourOfDay, minute, position);
                        changeCount++;
                    }
                }, DateUtil.strToDateLong(endTime).getHours(), DateUtil.strToDateLong(endTime).getMinutes(), true);
                dialog.show();
            }
        });

        // Shows the brightness as a percentage; a grade of 80 reads 亮度:80%.
        holder.txtActionContent.setText("亮度:"+mData.get(position).getLightGrade()+"%");

        if (isFromStreet){
            holder.txtAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is seeded with the item's current group count and groups. A
                    // selection updates the row text and the item's actionContent, group count and
                    // group list together.
                    new ChooseOperateDialog(context).setData(mData.get(position).getGroupNum(),mData.get(position).getGroups())
                            .setOnRadioSelectListener(new ChooseOperateDialog.OnRadioSelectListener() {
                                @Override
                                public void onSelect(List<Integer> temps,int selectGroup) {
                                    // Three groups with 1 and 2 selected read 分3组[1, 2]组亮灯, using
                                    // the list's toString.
                                    holder.txtAction.setText("分"+selectGroup+"组" +temps.toString()+"组亮灯");
                                    mData.get(position).actionContent = "分"+selectGroup+"组"+temps.toString()+"组亮灯";
                                    mData.get(position).setGroupNum(selectGroup);
                                    mData.get(position).setGroups(temps);
                                    changeCount++;
                                }
                            }).show();
                }
            });
            // When groups exist the text is rebuilt from them; otherwise the saved actionContent
            // string is shown.
            if(mData.get(position).getGroups()!=null){
                holder.txtAction.setText("分"+mData.get(position).getGroupNum()+"组"+mData.get(position).getGroups().toString()+"组亮灯");
            }else{
                holder.txtAction.setText(mData.get(position).actionContent);
            }
        }

    }

    /**
     * Swaps in a new list reference and redraws every row; later reads and edits go to this list.
     */
    public void setmData( List<TimeControlListBean.DataBean.PeriodControlsBean> beanList) {
        mData = beanList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which must therefore be mutable, and then redraws every row
     * rather than only the new one.
     */
    public void addData(TimeControlListBean.DataBean.PeriodControlsBean timeControlItem) {
        mData.add(timeControlItem);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including names and groups edited in place.
     */
    public List<TimeControlListBean.DataBean.PeriodControlsBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // mData must never be null, because its size is read directly.
        return mData.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding only sets text and
     * listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtStartTime;
        public TextView txtEndTime;
        public TextView txtAction;
        public TextView txtActionContent;
        public TextView txtModeTitle;
        public ImageView imgDelete;
        public MyViewHolder(View itemView) {
            super(itemView);
            imgDelete = (ImageView) itemView.findViewById(R.id.img_delete);
            txtStartTime = (TextView) itemView.findViewById(R.id.txt_startTime);
            txtEndTime = (TextView) itemView.findViewById(R.id.txt_endTime);
            txtAction = itemView.findViewById(R.id.tv_action);
            txtActionContent = itemView.findViewById(R.id.actionContent);
            txtModeTitle = itemView.findViewById(R.id.txt_mode_title);
        }
    }

    /**
     * 删除接口
     */
    public interface DeleteListener {
        void delete(int position);

        /**
         * Hour runs from 0 to 23 and minute from 0 to 59, as delivered by the 24-hour picker.
         */
        void modifyStart(int Hour, int Min, int position);

        void modifyEnd(int Hour, int Min, int position);

        void modifyLightGrade(int position, int lightGrade);
    }

    private void sort(List<TimeControlItem> list) {
        Collections.sort(list, new Comparator<TimeControlItem>() {

            @Override
            public int compare(TimeControlItem lhs, TimeControlItem rhs) {
                if (lhs.getStartTime().getTime() == rhs.getStartTime().getTime()) {
                    return 0;
                } else if (lhs.getStartTime().getTime() > rhs.getStartTime().getTime()) {
                    return 1;
                }
                return -1;
            }
        });
    }
}
