/*
 * Screen where the user picks a print type, "58mm" or "80mm", and a copy count from 1 to 99, kept
 * in shared preferences through SPUtil under PRINT_TYPE and PRINT_COPY_NUMS. onCreate reads both
 * values with defaults "58mm" and 1 before initView binds the views, so the fields printType and
 * nums hold the working values. The minus and plus buttons and typing in the box change nums, and
 * the two type rows change printType and which check image shows. Only the save button writes both
 * values back, after forcing the count into range, and then closes. The return button closes
 * without writing.
 */
package com.prinenex.plus.bluetoothprinter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinenex.plus.activity.BaseActivity;
import com.prinenex.plus.printe.util.ToastUtil;
import com.prinenex.plus.util.SPUtil;
import com.prinenex.sales.R;

public class PrintSettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private ImageButton bt_return;
    private ImageButton bt_printsetting_save;

    private RelativeLayout rl_minus;
    private RelativeLayout rl_plus;
    private EditText et_print_nums;
    /**
     * Working copy count, kept in step with the number box by the text watcher and the minus and
     * plus handlers. Save parses the box again rather than trusting this field.
     */
    private int nums;
    /**
     * Holds "58mm" or "80mm" once a row is tapped. A stored value other than exactly "58mm" makes
     * initView mark the 80mm row.
     */
    String printType;
    /**
     * Check images for the two type rows. The code always shows one and hides the other with GONE,
     * so the hidden one takes no layout space.
     */
    private ImageButton ib_58_small_ensure;
    private ImageButton ib_80_small_ensure;

    private RelativeLayout rl_58mm;
    private RelativeLayout rl_80mm;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_setting);
        setStatusBarColor(this, getResources().getColor(com.baidu.ocr.ui.R.color.colorPrimary));
        // Must run before initView, which reads printType and nums to set the check images and the
        // box. When nothing has been stored yet, these are "58mm" and 1.
        printType = SPUtil.getSP(this).getString(SPUtil.PRINT_TYPE,"58mm");
        nums = SPUtil.getSP(this).getInt(SPUtil.PRINT_COPY_NUMS,1);
        initView();
    }

    private void initView() {
        initHeader();
        bt_return = (ImageButton) findViewById(R.id.bt_return);
        bt_printsetting_save = (ImageButton) findViewById(R.id.bt_printsetting_save);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("打印设置");

        rl_minus = (RelativeLayout) findViewById(R.id.rl_minus);
        rl_plus = (RelativeLayout) findViewById(R.id.rl_plus);
        et_print_nums = (EditText) findViewById(R.id.et_print_nums);
        ib_58_small_ensure = (ImageButton) findViewById(R.id.ib_58_small_ensure);
        ib_80_small_ensure = (ImageButton) findViewById(R.id.ib_80_small_ensure);
        rl_58mm = (RelativeLayout) findViewById(R.id.rl_58mm);
        rl_80mm = (RelativeLayout) findViewById(R.id.rl_80mm);

        // Any value but exactly "58mm" shows the 80mm mark.
        if (printType.equals("58mm")){
            ib_58_small_ensure.setVisibility(View.VISIBLE);
            ib_80_small_ensure.setVisibility(View.GONE);
        }else {
            ib_80_small_ensure.setVisibility(View.VISIBLE);
            ib_58_small_ensure.setVisibility(View.GONE);
        }
        et_print_nums.setText(Integer.toString(nums));
        // Puts the cursor after the last digit, for example after the 3 in "3", so that typing
        // appends.
        et_print_nums.setSelection(et_print_nums.getText().toString().length());

        bt_return.setOnClickListener(this);
        bt_printsetting_save.setOnClickListener(this);
        rl_minus.setOnClickListener(this);
        rl_plus.setOnClickListener(this);
        rl_58mm.setOnClickListener(this);
        rl_80mm.setOnClickListener(this);
        et_print_nums.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With non-empty text, nums takes the typed value at once and a range check is
                // queued. With empty text, the box is set to "1"; that re-enters this watcher with
                // "1", so nums becomes 1 on that pass.
                if (et_print_nums.getText().toString().length()!=0){
                    // The check runs 500 ms later on the looper of the thread that built the
                    // Handler, here the UI thread, and reads the box as it is then. If "1", "15"
                    // and "150" are typed, the first check to run after "150" is in the box sees
                    // 150 > 99, warns, and resets the box and nums to 1.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (Integer.parseInt(et_print_nums.getText().toString())>99){
                                ToastUtil.showToast(PrintSettingActivity.this,"最大打印份数不能超过99");
                                et_print_nums.setText("1");
                                et_print_nums.setSelection(et_print_nums.getText().toString().length());
                                nums = 1;
                            }

                        }
                    }, 500);
                    // Runs before the delayed check, so for up to 500 ms nums can hold a value
                    // over 99, such as 150.
                    nums = Integer.parseInt(et_print_nums.getText().toString());
                }else {
                    // setText re-enters afterTextChanged with "1", which then takes the non-empty
                    // branch.
                    et_print_nums.setText("1");
                    et_print_nums.setSelection(et_print_nums.getText().toString().length());
                    ToastUtil.showToast(PrintSettingActivity.this,"最小打印份数不能小于1");
                }

            }
        });

    }
    /**
     * 初始化Header栏
     */
    private void initHeader() {
        bt_return = (ImageButton) findViewById(R.id.bt_return);
        bt_printsetting_save = (ImageButton) findViewById(R.id.bt_printsetting_save);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("打印设置");
        bt_return.setOnClickListener(this);
        bt_printsetting_save.setOnClickListener(this);
    }


    // 以{@link Context#startActivity}方法启动该Activity
    public static void startActivity(Context context) {
        // Starts the screen with no extras. Every value it shows comes from the stored
        // preferences.
        Intent intent = new Intent(context, PrintSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_minus://减号
                // Reads the box, not nums, so a just-typed value is the base. For example, 5
                // becomes 4, while 1 stays 1 and a warning is shown.
                nums = Integer.parseInt(et_print_nums.getText().toString());
                if (nums>1){
                    nums--;
                }else{
                    ToastUtil.showToast(PrintSettingActivity.this,"最小打印份数不能小于1");
                }
                // setText runs the text watcher, which parses the new text into nums again.
                et_print_nums.setText(Integer.toString(nums));
                et_print_nums.setSelection(et_print_nums.getText().toString().length());
                break;
            case R.id.rl_plus:
                // Works like minus in reverse: 98 becomes 99, while 99 stays 99 and a warning is
                // shown.
                nums = Integer.parseInt(et_print_nums.getText().toString());
                if (nums<99){
                    nums++;
                }else{
                    ToastUtil.showToast(PrintSettingActivity.this,"最大打印份数不能超过99");
                }
                et_print_nums.setText(Integer.toString(nums));
                et_print_nums.setSelection(et_print_nums.getText().toString().length());
                break;
            case R.id.rl_58mm:
                // Only the field and the check images change here; nothing is stored until save.
                printType = "58mm";
                ib_58_small_ensure.setVisibility(View.VISIBLE);
                ib_80_small_ensure.setVisibility(View.GONE);
                break;
            case R.id.rl_80mm:
                printType = "80mm";
                ib_80_small_ensure.setVisibility(View.VISIBLE);
                ib_58_small_ensure.setVisibility(View.GONE);
                break;
            case R.id.bt_return: // 返回
                // Closes without writing, so any change to the type or count since opening is
                // dropped.
                finish();
                break;
            case R.id.bt_printsetting_save://保存
                // Empty text, or a count outside 1 to 99, on save is stored as 1 copy.
                if (et_print_nums.getText().toString().length()==0
                        || Integer.parseInt(et_print_nums.getText().toString())<1
                        || Integer.parseInt(et_print_nums.getText().toString())>99){
                    // Shows the corrected count in the box as well. The watcher pass this triggers
                    // also sets nums to 1.
                    et_print_nums.setText("1");
                    et_print_nums.setSelection(et_print_nums.getText().toString().length());
                    nums =1;
                }else {
                    nums = Integer.parseInt(et_print_nums.getText().toString());
                }
                // Two separate edit and apply calls. apply updates the in-memory preferences at
                // once and writes to disk in the background, so later reads in this process see
                // the new values.
                SPUtil.getSP(this).edit().putString(SPUtil.PRINT_TYPE,printType).apply();
                SPUtil.getSP(this).edit().putInt(SPUtil.PRINT_COPY_NUMS,nums).apply();
                ToastUtil.showToast(PrintSettingActivity.this,"设置成功");
                finish();
                break;

        }
    }
}
