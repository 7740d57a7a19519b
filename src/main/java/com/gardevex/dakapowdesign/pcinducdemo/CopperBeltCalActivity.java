/*
 * Computes how many copper belt layers are needed to carry a current, from four entered values:
 * current, belt width, belt thickness and current density. A click on the count button runs
 * getNumber, which checks the four EditTexts and fills the Double input fields only when all four
 * are non-empty and numeric. onClick treats those fields being non-null as the signal to
 * calculate, builds a label/value list and starts ShowResultActivity with it. The inputs are reset
 * to null after each calculation, so a later failed check cannot reuse old values.
 */
package com.gardevex.dakapowdesign.pcinducdemo;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakapowdesign.superclass.MyActivityManager;
import com.gardevex.dakapowdesign.superclass.SuperclassActivity;
import com.example.dakapowdesign.R;
import com.example.dakapowdesign.ShowResultActivity;

import java.util.ArrayList;

/**
 * One listener serves the return, home and count buttons, and onClick dispatches on the clicked
 * view's id.
 */
public class CopperBeltCalActivity extends SuperclassActivity implements View.OnClickListener {

    private Button cbc_return_bt;//制作按钮对象，主界面与返回时按钮功用
    private Button cbc_home_bt;
    private Button count_button;//计算过程按钮

    private ImageView cbt_clear_ib1;//edittext清除按钮
    private ImageView cbt_clear_ib2;
    private ImageView cbt_clear_ib3;
    private ImageView cbt_clear_ib4;
    private TextView cbc_twotitle_tv;//副标题栏

    private EditText throughCurTextBox_edit;//输入框
    private EditText coppBeltWidTextBox_edit;
    private EditText coppBeltThickTextBox_edit;
    private EditText curDenTextBox_edit;

    /**
     * Each input stays null until getNumber succeeds for all four boxes, and onClick sets it back
     * to null after use; that null state is what onClick checks before calculating.
     */
    private Double throughCurTextBox;//输入数据
    private Double coppBeltWidTextBox;
    private Double coppBeltThickTextBox;
    private Double curDenTextBox;

    /**
     * Holds only the latest layer count; it is overwritten by each successful calculation and
     * never cleared.
     */
    private Double coppBeltLayNumTextBox;//输出数据

    /**
     * Rebuilt on every calculation as alternating label and value strings, then passed to the
     * result screen.
     */
    ArrayList<String> result;//数字添加过程结果formula

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.copperbeltcal);

        // Registers this instance with the MyActivityManager singleton, the same object whose
        // exit() the home button calls.
        MyActivityManager.getInstance().addActivity(this);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);//音量键控制媒体音量

        // init must run after setContentView, because every findViewById in it looks the views up
        // in that layout.
        init();//数据、控件、监听初始化

    }

    // 数据和控件初始化
    public void init() {
        //初始化按钮和相关Text
        cbc_return_bt = (Button) findViewById(R.id.cbc_return_bt);
        cbc_home_bt = (Button) findViewById(R.id.cbc_home_bt);
        cbc_twotitle_tv = (TextView) findViewById(R.id.cbc_twotitle_tv);

        //初始化输入框
        throughCurTextBox_edit = (EditText) findViewById(R.id.throughCurTextBox_edit);
        coppBeltWidTextBox_edit = (EditText) findViewById(R.id.coppBeltWidTextBox_edit);
        coppBeltThickTextBox_edit = (EditText) findViewById(R.id.coppBeltThickTextBox_edit);
        curDenTextBox_edit = (EditText) findViewById(R.id.curDenTextBox_edit);

        //初始化计算按钮Button
        count_button = (Button) findViewById(R.id.count_button);

        // clear按钮设置
        cbt_clear_ib1 = (ImageView) findViewById(R.id.cbt_clear_ib1);
        cbt_clear_ib2 = (ImageView) findViewById(R.id.cbt_clear_ib2);
        cbt_clear_ib3 = (ImageView) findViewById(R.id.cbt_clear_ib3);
        cbt_clear_ib4 = (ImageView) findViewById(R.id.cbt_clear_ib4);

        cbc_twotitle_tv.getPaint().setFakeBoldText(true);//标题加粗

        // edittext clear按钮设定对应editText
        setEditTextClear(throughCurTextBox_edit, cbt_clear_ib1);
        setEditTextClear(coppBeltWidTextBox_edit, cbt_clear_ib2);
        setEditTextClear(coppBeltThickTextBox_edit, cbt_clear_ib3);
        setEditTextClear(curDenTextBox_edit, cbt_clear_ib4);

        //监听器化
        cbc_return_bt.setOnClickListener(this);
        count_button.setOnClickListener(this);
        cbc_home_bt.setOnClickListener(this);
    }

    //获取输入的数值 若有未输入提示，若输入为非数字提示
    public void getNumber() {
        //判断各个输入框数据是否为空
        if (this.getEditText(throughCurTextBox_edit).equals("")) {
            Toast.makeText(CopperBeltCalActivity.this, "你好，请输入通过电流！", Toast.LENGTH_SHORT).show();
        } else if (this.getEditText(coppBeltWidTextBox_edit).equals("")) {
            Toast.makeText(CopperBeltCalActivity.this, "你好，请输入铜带宽度！", Toast.LENGTH_SHORT).show();
        } else if (this.getEditText(coppBeltThickTextBox_edit).equals("")) {
            Toast.makeText(CopperBeltCalActivity.this, "你好，请输入铜带厚度！", Toast.LENGTH_SHORT).show();
        } else if (this.getEditText(curDenTextBox_edit).equals("")) {
            Toast.makeText(CopperBeltCalActivity.this, "你好，请输入电流密度！", Toast.LENGTH_SHORT).show();
        } else {
            //判断各个输入框数据是否为数字类型（含double与int）
            if (this.getNumtype(this.getEditText(throughCurTextBox_edit)) && this.getNumtype(this.getEditText(coppBeltWidTextBox_edit))
                    && this.getNumtype(this.getEditText(coppBeltThickTextBox_edit)) && this.getNumtype(this.getEditText(curDenTextBox_edit))) {
                //把input的数据放入对应变量
                this.throughCurTextBox = this.getEditDouble(throughCurTextBox_edit);
                this.coppBeltWidTextBox = this.getEditDouble(coppBeltWidTextBox_edit);
                this.coppBeltThickTextBox = this.getEditDouble(coppBeltThickTextBox_edit);
                this.curDenTextBox = this.getEditDouble(curDenTextBox_edit);
            } else {
                Toast.makeText(CopperBeltCalActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
            }


        }
    }

    //点击按钮触发
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cbc_return_bt:
                //返回上一个界面
                CopperBeltCalActivity.this.finish();
                setDaVolume();
                break;

            case R.id.cbc_home_bt:
                // Calls exit() on the shared manager instead of finish(), so what closes is
                // decided by that manager.
                MyActivityManager.getInstance().exit();
                setDaVolume();
                break;

            case R.id.count_button:
                //** 获取各个输入框的值
                CopperBeltCalActivity.this.getNumber();
                //所有输入框有数据录入才可计算 初始化为null
                if (this.throughCurTextBox != null && this.coppBeltWidTextBox != null
                        && this.coppBeltThickTextBox != null && this.curDenTextBox != null) {

                    //计算部分
                    //铜带层数
                    this.coppBeltLayNumTextBox = this.throughCurTextBox
                            / (this.coppBeltWidTextBox * this.coppBeltThickTextBox * this.curDenTextBox);

                    //传参界面
                    //计算结果添加ArrayList
                    result = new ArrayList<String>();
                    result.add("铜带层数：");
                    // The value is turned into text through the inherited getNumber(Double)
                    // overload, not through this class's no-argument getNumber.
                    result.add(getNumber(this.coppBeltLayNumTextBox).toString());

                    //跳转第二界面 携带参数个数
                    // 初始化intent并跳转界面返回新的结果数据
                    Intent intent = new Intent(CopperBeltCalActivity.this, ShowResultActivity.class);

                    Bundle bundle = new Bundle();//传值
                    // The result screen's title is copied from the subtitle TextView, so the
                    // heading follows whatever that view displays.
                    bundle.putString("title", CopperBeltCalActivity.this.cbc_twotitle_tv.getText().toString());//标题
                    bundle.putStringArrayList("result", CopperBeltCalActivity.this.result);
                    intent.putExtras(bundle);//绑定到intent

                    CopperBeltCalActivity.this.startActivity(intent);//进行跳转
                    setDingVolume();

                    //清空
                    this.throughCurTextBox = null;
                    this.coppBeltWidTextBox = null;
                    this.coppBeltThickTextBox = null;
                    this.curDenTextBox = null;
                }
                break;

            default:
                break;
        }

    }


}
