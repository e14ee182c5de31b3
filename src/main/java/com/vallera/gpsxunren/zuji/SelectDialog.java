/*
 * Builds a footprint-query dialog with two spinners, a date and an interval, and passes the chosen
 * values to ActionContent when the add button is pressed. The constructor calls creatDialog. That
 * method lays out the dialog, binds the spinner and button fields, and fills both spinners through
 * setData(). show() then displays the stored dialog. The back key dismisses it, and pressing the
 * button leaves it open.
 */
package com.vallera.gpsxunren.zuji;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallera.gpsxunren.R;
import com.vallera.gpsxunren.entity.Selected;
import com.vallera.gpsxunren.haoyou.ActionContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectDialog  implements DialogInterface.OnKeyListener,View.OnClickListener{
	public Dialog editDialog;
	Context context;
	private ActionContent actionContent;
	private  Spinner sp_date;
	private  Spinner sp_pinlv;
	//添加按钮
	private Button btn_add;
	public String phone;
	/**
	 * Raw lists of Selected, where the name is what the spinner shows and the value is what
	 * onClick passes on.
	 */
	List pinlvList;
	List dateList;
	public SelectDialog(Context context, ActionContent actionContent) {
		super();
		this.context = context;
		this.actionContent = actionContent;
		// closeDialog inside creatDialog finds editDialog still null here, so nothing is dismissed
		// on first creation.
		this.editDialog = creatDialog(context);
		editDialog.setOnKeyListener(this);
		
	}
	/**
	 * 关闭对话框
	 */
	public void closeDialog(){
		if(editDialog != null){
			editDialog.dismiss();
		}
	}
	/**
	 * Reassigns sp_date, sp_pinlv and btn_add to the new dialog's views but does not store the
	 * dialog in editDialog; only the constructor does that.
	 */
	public Dialog creatDialog(Context context){
		closeDialog();//显示之前先关闭前面的对话框
		Dialog dialog = new Dialog(context);  
		dialog.getWindow().setTitle("足迹查询");
        dialog.setContentView(R.layout.select_item);
        sp_date=(Spinner) dialog.findViewById(R.id.sp_date);
        sp_pinlv=(Spinner)dialog.findViewById(R.id.sp_pinlv);
        btn_add = (Button) dialog.findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);
        setData();
		return dialog;
	}
	 
	 /**
	  * Throws ParseException unless the text matches yyyy-MM-dd. Steps back n days by setting
	  * DAY_OF_YEAR to day - n. Calendar is lenient by default, so day 2 with n = 3 gives -1, which
	  * resolves to a day in the previous year.
	  */
	 public Date getDate(String specifiedDay,int n) throws ParseException {  
	        Calendar c = Calendar.getInstance();  
	        Date date = null;  
	        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");  
	        date = simpleDateFormat.parse(specifiedDay);  
	        c.setTime(date);  
	        int day = c.get(Calendar.DAY_OF_YEAR);  
	        c.set(Calendar.DAY_OF_YEAR, day-n);  
	        return c.getTime();
	    }  
	 public String dates;
	 public String pinlvs;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
			// getSelectedItem returns the adapter's getItem result, a Selected. Its value goes to
			// the callback, so picking "今天" passes today's formatted date and "30分钟" passes "30".
			// The fields keep the last choice.
			dates=((Selected)sp_date.getSelectedItem()).getValues();
			pinlvs=((Selected)sp_pinlv.getSelectedItem()).getValues();
			actionContent.result(dates,pinlvs);
			break;
		default:
			break;
		}
		
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Both the press and the release of back have repeat count 0, so closeDialog can run
		// twice, which is harmless for a dialog already dismissed. Returning false lets the
		// dialog's own back handling run too.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
			closeDialog();
			
		}
		return false;
	}
	private Handler handler=new Handler();
	//加载数据
	public void setData(){
		// Rebuilt on every call, so each call lists dates relative to the current day.
		dateList=new ArrayList();
		try {
			//获取当前日期
            SimpleDateFormat formatter   =   new   SimpleDateFormat   ("yyyy-MM-dd");  
            // getDate re-parses this string, so every offset counts from today's midnight.
            String str = formatter.format(new Date());
            dateList.add(new Selected("今天", str));
            dateList.add(new Selected("昨天", formatter.format(getDate(str, 1))));
            dateList.add(new Selected("前天", formatter.format(getDate(str, 2))));
            dateList.add(new Selected("大前天", formatter.format(getDate(str, 3))));
            // The list ends with 16 entries: offsets 0 to 3 under word labels, then offsets 3 to
            // 14 labelled with the date itself, so three days back appears twice.
            dateList.add(new Selected(formatter.format(getDate(str, 3)), formatter.format(getDate(str, 3))));
            dateList.add(new Selected(formatter.format(getDate(str, 4)), formatter.format(getDate(str, 4))));
            dateList.add(new Selected(formatter.format(getDate(str, 5)), formatter.format(getDate(str, 5))));
            dateList.add(new Selected(formatter.format(getDate(str, 6)), formatter.format(getDate(str, 6))));
            dateList.add(new Selected(formatter.format(getDate(str, 7)), formatter.format(getDate(str, 7))));
            dateList.add(new Selected(formatter.format(getDate(str, 8)), formatter.format(getDate(str, 8))));
            dateList.add(new Selected(formatter.format(getDate(str, 9)), formatter.format(getDate(str, 9))));
            dateList.add(new Selected(formatter.format(getDate(str, 10)), formatter.format(getDate(str, 10))));
            dateList.add(new Selected(formatter.format(getDate(str, 11)), formatter.format(getDate(str, 11))));
            dateList.add(new Selected(formatter.format(getDate(str, 12)), formatter.format(getDate(str, 12))));
            dateList.add(new Selected(formatter.format(getDate(str, 13)), formatter.format(getDate(str, 13))));
            dateList.add(new Selected(formatter.format(getDate(str, 14)), formatter.format(getDate(str, 14))));
          
			
		} catch (ParseException e) {
			// str comes from the same formatter, so parsing it back should succeed. If it fails
			// anyway, the list keeps the entries added before the failure.
			e.printStackTrace();		
		}
		// The adapter reads dateList at call time rather than copying it, so it always reflects
		// the current contents.
		this.sp_date.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return dateList.size();
			}

			@Override
			public Object getItem(int position) {
				return dateList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				
				// Reuses a recycled row when given one. BaseAdapter's drop-down view also comes
				// from getView, so this one layout serves both the closed spinner and its list.
				if(convertView==null)
					convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item, parent,false);		
				 TextView tv_date=(TextView) convertView.findViewById(R.id.tv_date);
				 tv_date.setText(((Selected)dateList.get(position)).getNames());
				 // The tag duplicates the value; onClick reads the selected Selected object, not
				 // this tag.
				 tv_date.setTag(((Selected)dateList.get(position)).getValues());
				return convertView;
			}
		});
		
		 pinlvList=new ArrayList();
		 pinlvList.add(new Selected("15分钟", "15"));
		 pinlvList.add(new Selected("30分钟", "30"));
		 pinlvList.add(new Selected("60分钟", "60"));
		this.sp_pinlv.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return pinlvList.size();
			}

			@Override
			public Object getItem(int position) {
				return pinlvList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if(convertView==null)
					convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item, parent,false);		
				 // The interval spinner reuses the date row layout and its tv_date view.
				 TextView tv_pinlv=(TextView) convertView.findViewById(R.id.tv_date);
				 tv_pinlv.setText(((Selected)pinlvList.get(position)).getNames());
				 tv_pinlv.setTag(((Selected)pinlvList.get(position)).getValues());
				return convertView;
			}
		});
	}
	/**
	 * 设置手机号
	 * @param phone
	 */
	public void setData(String phone) {
		
		// This overload only stores the phone; it does not refill the spinners, and no code in
		// this class reads phone.
		this.phone=phone;
	}
	
	/**
	 * 显示对话框
	 */
	public void show(){
		// Shows the dialog made in the constructor, which can be shown again after closeDialog
		// dismissed it.
		if (editDialog != null) {
			editDialog.show();
		}
	}
}
