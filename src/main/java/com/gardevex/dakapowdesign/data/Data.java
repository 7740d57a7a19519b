/*
 * Keeps the app's fixed menu captions, icon resource ids and recommended-app entries in public
 * static arrays, and turns two groups of them into bean lists. getlist pairs logo and name by
 * index into PowDesign objects. getapplist joins appid, appname and appdownurl by index into
 * RecomdApp objects. Each loop is bounded by the first array only (logo or appid), so the arrays
 * paired with it must be at least as long or an ArrayIndexOutOfBoundsException follows.
 */
package com.gardevex.dakapowdesign.data;

import com.gardevex.dakapowdesign.bean.PowDesign;
import com.gardevex.dakapowdesign.bean.RecomdApp;
import com.example.dakapowdesign.R;

import java.util.ArrayList;
import java.util.List;

public class Data {
	//一级菜单
	public static String name[]={"变压器设计","电感设计","电容设计","环路控制","导线计算","电阻计算","EMI计算","散热器计算","更多"};
	/**
	 * Entry i goes with name[i]; both hold nine items, so reordering one array without the other
	 * mismatches icons and captions.
	 */
	public static Integer logo[]={R.drawable.main_transfor,R.drawable.main_inductance,R.drawable.main_capacity,R.drawable.main_loopcontrol,
								  R.drawable.main_lead,R.drawable.main_resistance,R.drawable.main_emi,R.drawable.main_radiator,R.drawable.main_more};
	//更多菜单
	public static int[] morelogo={R.drawable.suggest,R.drawable.activateicon,R.drawable.aboit};
	//二级菜单
	public static String[] transfor_list={"反激电源","正激电源","半桥电源","全桥电源","驱动变压器","反激变压器"};
	public static String[] inductance_list={"PFC电感","输出电感","电感圈数计算","电感气隙计算","空心线圈电感量"};
	public static String[] capacity_list={"输入电容","输出电容"};
	public static String[] loopcontrol_list={"电源型环路控制"};
	public static String[] lead_list={"铜线计算","铜带计算","漆包线过电流"};
	public static String[] resistance_list={"铜线电阻","铜带电阻","TL431计算","集肤效应计算","吸收回路计算"};
	public static String[] emi_list={"差模滤流圈","共模滤流圈"};
	//三级菜单
	public static String[] more_list1={"意见反馈","检查更新","关于我们"};
	//推荐应用
	public static int[] appid={1,2};
	public static String[] appname={"DAKA电子设计","DAKA电子元件查询"};
	public static String[] appdownurl={"http://haina.qq.com/android/appdetail.jsp?apkid=10212483","http://haina.qq.com/android/appdetail.jsp?apkid=10216570"};
	
	
	//获取主菜单数据列表
    public static List<PowDesign> getlist(){    
        List<PowDesign> list=new ArrayList<PowDesign>();    
        // Every call builds new PowDesign objects in a new list; with nine logos the list has nine
        // entries, in array order.
        for(int i=0;i<logo.length;i++){    
            //创建PowDesign对象  
        	PowDesign mydata=new PowDesign();    
            //设置图标
        	mydata.setTool_logo(logo[i]);
            //设置名称
        	mydata.setTool_name(name[i]);    
            //添加到list中  
            list.add(mydata);   
          }
        //返回含有数据的list 
        return list;  
    } 
	
    //设置要推荐显示的应用数据 
    public static List<RecomdApp> getapplist(){    
        List<RecomdApp> list=new ArrayList<RecomdApp>();    
        // appid has two entries, so two RecomdApp objects result; an empty appid would give an
        // empty list.
        for(int i=0;i<appid.length;i++){    
            //创建RecomdApp对象  
        	RecomdApp app=new RecomdApp();    
            //设置应用id
        	app.setId(appid[i]);
            //设置应用名称
        	app.setName(appname[i]);  
        	//设置下载地址
        	app.setDownUrl(appdownurl[i]);
            //添加到list中  
            list.add(app);   
          }
        //返回含有数据的list 
        return list;  
    }
	
}
