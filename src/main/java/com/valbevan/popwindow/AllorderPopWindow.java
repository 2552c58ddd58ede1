/*
 * Drop-down filter panel for an order list, with a grid of toggleable status labels and a
 * free-text search box. Each label is paired by index with a status code. Tapping cells updates
 * the shared selection state in listSelect, text and select_code, and the header select_txt
 * mirrors the chosen labels. Submit passes the comma-joined codes to the SearchBack callback and
 * closes the panel; the search button passes the typed text instead. Each time the panel is shown,
 * the selection is reset to index 0, which means no filter and maps to an empty code.
 */
package com.valbevan.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valbevan.callback.SearchBack;
import com.valbevan.ui.widget.GrapeGridview;
import com.valbevan.utils.java.AlertUtil;
import com.valbevan.utils.java.StringUtil;
import com.zhongminxinguang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类的功能描述： 全部订单 - 删选条件
 **/

public class AllorderPopWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View bg;
    private TextView select_txt;
    private GrapeGridview gridview;
    MyAdapter adapter;
    SearchBack searchBack;
    private String select_code = "";
    private EditText edt_order_search;

    /**
     * Display labels. Each index must line up with nCode, and index 0 is the catch-all entry that
     * clears every other choice.
     */
    private String[] name = {"所有订单", "档案审核中", "建档成功", "建档失败",
            "合同审核中", "合同审核通过", "合同审核失败",
            "设备采购中", "设备已收货", "设备验收失败",
            "用户还款中", "用户已还款", "用户已逾期"};

    /**
     * Codes sent for the label at the same index; the empty code at index 0 means no status
     * filter.
     */
    private String[] nCode = {"", "101", "102", "103", "201", "202", "203", "301", "302", "303", "401", "402", "403"};

    public AllorderPopWindow(Context context, int width, final SearchBack searchBack) {
        this.context = context;
        this.searchBack = searchBack;
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.allorder_popwindow, null);
        LinearLayout ll = contentView.findViewById(R.id.ll_popwindow);

        //将输入框图标 缩小
        edt_order_search = contentView.findViewById(R.id.edt_order_search);
        // getCompoundDrawables returns left, top, right and bottom. Only the left icon is shrunk
        // to 60 by 60 pixels, because setCompoundDrawables uses each drawable's bounds as given;
        // the other three are passed back unchanged.
        Drawable drawable = edt_order_search.getCompoundDrawables()[0];
        if (drawable != null) {
            drawable.setBounds(0, 0, 60, 60);
            edt_order_search.setCompoundDrawables(drawable, edt_order_search.getCompoundDrawables()[1], edt_order_search.getCompoundDrawables()[2], edt_order_search.getCompoundDrawables()[3]);
        }

        bg = contentView.findViewById(R.id.pop_bg);
        select_txt = contentView.findViewById(R.id.select_txt);
        // Alpha 130 of 255 makes the backdrop partly transparent, and tapping it dismisses the
        // popup through onClick.
        bg.getBackground().setAlpha(130);
        bg.setOnClickListener(this);
        contentView.findViewById(R.id.close).setOnClickListener(this);
        contentView.findViewById(R.id.submit).setOnClickListener(this);
        contentView.findViewById(R.id.search_go).setOnClickListener(this);

        gridview = contentView.findViewById(R.id.gridview);
        setGridViewData(context);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup wraps its content, while the inner panel takes the width passed in by the
        // caller.
        ll.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        setFocusable(true);
        setOutsideTouchable(true);

        // A fully transparent background gives the popup a background drawable, which
        // outside-touch dismissal relies on, without drawing anything visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.AnimationPreview);
    }

    private void setGridViewData(final Context context) {
        adapter = new MyAdapter(name);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cell's current checked state, bound from listSelect in getView, decides
                // whether this tap adds or removes the entry.
                CheckBox checkBox = view.findViewById(R.id.name);
                if (position == 0) {
                    setFirstType();
                } else {
                    // Choosing any specific status unchecks the catch-all entry at index 0.
                    adapter.listSelect.set(0, false);
                    // A checked cell is being unchecked, so its label and code are removed;
                    // otherwise they are appended. Example: tapping 合同审核中 (index 4) and then 设备采购中
                    // (index 7) leaves select_code as "201,301,". Tapping index 4 again removes
                    // "201,", which leaves "301,".
                    if (checkBox.isChecked()) {
                        adapter.upDataList(position, false, checkBox.getText() + ",");
                        adapter.listSelect.set(position, false);
                    } else {
                        adapter.upDataList(position, true, checkBox.getText() + ",");
                        adapter.listSelect.set(position, true);
                    }
                }
                adapter.notifyDataSetChanged();

            }
        });
    }


    private List<Map<String, String>> listData;

    public void showPopupWindow(View parent) {
        // Acts as a toggle. If the popup is showing, the call closes it; if it is hidden, the call
        // resets the selection and then shows the popup 18 pixels below the anchor view.
        if (!this.isShowing()) {

            adapter.text = "";
            setFirstType();

            this.showAsDropDown(parent, 0, 18);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_go:
                String searchText = edt_order_search.getText().toString();
                if (StringUtil.isEmpty(searchText)) {
                    // When the search box is empty, the callback is not called and the popup stays
                    // open.
                    AlertUtil.t(context, "请先输入搜索内容", 5);
                } else {
                    searchBack.searchGO(searchText);
                    edt_order_search.setText("");
                    dismiss();
                }
                break;

            case R.id.close:
                //恢复默认
                setFirstType();
                adapter.notifyDataSetChanged();
                break;

            case R.id.submit:
                // When select_code is not empty it ends with a comma, so the last character is cut
                // off and "201,301," is delivered as "201,301". With nothing chosen, the empty
                // string is delivered.
                if (!"".equals(select_code)) {
                    searchBack.selectText(select_code.substring(0, select_code.length() - 1));
                } else {
                    searchBack.selectText(select_code);
                }
                dismiss();
                break;

            case R.id.pop_bg:
                dismiss();
                break;
        }
    }

    /**
     * Restores the default state: only index 0 checked, no labels, no codes, and the header
     * reading the catch-all label. It does not refresh the grid itself; the close and item-click
     * handlers call notifyDataSetChanged afterwards.
     */
    private void setFirstType() {
        for (int i = 0; i < name.length; i++) {
            if (i == 0) {
                adapter.listSelect.set(0, true);
            } else {
                adapter.listSelect.set(i, false);
            }
        }
        adapter.text = "";
        select_txt.setText("所有订单");
        select_code = "";
    }

    class MyAdapter extends BaseAdapter {
        /**
         * Holds one flag per entry of name, by index. Index 0 starts checked, so the panel opens
         * on the catch-all entry.
         */
        private List<Boolean> listSelect = new ArrayList<>();

        private CheckBox checkBox0;

        private String text = "";

        private MyAdapter(String[] name) {
            for (int i = 0; i < name.length; i++) {
                if (i == 0) {
                    listSelect.add(true);
                } else {
                    listSelect.add(false);
                }
            }
        }

        @Override
        public int getCount() {
            return name.length;
        }

        @Override
        public Object getItem(int position) {
            return name[position];
        }

        /**
         * Adds or removes one entry's label in text and its code in select_code, both shared with
         * the outer popup. Removal works by string replacement of the label or code followed by a
         * comma, and position 0 clears both. Afterwards the header shows text without its final
         * comma, or the catch-all label when text is empty.
         */
        public void upDataList(int position, boolean isChecked, String checkbox) {
            if (position != 0) {
                if (isChecked) {
                    text = text + checkbox;
                    select_code = select_code + nCode[position] + ",";
                } else {
                    text = text.replace(checkbox, "");
                    select_code = select_code.replace(nCode[position] + ",", "");
                }
            } else {
                text = "";
                select_code = "";
            }


            if (!("".equals(adapter.text))) {
                select_txt.setText(adapter.text.substring(0, adapter.text.length() - 1));
            } else {
                select_txt.setText("所有订单");
            }
            Log.e("text", "-----" + text + "--" + select_code + "------");
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckBox cb = null;

            // A recycled cell keeps its CheckBox in the view tag, so findViewById runs only when a
            // cell is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.order_popwindow_gridview, null);
                cb = convertView.findViewById(R.id.name);
                convertView.setTag(cb);
            } else {
                cb = (CheckBox) convertView.getTag();
            }

            cb.setText(name[position]);

            if (position == 0) {
                checkBox0 = cb;
            }

            // The checked state is set on every bind, because a recycled cell may still carry the
            // state of another position.
            if (listSelect.get(position)) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
            return convertView;
        }
    }
}
