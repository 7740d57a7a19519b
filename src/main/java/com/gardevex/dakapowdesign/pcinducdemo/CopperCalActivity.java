/*
 * Works out how many round conductors of a given diameter are needed to carry a current at a
 * chosen current density. getNumber validates the three input boxes and sets the matching Double
 * fields only if every box is non-empty and numeric. onClick uses those fields being non-null as
 * its go signal, computes the count, and starts ShowResultActivity with the subtitle and a
 * label/value list. The three inputs are reset to null after each calculation, so each click must
 * pass validation afresh.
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
 * 导线根数计算界面
 *
 */
public class CopperCalActivity extends SuperclassActivity implements View.OnClickListener {

    private Button cpc_return_bt;//制作按钮对象，主界面与返回时按钮功用
    private Button count_button;//计算过程按钮
    private Button cpc_home_bt;

    private ImageView cpc_clear_ib1;//edittext清除按钮
    private ImageView cpc_clear_ib2;
    private ImageView cpc_clear_ib3;
    private TextView cpc_twotitle_tv;//副标题栏

    private EditText throughCurTextBox_edit;//输入框
    private EditText copperDiaTextBox_edit;
    private EditText curDenTextBox_edit;

    /**
     * Null until getNumber accepts all three boxes, and reset to null after each calculation;
     * onClick reads this to decide whether to compute.
     */
    private Double throughCurTextBox;//输入数据
    private Double copperDiaTextBox;
    private Double curDenTextBox;

    /**
     * Keeps the most recent conductor count until the next successful calculation overwrites it.
     */
    private Double copperNumTextBox;//输出数据

    ArrayList<String> result;//数字添加过程结果formula

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coppercal);

        // Registers with the MyActivityManager singleton so the home button's exit() call goes to
        // the same manager that holds this activity.
        MyActivityManager.getInstance().addActivity(this);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);//音量键控制媒体音量

        // Must follow setContentView, since init resolves all its views from that layout.
        init();//数据、控件、监听初始化

    }

    // 数据和控件初始化
    public void init() {
        //初始化返回
        cpc_return_bt = (Button) findViewById(R.id.cpc_return_bt);
        cpc_home_bt = (Button) findViewById(R.id.cpc_home_bt);
        cpc_twotitle_tv = (TextView) findViewById(R.id.cpc_twotitle_tv);

        //初始化输入框
        throughCurTextBox_edit = (EditText) findViewById(R.id.throughCurTextBox_edit);
        copperDiaTextBox_edit = (EditText) findViewById(R.id.copperDiaTextBox_edit);
        curDenTextBox_edit = (EditText) findViewById(R.id.curDenTextBox_edit);

        //初始化计算按钮Button
        count_button = (Button) findViewById(R.id.count_button);

        // clear按钮设置
        cpc_clear_ib1 = (ImageView) findViewById(R.id.cpc_clear_ib1);
        cpc_clear_ib2 = (ImageView) findViewById(R.id.cpc_clear_ib2);
        cpc_clear_ib3 = (ImageView) findViewById(R.id.cpc_clear_ib3);

        cpc_twotitle_tv.getPaint().setFakeBoldText(true);//标题加粗

        // edittext clear按钮设定对应editText
        setEditTextClear(throughCurTextBox_edit, cpc_clear_ib1);
        setEditTextClear(copperDiaTextBox_edit, cpc_clear_ib2);
        setEditTextClear(curDenTextBox_edit, cpc_clear_ib3);

        //监听器化
        cpc_return_bt.setOnClickListener(this);
        count_button.setOnClickListener(this);
        cpc_home_bt.setOnClickListener(this);
    }

    //获取输入的数值 若有未输入提示，若输入为非数字提示
    public void getNumber() {
        //判断各个输入框数据是否为空
        if (this.getEditText(throughCurTextBox_edit).equals("")) {
            Toast.makeText(CopperCalActivity.this,"你好，请输入通过电流！",Toast.LENGTH_SHORT).show();
        }
        else if (this.getEditText(copperDiaTextBox_edit).equals("")) {
            Toast.makeText(CopperCalActivity.this,"你好，请输入导线直径！",Toast.LENGTH_SHORT).show();
        }
        else if (this.getEditText(curDenTextBox_edit).equals("")) {
            Toast.makeText(CopperCalActivity.this,"你好，请输入电流密度！",Toast.LENGTH_SHORT).show();
        }
        else
        {
            //判断各个输入框数据是否为数字类型（含double与int）
            if (this.getNumtype(this.getEditText(throughCurTextBox_edit)) && this.getNumtype(this.getEditText(copperDiaTextBox_edit))
                    && this.getNumtype(this.getEditText(curDenTextBox_edit))) {
                //把input的数据放入对应变量
                this.throughCurTextBox = this.getEditDouble(throughCurTextBox_edit);
                this.copperDiaTextBox = this.getEditDouble(copperDiaTextBox_edit);
                this.curDenTextBox = this.getEditDouble(curDenTextBox_edit);
            } else {
                Toast.makeText(CopperCalActivity.this,"你好，请输入正确的数据格式！",Toast.LENGTH_SHORT).show();
            }


        }
    }

    //点击按钮触发
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.count_button:
                //** 获取各个输入框的值
                CopperCalActivity.this.getNumber();
                //所有输入框有数据录入才可计算 初始化为null
                if (this.throughCurTextBox != null && this.copperDiaTextBox != null && this.curDenTextBox != null) {

                    //计算部分
                    //导线根数
                    this.copperNumTextBox = 4 * this.throughCurTextBox
                            / (this.curDenTextBox * 3.14 * this.copperDiaTextBox * this.copperDiaTextBox);



                    //传参界面
                    //计算结果添加ArrayList
                    result=new ArrayList<String>();
                    // One label/value pair, with the value converted to text by the inherited
                    // getNumber(Double) overload.
                    result.add("导线根数：");
                    result.add(getNumber(this.copperNumTextBox).toString());

                    //跳转第二界面 携带参数个数
                    // 初始化intent并跳转界面返回新的结果数据
                    Intent intent = new Intent(CopperCalActivity.this, ShowResultActivity.class);

                    Bundle bundle = new Bundle();//传值
                    // The result title is copied from the subtitle TextView at click time.
                    bundle.putString("title",CopperCalActivity.this.cpc_twotitle_tv.getText().toString());//标题
                    bundle.putStringArrayList("result", CopperCalActivity.this.result);
                    intent.putExtras(bundle);//绑定到intent

                    CopperCalActivity.this.startActivity(intent);//进行跳转
                    setDingVolume();


                    //清空
                    this.throughCurTextBox = null;
                    this.copperDiaTextBox = null;
                    this.curDenTextBox = null;

                }

                break;
            // 返回按钮的监听
            case R.id.cpc_return_bt :
                //返回上一个界面
                CopperCalActivity.this.finish();
                setDaVolume();
                break;

            case  R.id.cpc_home_bt :
                // Hands closing over to the shared manager's exit() instead of finishing only this
                // activity.
                MyActivityManager.getInstance().exit();
                setDaVolume();
                break;

            default:
                break;
        }

    }


}
