/*
 * Bottom-sheet picker built entirely in its constructor. The title row is hidden when the title is
 * null or empty. One TextView row is inflated per item, in list order. A row click closes the
 * dialog and reports that row's index and text to the listener. The cancel row or a tap outside
 * only closes it. The window is anchored to the bottom and stretched to full width.
 */
package com.dykj.module.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dykj.module.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选择弹窗：标题 + 选项列表 + 取消，点选项关闭并回调选中的位置和文字。
 */
public class SelectDialog extends LifecycleDialog {

    /**
     * Fixed at construction and may be null, in which case choosing a row only closes the dialog.
     */
    private final OnSelectListener mListener;

    public interface OnSelectListener {
        void onSelect(int position, String content);
    }

    public SelectDialog(Context context, OnSelectListener listener, String title, List<String> items) {
        super(context, R.style.DykjDialogBottom);
        mListener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dykj_dialog_select, null);
        TextView tvTitle = view.findViewById(R.id.dykj_select_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        LinearLayout listLayout = view.findViewById(R.id.dykj_select_list);
        // A null item list produces no rows, leaving only the title and the cancel button.
        List<String> data = items != null ? new ArrayList<>(items) : new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Copied into finals on each iteration so that each row's lambda reports its own
            // values; for example, the third row reports position 2 and its own text.
            final int position = i;
            final String content = data.get(i);
            // Inflated against listLayout with attachToRoot false, so the row's layout params come
            // from that parent; it is attached explicitly by addView below.
            TextView item = (TextView) inflater.inflate(R.layout.dykj_dialog_select_item, listLayout, false);
            item.setText(content);
            item.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    mListener.onSelect(position, content);
                }
            });
            listLayout.addView(item);
        }
        view.findViewById(R.id.dykj_select_cancel).setOnClickListener(v -> dismiss());
        setContentView(view);
        setCancelable(true);
        // Unlike the centred dialogs, a tap outside the sheet closes this one.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
