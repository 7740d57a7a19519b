/*
 * Computes the resistance of a copper belt winding and the voltage drop across it from four
 * entered values: conductor length, parallel layer count, current and total belt area. The count
 * button first calls getNumber, which checks the four EditTexts and assigns the Double input
 * fields only when every box is non-empty and numeric. onClick calculates only if none of those
 * fields is null. The resistance feeds the voltage drop, both go to ShowResultActivity as
 * label/value pairs, and the inputs are then reset to null.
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
 * A single listener handles the count, return and home buttons by switching on the view id.
 */
public class CopperBeltResisActivity extends SuperclassActivity implements View.OnClickListener {

    private Button cbr_return_bt;//制作按钮对象，主界面与返回时按钮功用
    private Button count_button;//计算过程按钮
    private Button cbr_home_bt;

    private ImageView cbr_clear_ib1;//edittext清除按钮
    private ImageView cbr_clear_ib2;
    private ImageView cbr_clear_ib3;
    private ImageView cbr_clear_ib4;
    private TextView cbr_twotitle_tv;//副标题栏

    private EditText copperLongTextBox_edit;//输入框
    private EditText aroundTextBox_edit;
    private EditText throughCurTextBox_edit;
    private EditText sumCoppAreTextBox_edit;

    /**
     * These stay null until getNumber accepts all four boxes and are set back to null after each
     * calculation; onClick's null check depends on that cycle.
     */
    private Double copperLongTextBox;//输入数据
    private Double aroundTextBox;
    private Double throughCurTextBox;
    private Double sumCoppAreTextBox;

    /**
     * Both outputs persist until the next successful calculation, and coppVolDesTextBox is derived
     * from coppResisTextBox, so the resistance must be computed first.
     */
    private Double coppResisTextBox;//输出数据
    private Double coppVolDesTextBox;

    ArrayList<String> result;//数字添加过程结果formula



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.copperbeltresis);

        // Adds this instance to the MyActivityManager singleton, whose exit() the home button
        // later calls.
        MyActivityManager.getInstance().addActivity(this);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Runs after setContentView so that the findViewById lookups in init find views in the
        // loaded layout.
        init();
    }

    // 数据和控件初始化
    public void init() {
        //初始化控件和相关Text
        cbr_return_bt = (Button) findViewById(R.id.cbr_return_bt);
        cbr_home_bt = (Button) findViewById(R.id.cbr_home_bt);
        cbr_twotitle_tv = (TextView) findViewById(R.id.cbr_twotitle_tv);

        //初始化输入框
        copperLongTextBox_edit =(EditText) findViewById(R.id.copperLongTextBox_edit);
        aroundTextBox_edit = (EditText) findViewById(R.id.aroundTextBox_edit);
        throughCurTextBox_edit = (EditText) findViewById(R.id.throughCurTextBox_edit);
        sumCoppAreTextBox_edit = (EditText) findViewById(R.id.sumCoppAreTextBox_edit);

        //初始化计算按钮Button
        count_button = (Button) findViewById(R.id.count_button);

        // clear按钮设置
        cbr_clear_ib1 = (ImageView) findViewById(R.id.cbr_clear_ib1);
        cbr_clear_ib2 = (ImageView) findViewById(R.id.cbr_clear_ib2);
        cbr_clear_ib3 = (ImageView) findViewById(R.id.cbr_clear_ib3);
        cbr_clear_ib4 = (ImageView) findViewById(R.id.cbr_clear_ib4);

        cbr_twotitle_tv.getPaint().setFakeBoldText(true);//字体加粗

        // edittext clear按钮设定对应editText
        setEditTextClear(copperLongTextBox_edit,cbr_clear_ib1);
        setEditTextClear(aroundTextBox_edit,cbr_clear_ib2);
        setEditTextClear(throughCurTextBox_edit,cbr_clear_ib3);
        setEditTextClear(sumCoppAreTextBox_edit,cbr_clear_ib4);

        //监听
        cbr_return_bt.setOnClickListener(this);
        count_button.setOnClickListener(this);
        cbr_home_bt.setOnClickListener(this);
    }

    //点击按钮触发
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            //点击计算
            case R.id.count_button:
                //** 获取各个输入框的值
                CopperBeltResisActivity.this.getNumber();

                //所有输入框有数据录入才可计算 初始化为null
                if (this.copperLongTextBox != null &&  this.aroundTextBox != null
                        && this.throughCurTextBox != null && this.sumCoppAreTextBox != null) {

                    //计算部分
                    //铜带电阻值
                    this.coppResisTextBox =17 * this.copperLongTextBox
                            / (this.sumCoppAreTextBox * this.aroundTextBox);
                    //铜带电压降
                    this.coppVolDesTextBox = Math.pow(10,-3) * this.coppResisTextBox * this.throughCurTextBox;


                    //传参界面
                    //计算结果添加ArrayList
                    result=new ArrayList<String>();
                    result.add("铜带电阻值(mΩ)：");
                    result.add(getNumber(this.coppResisTextBox).toString());

                    result.add("铜带电压降(V)：");
                    result.add(getNumber(this.coppVolDesTextBox).toString());

                    //跳转第二界面 携带参数个数
                    // 初始化intent并跳转界面返回新的结果数据
                    Intent intent = new Intent(CopperBeltResisActivity.this, ShowResultActivity.class);

                    Bundle bundle = new Bundle();//传值
                    // The title extra is taken from the subtitle TextView's current text.
                    bundle.putString("title",CopperBeltResisActivity.this.cbr_twotitle_tv.getText().toString());//标题
                    bundle.putStringArrayList("result", CopperBeltResisActivity.this.result);
                    intent.putExtras(bundle);//绑定到intent

                    CopperBeltResisActivity.this.startActivity(intent);//进行跳转
                    setDingVolume();

                    //清空
                    this.copperLongTextBox = null;
                    this.aroundTextBox = null;
                    this.throughCurTextBox = null;
                    this.sumCoppAreTextBox = null;

                }

                break;

            // 返回按钮的监听
            case R.id.cbr_return_bt :
                //返回上一个界面
                CopperBeltResisActivity.this.finish();
                setDaVolume();
                break;

            case  R.id.cbr_home_bt :
                // Delegates to exit() on the shared manager rather than calling finish() on this
                // screen.
                MyActivityManager.getInstance().exit();
                setDaVolume();
                break;

            default:
                break;
        }

    }

    //获取输入的数值 若有未输入提示，若输入为非数字提示
    public void getNumber() {
        //判断各个输入框数据是否为空
        if (this.getEditText(copperLongTextBox_edit).equals("")) {
            Toast.makeText(CopperBeltResisActivity.this,"你好，请输入铜线长度！",Toast.LENGTH_SHORT).show();
        }
        else if (this.getEditText(aroundTextBox_edit).equals("")) {
            Toast.makeText(CopperBeltResisActivity.this,"你好，请输入并绕层数！",Toast.LENGTH_SHORT).show();
        }
        else if (this.getEditText(throughCurTextBox_edit).equals("")) {
            Toast.makeText(CopperBeltResisActivity.this,"你好，请输入通过电流！",Toast.LENGTH_SHORT).show();
        }
        else if (this.getEditText(sumCoppAreTextBox_edit).equals("")) {
            Toast.makeText(CopperBeltResisActivity.this,"你好，请输入总根铜带面积！",Toast.LENGTH_SHORT).show();
        }

        else {
            //判断各个输入框数据是否为数字类型（含double与int）
            if (this.getNumtype(this.getEditText(copperLongTextBox_edit)) && this.getNumtype(this.getEditText(aroundTextBox_edit))
                    && this.getNumtype(this.getEditText(throughCurTextBox_edit)) && this.getNumtype(this.getEditText(sumCoppAreTextBox_edit))) {
                //把input的数据放入对应变量
                this.copperLongTextBox = this.getEditDouble(copperLongTextBox_edit);
                this.aroundTextBox = this.getEditDouble(aroundTextBox_edit);
                this.throughCurTextBox = this.getEditDouble(throughCurTextBox_edit);
                this.sumCoppAreTextBox = this.getEditDouble(sumCoppAreTextBox_edit);

            } else {
                Toast.makeText(CopperBeltResisActivity.this,"你好，请输入正确的数据格式！",Toast.LENGTH_SHORT).show();
            }
        }


    }



}
